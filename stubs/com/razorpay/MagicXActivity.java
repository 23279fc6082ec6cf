// Stand-in for the payments SDK's checkout activity: keeps the deferred steps run on it. No payment
// is made; a checkout here stays unpaid.
package com.razorpay;

import android.app.Activity;
import java.util.ArrayList;
import java.util.List;

public class MagicXActivity extends Activity {
    public final List<String> steps = new ArrayList<>();

    public static void a(MagicXActivity activity) {
        activity.steps.add("a");
    }
}
