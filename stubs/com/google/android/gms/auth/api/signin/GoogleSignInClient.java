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
        String token = "oauth2:" + scopes + ":" + email;
        gmsauth.TokenStore.tokens.add(token);
        return token;
    }

    /** The sign-in screen's intent; the screen answers with the chosen account under "authAccount". */
    public android.content.Intent signInIntent() {
        return new android.content.Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /** The account the sign-in screen answered with, now signed in; no account is a cancelled sign-in (12501). */
    public Task<Object> signedInAccountFromIntent(android.content.Intent data) {
        String chosen = data == null ? null : data.getStringExtra("authAccount");
        if (chosen == null) {
            return Tasks.forException(new com.google.android.gms.common.api.ApiException(12501, "Sign in cancelled"));
        }
        account = chosen;
        return Tasks.forResult(chosen);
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
