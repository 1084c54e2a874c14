// Stand-in for the JD Pay SDK (a billing service, not available here). It opens its payment
// screen, which answers the app that the payment was not made (cancelled); only a test may set
// the answer it gives.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

public class JDPayAuthor {
    public static final int REQUEST_CODE = 1024;
    public static final int RESULT_CODE = 1024;

    public void author(Activity activity, String orderId, String merchant, String appId, String signData) {
        activity.startActivityForResult(new Intent(activity, JDPayActivity.class)
                .putExtra("orderId", orderId).putExtra("merchant", merchant)
                .putExtra("appId", appId).putExtra("signData", signData), REQUEST_CODE);
    }
}
