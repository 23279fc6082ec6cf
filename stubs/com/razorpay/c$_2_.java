// Stand-in for the payments SDK's checkout step: binds a checkout to the app's context. No payment
// is made here; a checkout stays unpaid.
package com.razorpay;

import android.content.Context;

public class c$_2_ {
    public Context context;

    public static void c(c$_2_ checkout, Context context) {
        checkout.context = context.getApplicationContext();
    }
}
