// Stand-in for Firebase Auth's signed-in user: its id, its app, the providers linked to it and its second factors.
package com.google.firebase.auth;

import appcore.AppInstance;
import authmodel.FactorEnrollment;
import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseUser {
    public final String uid;
    public final Set<String> providers = new LinkedHashSet<>();
    public final FactorEnrollment multiFactor = new FactorEnrollment();
    private final AppInstance app;

    public FirebaseUser(AppInstance app, String uid) {
        this.app = app;
        this.uid = uid;
    }

    /** Reloads the user's data; the in-memory user is always current. */
    public com.google.android.gms.tasks.Task<Void> reload() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    public AppInstance ownerApp() {
        return app;
    }

    public AppInstance firebaseApp() {
        return app;
    }
}
