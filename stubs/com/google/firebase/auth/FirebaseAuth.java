// Stand-in for Firebase Auth (the sign-in and SMS services are not rebuilt): one instance per app,
// holding its signed-in user and telling its listeners when that user changes.
package com.google.firebase.auth;

import appcore.AppInstance;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class FirebaseAuth {
    private static final Map<AppInstance, FirebaseAuth> instances = new HashMap<>();

    private final AppInstance app;

    /** Accounts made with an email and password. */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();

    /** The mailbox: each action code or sign-in link sent, with the email it went to. */
    public final Map<String, String> sentCodes = new HashMap<>();

    /** The emulator ("host:port") and the settings the app chose, or null. */
    public String emulator;
    public Map<?, ?> settings;

    private FirebaseAuth(AppInstance app) {
        this.app = app;
    }

    /** The signed-in user, or null. */
    private FirebaseUser currentUser;
    private final List<AuthStateListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Phone numbers that were sent a code, by verification id. */
    private final Map<String, String> verifications = new HashMap<>();

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Makes the user the signed-in one, null for none, and tells each listener. */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
        for (AuthStateListener listener : listeners) listener.onAuthStateChanged(this);
    }

    /** The listener hears the current state at once, then each change. */
    public void addAuthStateListener(AuthStateListener listener) {
        listeners.add(listener);
        listener.onAuthStateChanged(this);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** The language code set for the app's auth messages, or null. */
    public String languageCode;

    public static synchronized FirebaseAuth getInstance(AppInstance app) {
        return instances.computeIfAbsent(app, FirebaseAuth::new);
    }

    /** Links the credential's provider to the user; a provider linked already fails the task. */
    public Task<Object> linkWithCredential(FirebaseUser user, AuthCredential credential) {
        if (!user.providers.add(credential.provider)) {
            return Tasks.forException(new IllegalStateException("User has already been linked to the given provider."));
        }
        return Tasks.forResult(user);
    }

    /** Reauthenticates the user: a credential of a provider linked to it succeeds, any other fails the task. */
    public Task<Object> reauthenticateWithCredential(FirebaseUser user, AuthCredential credential) {
        if (!user.providers.contains(credential.provider)) {
            return fail("The supplied credential does not correspond to the previously signed in user.");
        }
        return Tasks.forResult(user);
    }

    /** The service client, and the tenant id its calls carry (null for none). */
    public final Api api = new Api();
    public String tenantId;

    /** Sets the tenant id the instance's calls carry. */
    public void configure(String tenantId) {
        this.tenantId = tenantId;
    }

    public static final class Api {
        /** Refreshes a kept user's session: the task gives the user it stands for. */
        public Task<Object> refreshSession(authuser.FirebaseUserImpl session, String tenantId) {
            return Tasks.forResult(session.user);
        }
    }

    public Task<Object> createUserWithEmailAndPassword(String email, String password) {
        if (users.containsKey(email)) return fail("The email address is already in use by another account.");
        users.put(email, newUser("password"));
        passwords.put(email, password);
        return signIn(users.get(email));
    }

    public Task<Object> signInWithEmailAndPassword(String email, String password) {
        if (!password.equals(passwords.get(email))) return fail("The password is invalid or the user does not have a password.");
        return signIn(users.get(email));
    }

    public Task<Object> signInAnonymously() {
        return signIn(newUser(null));
    }

    /** A phone credential signs in the number's user with a verification id that was sent, once. */
    public Task<Object> signInWithCredential(AuthCredential credential) {
        if (credential instanceof authmodel.PhoneCredential) {
            String number = verifications.remove(((authmodel.PhoneCredential) credential).getVerificationId());
            if (number == null) return fail("The verification ID used to create the phone auth credential is invalid.");
            return signIn(users.computeIfAbsent(number, n -> newUser("phone")));
        }
        return signIn(newUser(credential.provider));
    }

    /** Sends a code to a number in international (+country) form: the task gives its verification id. */
    public Task<Object> verifyPhoneNumber(String number) {
        if (!number.matches("\\+[1-9][0-9]{1,14}")) return fail("The format of the phone number provided is incorrect.");
        String verificationId = UUID.randomUUID().toString();
        verifications.put(verificationId, number);
        return Tasks.forResult(verificationId);
    }

    /** The token names the user it signs in. */
    public Task<Object> signInWithCustomToken(String token) {
        return signIn(new FirebaseUser(app, token));
    }

    /** Signs in the email's user, made if new, with a link sent to that email. */
    public Task<Object> signInWithEmailLink(String email, String link) {
        if (!email.equals(sentCodes.remove(link))) return fail("The action code is invalid.");
        return signIn(users.computeIfAbsent(email, e -> newUser("emailLink")));
    }

    public void signOut() {
        setCurrentUser(null);
    }

    public Task<Object> fetchSignInMethodsForEmail(String email) {
        List<String> methods = new ArrayList<>();
        if (passwords.containsKey(email)) methods.add("password");
        return Tasks.forResult(methods);
    }

    public Task<Object> sendPasswordResetEmail(String email) {
        if (!users.containsKey(email)) return fail("There is no user record corresponding to this identifier.");
        return sendSignInLinkToEmail(email);
    }

    public Task<Object> sendSignInLinkToEmail(String email) {
        sentCodes.put(UUID.randomUUID().toString(), email);
        return Tasks.forResult(null);
    }

    /** The email a code was sent to. */
    public Task<Object> checkActionCode(String code) {
        String email = sentCodes.get(code);
        return email == null ? fail("The action code is invalid.") : Tasks.forResult(email);
    }

    public Task<Object> applyActionCode(String code) {
        return sentCodes.remove(code) == null ? fail("The action code is invalid.") : Tasks.forResult(null);
    }

    public Task<Object> confirmPasswordReset(String code, String newPassword) {
        String email = sentCodes.remove(code);
        if (email == null) return fail("The action code is invalid.");
        passwords.put(email, newPassword);
        return Tasks.forResult(null);
    }

    /** Nothing is held for an authorization code here, so there is nothing to revoke. */
    public Task<Object> revokeAccessToken(String authorizationCode) {
        return Tasks.forResult(null);
    }

    public void useEmulator(String host, int port) {
        emulator = host + ":" + port;
    }

    private FirebaseUser newUser(String provider) {
        FirebaseUser user = new FirebaseUser(app, UUID.randomUUID().toString());
        if (provider != null) user.providers.add(provider);
        return user;
    }

    private Task<Object> signIn(FirebaseUser user) {
        setCurrentUser(user);
        return Tasks.forResult(user);
    }

    private static Task<Object> fail(String message) {
        return Tasks.forException(new IllegalArgumentException(message));
    }
}
