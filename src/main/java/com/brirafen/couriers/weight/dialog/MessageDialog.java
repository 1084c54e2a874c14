/*
 * A modal message dialog has a title, content text, optional close and cancel controls and a
 * confirm button. It is configured through chained setters that return the dialog. The views are
 * bound only in onCreate, which Dialog runs when the dialog is first created or shown, so the
 * setters must be called after that point. Close and cancel both report onCancel, and confirm
 * reports onConfirm, to the MessageDialogListener set by setCallback.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

public class MessageDialog extends Dialog implements View.OnClickListener
{

	TextView titleText;
	ImageView closeButton;
	TextView contentText;
	TextView cancelButton;
	TextView enterButton;

	private MessageDialogListener callback;

	public MessageDialog(Context context)
	{
		this(context, R.style.Dialog);
	}

	public MessageDialog setCloseVisible(boolean isShow)
	{
		if (isShow)
		{
			closeButton.setVisibility(View.VISIBLE);
		} else
		{
			closeButton.setVisibility(View.GONE);
		}
		return this;
	}

	public MessageDialog setContentText(String contentText)
	{
		this.contentText.setText(contentText);
		return this;
	}

	public MessageDialog setCancelText(String cancelText)
	{
		this.cancelButton.setText(cancelText);
		return this;
	}

	public MessageDialog setCancelVisible(boolean isShow)
	{
		if (isShow)
		{
			cancelButton.setVisibility(View.VISIBLE);
		} else
		{
			cancelButton.setVisibility(View.GONE);
		}
		return this;
	}

	public MessageDialog setCallback(MessageDialogListener callback)
	{
		this.callback = callback;
		return this;
	}

	public MessageDialog setEnterText(String enterText)
	{
		this.enterButton.setText(enterText);
		return this;
	}

	public MessageDialog setTitleText(String titleText)
	{
		this.titleText.setText(titleText);
		return this;
	}

	@Override
	public void onClick(View view) {
		// Close and cancel dismiss the dialog even with no listener. Confirm dismisses it only
		// when a listener is set, so without one a confirm tap leaves the dialog open.
		switch (view.getId())
		{
			case R.id.dialog_msg_close:
			case R.id.dialog_msg_cancel:
				if (callback != null)
				{
					callback.onCancel();
				}
				dismiss();
				break;
			case R.id.dialog_msg_enter:
				if (callback != null)
				{
					callback.onConfirm();
					dismiss();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext())
				.inflate(R.layout.close_open_dialog2, null);
		setContentView(view);
		// Outside touches and the back key are both ignored, so the dialog closes only through its
		// buttons.
		setCanceledOnTouchOutside(false);
		setCancelable(false);

		titleText = view.findViewById(R.id.dialog_msg_title);
		closeButton = view.findViewById(R.id.dialog_msg_close);
		contentText = view.findViewById(R.id.dialog_msg_content);
		cancelButton = view.findViewById(R.id.dialog_msg_cancel);
		enterButton = view.findViewById(R.id.dialog_msg_enter);

		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);
	}

	public MessageDialog(Context context, int themeResId)
	{
		super(context, themeResId);
	}

	/**
	 * Receives the outcome, and each method runs before the dialog is dismissed.
	 */
	public interface MessageDialogListener
	{

		void onCancel();

		void onConfirm();
	}
}
