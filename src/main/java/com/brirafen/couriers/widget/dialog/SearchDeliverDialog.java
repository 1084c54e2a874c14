/*
 * Non-cancelable dialog with a field line, a message, a close icon and two buttons, cancel-search
 * and search-again. The close icon and the cancel button both pass cancelSearchButton to
 * OnSearchActionListener.onAction, and the search-again button passes searchAgainButton; each then
 * dismisses. The views are bound in onCreate on the first show(), so the text setters must be
 * called after show(), while the listener can be set at any time.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

public class SearchDeliverDialog extends Dialog implements View.OnClickListener {

    TextView searchFieldText;
    ImageView closeIcon;
    Button cancelSearchButton;
    Button searchAgainButton;
    TextView contentText;
    /**
     * Receives the button view itself, so a single callback can tell the two actions apart by
     * identity or id.
     */
    private OnSearchActionListener listener;

    public interface OnSearchActionListener {
        void onAction(View view);
    }

    public SearchDeliverDialog(Context context) {
        // Applies R.style.Dialog.
        this(context, R.style.Dialog);
    }

    public SearchDeliverDialog setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public SearchDeliverDialog setCancelSearchText(String text) {
        cancelSearchButton.setText(text);
        return this;
    }

    public SearchDeliverDialog setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
        return this;
    }

    public SearchDeliverDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SearchDeliverDialog setSearchAgainText(String text) {
        searchAgainButton.setText(text);
        return this;
    }

    public SearchDeliverDialog setSearchFieldText(String title) {
        searchFieldText.setText(title);
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon is reported as the cancel button, so the listener sees two actions,
            // not three.
            case R.id.iv_cancel:
            case R.id.btn_cancel_search:
                // Without a listener, the click is ignored and the non-cancelable dialog stays on
                // screen.
                if (listener != null) {
                    listener.onAction(cancelSearchButton);
                    dismiss();
                }
                break;
            case R.id.btn_search_again:
                if (listener != null) {
                    listener.onAction(searchAgainButton);
                    dismiss();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_search_deliver, null);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        // Together with the line above, this keeps the back key and outside touches from closing
        // the dialog.
        setCancelable(false);
        //获取控件
        searchFieldText = (TextView) view.findViewById(R.id.tv_search_field_cc);
        closeIcon = (ImageView) view.findViewById(R.id.iv_cancel);
        cancelSearchButton = (Button) view.findViewById(R.id.btn_cancel_search);
        searchAgainButton = (Button) view.findViewById(R.id.btn_search_again);
        contentText = (TextView) view.findViewById(R.id.tv_search_content);
        //设置事件
        closeIcon.setOnClickListener(this);
        cancelSearchButton.setOnClickListener(this);
        searchAgainButton.setOnClickListener(this);
    }
}
