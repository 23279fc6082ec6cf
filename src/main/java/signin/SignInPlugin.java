package signin;

import android.content.Context;

/** google_sign_in's plugin; its Delegate is SignInClient.Delegate. */
public class SignInPlugin {
    public interface Delegate {
        Context getContext();

        SignInClient.PendingOperation getPendingOperation();

        void setPendingOperation(SignInClient.PendingOperation operation);

        void finishWithError(String code, String message);

        /** Answers the waiting sign-in with the task's account, or fails it with the task's error. */
        default void onTaskComplete(com.google.android.gms.tasks.Task<?> task) {
            if (!task.isSuccessful()) {
                finishWithError("sign_in_failed", task.getException().getMessage());
                return;
            }
            ((auth.AuthResultCallback) getPendingOperation().signInResult).success(task.getResult());
            setPendingOperation(null);
        }
    }
}
