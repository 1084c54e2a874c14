/*
 * A non-cancelable dialog shows agreement text from its layout and turns each user-agreement and
 * privacy-policy title in that text into a link that opens WebViewActivity. It reports its two
 * button taps to a SessionListener. onCreate inflates the layout, sizes the window, binds the
 * views and wires the buttons, and then linkifyAgreement rewrites the content text. setCallback
 * has to be called before either button is tapped, because the listeners read callback directly.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.brirafen.couriers.listener.SessionListener;
import com.brirafen.couriers.util.ScreenUtils;
import com.brirafen.couriers.view.mine.activity.WebViewActivity;
import com.brirafen.jd.courier.R;

public class AgreementDialog extends Dialog
{

    private TextView cancelButton;
    private TextView enterButton;
    private TextView contentText;
    /**
     * Receives the button taps: cancel goes to onRefresh and enter goes to onLoginExpired. Neither
     * button dismisses the dialog itself.
     */
    private SessionListener callback;

    public AgreementDialog(Context context)
    {
        this(context, R.style.Dialog);
    }

    /**
     * Links the first and the last occurrence of each title, so a text that names each title twice
     * gets four links. With a single occurrence, the first and last index match and the same range
     * gets two spans. This must run after contentText is bound in onCreate.
     */
    private void linkifyAgreement()
    {
        String textView = contentText.getText().toString();
        int webViewTypeIndex1 = textView.indexOf("《用户协议》");
        int policyIndex1 = textView.indexOf("《隐私政策》");

        int webViewTypeIndex2 = textView.lastIndexOf("《用户协议》");
        int policyIndex2 = textView.lastIndexOf("《隐私政策》");

        // Spans go on a copy of the layout text, and the copy is set back at the end. Each span
        // end adds the six-character title length, so a title starting at index 10 covers indices
        // 10 to 15.
        SpannableString stringBuilder = new SpannableString(textView);

        // 6 为带书名号的标题长度
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The agreement links start WebViewActivity with web_type 0 and no link extra. The
                // policy links pass web_type 5 plus a link extra holding the page address.
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("web_type",0);
                getContext().startActivity(intent);
            }
        },textView.indexOf("《用户协议》") , webViewTypeIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("link", "https://static.example/courier/v1/Privacy.html");
                intent.putExtra("web_type",5);
                getContext().startActivity(intent);
            }
        },textView.indexOf("《隐私政策》") , policyIndex1 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("web_type",0);
                getContext().startActivity(intent);
            }
        },textView.lastIndexOf("《用户协议》") , webViewTypeIndex2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("link", "https://static.example/courier/v1/Privacy.html");
                intent.putExtra("web_type",5);
                getContext().startActivity(intent);
            }
        },textView.lastIndexOf("《隐私政策》") , policyIndex2 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpans.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(stringBuilder);

    }

    public void setCallback(SessionListener callback)
    {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_agreement);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window width is four fifths of the screen width, so 1080 px gives 864 px. The
        // multiply comes before the integer divide so precision is kept.
        params.width =  ScreenUtils.getScreenWidthPx(getContext()) * 4 / 5;
        getWindow().setAttributes(params);
        cancelButton = findViewById(R.id.dialog_msg_cancel);
        enterButton = findViewById(R.id.dialog_msg_enter);
        contentText = findViewById(R.id.tv_content);
        // The back key cannot cancel the dialog, so it stays on screen until something calls
        // dismiss.
        setCancelable(false);
        cancelButton.setOnClickListener(v ->{
            callback.onRefresh();
        });

        enterButton.setOnClickListener(v -> {
            callback.onLoginExpired();
        });

        linkifyAgreement();
    }

    public AgreementDialog(Context context, int themeResId)
    {
        super(context, themeResId);
    }
}
