package signin;

/** A sign-in's result: the credential the user signed in with. */
public class SignInResult extends com.google.firebase.auth.AuthCredential {
    public SignInResult(String provider, String signInMethod, String accessToken) {
        super(provider, signInMethod, accessToken);
    }
}
