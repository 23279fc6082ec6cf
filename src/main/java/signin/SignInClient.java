package signin;

import auth.AuthResultCallback;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import snapshot.SnapshotApi;

/** google_sign_in's delegate: the client and the one operation waiting for it. */
public class SignInClient {
    public interface SignInClientHolder {
        GoogleSignInClient getClient();

        void initialize(SignInHost.InitParams params);

        void setPendingOperation(String method, Object signInResult, AuthResultCallback voidResult, Object stringResult, Object booleanResult, Object data);

        default void startOperation(String method, Object signInResult, AuthResultCallback voidResult, Object stringResult, Object booleanResult, Object data) {
            setPendingOperation(method, signInResult, voidResult, stringResult, booleanResult, data);
        }

        /** Answers an access token for the signed-in account with that email. */
        default void request(String email, Boolean shouldRecoverAuth, AuthResultCallback result) {
            try {
                result.success(getClient().getAccessToken(email));
            } catch (Exception e) {
                result.error(e);
            }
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

        /** The void result under the name the disconnect completion reads. */
        public AuthResultCallback getCallback() {
            return voidResult;
        }
    }

    public static class Delegate implements SignInClientHolder, SignInHost.SignInWrapper, SignInMessages.HostApi,
            SignInHost.Api, SignInPlugin.Delegate, SignInPigeon.Wrapper {
        public GoogleSignInClient client;
        public PendingOperation pendingOperation;
        public android.content.Context context;
        /** The activity the plugin is attached to, null while none is. */
        public android.app.Activity activity;

        public Delegate(GoogleSignInClient client) {
            this.client = client;
        }

        @Override
        public GoogleSignInClient getClient() {
            return client;
        }

        /** Replaces the client with one built for the requested scopes and server client id. */
        @Override
        public void initialize(SignInHost.InitParams params) {
            GoogleSignInClient built = new GoogleSignInClient(context);
            built.scopes = params.scopes;
            built.serverClientId = params.serverClientId;
            client = built;
        }

        @Override
        public void setPendingOperation(String method, Object signInResult, AuthResultCallback voidResult, Object stringResult, Object booleanResult, Object data) {
            pendingOperation = new PendingOperation(method, signInResult, voidResult);
        }

        @Override
        public android.content.Context getContext() {
            return context;
        }

        @Override
        public PendingOperation getPendingOperation() {
            return pendingOperation;
        }

        @Override
        public void setPendingOperation(PendingOperation operation) {
            pendingOperation = operation;
        }

        /** The result of the sign-in screen started with request code 53293; false for any other request. */
        public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
            if (requestCode != 53293) {
                return false;
            }
            onTaskComplete(client.signedInAccountFromIntent(data));
            return true;
        }

        /** Fails the waiting operation with the error and clears it. */
        public void finishWithError(String code, String message) {
            AuthResultCallback result = pendingOperation.voidResult != null ? pendingOperation.voidResult : (AuthResultCallback) pendingOperation.signInResult;
            result.error(new SnapshotApi.FlutterError(null, code, message));
            pendingOperation = null;
        }
    }
}
