// Stand-in for the support-chat SDK's status callback: told when a request succeeded.
package io.intercom.android.sdk;

public interface IntercomStatusCallback {
    void onSuccess();
}
