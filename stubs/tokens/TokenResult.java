// Stand-in for Firebase's token result: the token, read as getToken() or token().
package tokens;

public class TokenResult {
    private final String token;

    public TokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String token() {
        return token;
    }
}
