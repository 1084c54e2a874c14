/*
 * A generic message dialog with an optional title bar, body text, and relabelable cancel and
 * confirm buttons, which forwards button taps to a listener. The setters touch views found in
 * onCreate, so they must be called after show() or create() has run it. Button clicks never
 * dismiss the dialog; the listener has to call dismiss() itself, and with a null listener every
 * button does nothing.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.couriers.util.StringUtils;
import com.brirafen.jd.courier.R;

public class MessageDialog2 extends Dialog implements View.OnClickListener {

	RelativeLayout titleBar;
	TextView title;
	ImageView closeButton;
	TextView content;
	TextView cancelButton;
	TextView enterButton;
	private MessageDialogListener listener;

	public MessageDialog2(Context context) {
		this(context, R.style.Dialog);
	}

	public MessageDialog2(Context context, int theme) {
		super(context, theme);
	}

	public MessageDialog2 setContent(String content) {
		this.content.setText(content);
		return this;
	}

	public MessageDialog2 setCancelText(String tx) {
		cancelButton.setText(tx);
		return this;
	}

	/**
	 * GONE removes the cancel button from the layout as well as hiding it.
	 */
	public MessageDialog2 setCancelVisible(boolean isVisib) {
		if (isVisib) {
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			cancelButton.setVisibility(View.GONE);
		}
		return this;
	}

	public MessageDialog2 setListener(MessageDialogListener listener) {
		this.listener = listener;
		return this;
	}

	public MessageDialog2 setEnterText(String tx) {
		enterButton.setText(tx);
		return this;
	}

	/**
	 * The bar is only ever made visible here. A title that StringUtils.isNotEmpty rejects still
	 * sets the text, but the bar keeps whatever visibility the layout or an earlier call gave it.
	 */
	public MessageDialog2 setTitleText(String tx) {
		title.setText(tx);
		if (StringUtils.isNotEmpty(tx)) {
			titleBar.setVisibility(View.VISIBLE);
		}
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.dialog_msg_close:
			case R.id.dialog_msg_cancel:
				if (listener != null) {
					listener.onCancel();
				}
				break;
			case R.id.dialog_msg_enter:
				if (listener != null) {
					listener.onConfirm();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_message, null);
		setContentView(view);
		// Outside touches are ignored, but back press still cancels the dialog because
		// setCancelable is left at its default. That path bypasses the listener.
		setCanceledOnTouchOutside(false);
		titleBar = (RelativeLayout) view.findViewById(R.id.rl_title);
		title = (TextView) view.findViewById(R.id.dialog_msg_title);
		closeButton = (ImageView) view.findViewById(R.id.dialog_msg_close);
		content = (TextView) view.findViewById(R.id.dialog_msg_content);
		cancelButton = (TextView) view.findViewById(R.id.dialog_msg_cancel);
		enterButton = (TextView) view.findViewById(R.id.dialog_msg_enter);
		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);
	}


	public interface MessageDialogListener {

		void onConfirm();

		void onCancel();
	}
}
