// Stand-in for Firebase Cloud Messaging (the messaging service is not rebuilt): the calls the app makes, kept in fields.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    /** The app, its context, its token store, the service rpc and the topic subscriber. */
    public appcore.AppInstance firebaseApp;
    public final InstanceId iid = new InstanceId();
    public android.content.Context context;
    public Object gmsRpc;
    public com.google.android.gms.tasks.Task<TopicsSubscriber> topicsSubscriberTask = com.google.android.gms.tasks.Tasks.forResult(new TopicsSubscriber());

    /** The instance for the default app, made anew once that app is replaced. */
    public static synchronized FirebaseMessaging getInstance() {
        appcore.AppInstance app = appcore.AppInstance.defaultInstance();
        if (instance == null || instance.firebaseApp != app) {
            instance = new FirebaseMessaging();
            instance.firebaseApp = app;
            instance.context = app.getContext();
        }
        return instance;
    }

    /** The registration token: the stored one, or a new random one stored for later calls. */
    public com.google.android.gms.tasks.Task<String> getToken() {
        synchronized (iid) {
            if (iid.token == null) iid.token = java.util.UUID.randomUUID().toString();
            return com.google.android.gms.tasks.Tasks.forResult(iid.token);
        }
    }

    /** Whether notifications may be proxied by the platform (Android Q and later). */
    public boolean shouldRetainProxyNotifications() {
        return android.os.Build.VERSION.SDK_INT >= 29;
    }

    /** The instance-id token store. */
    public static final class InstanceId {
        public volatile String token;

        public void reset() {
            token = null;
        }
    }

    /** The auto-init setting; its lock guards reading it. */
    public final AutoInit autoInit = new AutoInit(this);

    public static final class AutoInit {
        public final FirebaseMessaging messaging;
        /** The setting the app made, null while it made none. */
        public Boolean autoInitEnabled;
        public boolean initialized;

        AutoInit(FirebaseMessaging owner) {
            messaging = owner;
        }

        public synchronized void initialize() {
            initialized = true;
        }
    }

    /** How many times a token sync was asked for. */
    public int syncRequests;

    /** Asks for the token to be synced with the service. */
    public void i() {
        syncRequests++;
    }
}
