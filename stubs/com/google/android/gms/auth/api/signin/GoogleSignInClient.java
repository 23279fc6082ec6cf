// Stand-in for Play services' GoogleSignInClient (the sign-in service is not rebuilt): signing in
// saves the chosen account where accounts.AccountStore reads it, signing out forgets it, and the
// signed-in account gets access tokens.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    /** The app context the client was got for; the saved account lives in its preferences. */
    public final android.content.Context context;
    /** What the client was built to ask for. */
    public java.util.List<String> scopes;
    public String serverClientId;

    public GoogleSignInClient(android.content.Context context) {
        this.context = context;
    }

    /** The signed-in account: the one saved in accounts.AccountStore, null for none. */
    public String getAccount() {
        return accounts.AccountStore.getInstance(context).getSavedAccount();
    }

    public void setAccount(String chosen) {
        accounts.AccountStore.getInstance(context).save(chosen);
    }

    /** A token for the signed-in account's scopes; another account has none. */
    public String getAccessToken(String email) {
        String account = getAccount();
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
        setAccount(chosen);
        return Tasks.forResult(chosen);
    }

    public Task<Void> signOut() {
        setAccount(null);
        return Tasks.forResult(null);
    }

    /** Revokes the app's access: the account is forgotten, and the task completes at once. */
    public Task<Void> disconnect() {
        setAccount(null);
        return Tasks.forResult(null);
    }
}
