// Stand-in for the support-chat SDK's clock.
package io.intercom.android.sdk.utilities.commons;

public interface TimeProvider {
    long currentTimeMillis();
}
