// Stand-in for Play services' GoogleSignInClient (the sign-in service is not rebuilt): signing out
// forgets the signed-in account and completes at once.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    public String account;

    public Task<Void> signOut() {
        account = null;
        return Tasks.forResult(null);
    }
}
