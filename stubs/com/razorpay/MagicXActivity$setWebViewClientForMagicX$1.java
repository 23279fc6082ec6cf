// Stand-in for the payments SDK's checkout web-view client step.
package com.razorpay;

public class MagicXActivity$setWebViewClientForMagicX$1 {
    public static void a(MagicXActivity activity) {
        activity.steps.add("webViewClient");
    }
}
