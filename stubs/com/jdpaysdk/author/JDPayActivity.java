// Stand-in for the JD Pay SDK's payment screen (a billing service, not available here). It makes
// no payment: it answers "JDP_PAY_CANCEL" at once, unless a test has set another answer.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JDPayActivity extends Activity {
    private static String answer = "JDP_PAY_CANCEL";

    /** For tests only: the payStatus the next payments answer with. */
    public static void setAnswerForTest(String payStatus) {
        answer = payStatus;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(JDPayAuthor.RESULT_CODE, new Intent().putExtra("jdpay_Result",
                "{\"payStatus\":\"" + answer + "\",\"orderId\":\"" + getIntent().getStringExtra("orderId") + "\"}"));
        finish();
    }
}
