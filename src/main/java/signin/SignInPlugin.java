package signin;

import android.content.Context;

/** google_sign_in's plugin; its Delegate is SignInClient.Delegate (JOINS R15). */
public class SignInPlugin {
    public interface Delegate {
        Context getContext();

        SignInClient.PendingOperation getPendingOperation();

        void setPendingOperation(SignInClient.PendingOperation operation);

        void finishWithError(String code, String message);
    }
}
