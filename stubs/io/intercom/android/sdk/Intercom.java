// Stand-in for the support-chat SDK's client: counts the deferred steps run on it (the chat
// service is not rebuilt).
package io.intercom.android.sdk;

public class Intercom {
    public int steps;

    public static void runDeferredStep(Intercom intercom) {
        intercom.steps++;
    }
}
