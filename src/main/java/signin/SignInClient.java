package signin;

import auth.AuthResultCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import snapshot.SnapshotApi;

/** google_sign_in's delegate: the client and the one operation waiting for it (JOINS R15). */
public class SignInClient {
    public interface SignInClientHolder {
        GoogleSignInClient getClient();

        void setPendingOperation(String method, Object signInResult, AuthResultCallback voidResult, Object stringResult, Object booleanResult, Object data);

        default void startOperation(String method, Object signInResult, AuthResultCallback voidResult, Object stringResult, Object booleanResult, Object data) {
            setPendingOperation(method, signInResult, voidResult, stringResult, booleanResult, data);
        }
    }

    public static class PendingOperation {
        public final String method;
        public final Object signInResult;
        public final AuthResultCallback voidResult;

        PendingOperation(String method, Object signInResult, AuthResultCallback voidResult) {
            this.method = method;
            this.signInResult = signInResult;
            this.voidResult = voidResult;
        }
    }

    public static class Delegate implements SignInClientHolder, SignInHost.SignInWrapper {
        public final GoogleSignInClient client;
        public PendingOperation pendingOperation;

        public Delegate(GoogleSignInClient client) {
            this.client = client;
        }

        @Override
        public GoogleSignInClient getClient() {
            return client;
        }

        @Override
        public void setPendingOperation(String method, Object signInResult, AuthResultCallback voidResult, Object stringResult, Object booleanResult, Object data) {
            pendingOperation = new PendingOperation(method, signInResult, voidResult);
        }

        /** Fails the waiting operation with the error and clears it. */
        public void finishWithError(String code, String message) {
            AuthResultCallback result = pendingOperation.voidResult != null ? pendingOperation.voidResult : (AuthResultCallback) pendingOperation.signInResult;
            result.error(new SnapshotApi.FlutterError(null, code, message));
            pendingOperation = null;
        }
    }
}
