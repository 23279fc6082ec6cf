// Stand-in for Firebase Auth's AuthResult: the signed-in user's id and the credential used, if any.
package authresult;

import com.google.firebase.auth.AuthCredential;

public class FirebaseAuthResult {
    public final String userId;
    public final AuthCredential credential;

    public FirebaseAuthResult(String userId, AuthCredential credential) {
        this.userId = userId;
        this.credential = credential;
    }
}
