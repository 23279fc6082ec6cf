// Stand-in for Play services' GoogleSignInClient (the sign-in service is not rebuilt): signing out
// forgets the signed-in account and completes at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public String account;
    /** What the client was built to ask for. */
    public java.util.List<String> scopes;
    public String serverClientId;

    /** A token for the signed-in account's scopes; another account has none. */
    public String getAccessToken(String email) {
        if (account == null || !account.equals(email)) {
            throw new IllegalStateException("No signed-in account " + email);
        }
        return "oauth2:" + scopes + ":" + email;
    }

    public Task<Void> signOut() {
        account = null;
        return Tasks.forResult(null);
    }

    /** Revokes the app's access: the account is forgotten, and the task completes at once. */
    public Task<Void> disconnect() {
        account = null;
        return Tasks.forResult(null);
    }
}
