/*
 * Asks the user to type the characters shown in a Base64-encoded image and hands the entry to a
 * listener. setCodeImage decodes the string into a Bitmap and loads it, clearing any earlier
 * entry. Tapping the image asks the listener for a new one. Confirm validates the text before
 * calling onConfirm and dismissing. A text watcher and the confirm check share the same
 * four-character limit and toggle an error label. Views are bound in onCreate, so the setters must
 * be called after show().
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.jd.courier.R;

public class VerifyCodeDialog extends Dialog implements View.OnClickListener {

	TextView title;
	EditText codeInput;
	ImageView codeImage;
	TextView enterButton;
	TextView errorView;
	private VerifyCodeListener listener;

	public VerifyCodeDialog(Context context) {
		this(context, R.style.Dialog);
	}

	public VerifyCodeDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Clearing the input first keeps a code typed for the previous image from sitting beside a new
	 * one. A failed decode passes a null bitmap rather than throwing.
	 */
	public VerifyCodeDialog setCodeImage(String imageString) {
		codeInput.setText("");
		try {
			GlideUtils.loadWithDiskCache(getContext(), decodeBase64(imageString), codeImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	public VerifyCodeDialog setListener(VerifyCodeListener listener) {
		this.listener = listener;
		return this;
	}

	public Bitmap decodeBase64(String str) {
		Bitmap bitmap = null;
		try {
			// Flag 0 is Base64.DEFAULT. Malformed Base64 throws IllegalArgumentException, which is
			// caught, and undecodable bytes make decodeByteArray return null, so in both cases the
			// method returns null.
			byte[] data = Base64.decode(str, 0);
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_very_code:
				if (listener != null) {
					listener.onRefresh();
				}
				break;
			case R.id.dialog_msg_enter:
				// Validation sits inside the null check, so without a listener confirm does
				// nothing. An empty entry only shows a toast and keeps the dialog open.
				if (listener != null) {
					String code = codeInput.getText().toString();
					if (StringUtils.isEmpty(code)) {
						ToastUtils.showSingleToast(getContext(), "请输入验证码");
						return;
					}
					// codes longer than 4 characters are rejected
					if (code.length() > 4) {
						errorView.setVisibility(View.VISIBLE);
						return;
					}
					listener.onConfirm(code);
					dismiss();
				}
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_verfy_code, null);
		setContentView(view);
		setCancelable(true);
		title = (TextView) view.findViewById(R.id.dialog_msg_title);
		codeInput = (EditText) view.findViewById(R.id.et_verifyCode);
		codeImage = (ImageView) view.findViewById(R.id.iv_very_code);
		enterButton = (TextView) view.findViewById(R.id.dialog_msg_enter);
		errorView = (TextView) view.findViewById(R.id.tv_error);
		enterButton.setOnClickListener(this);
		codeImage.setOnClickListener(this);
		codeInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				String note = s.toString();
				// This is the live counterpart of the confirm check: typing "12345" shows the
				// error, and deleting back to "1234" hides it again.
				if (note.length() > 4) {
					errorView.setVisibility(View.VISIBLE);
				} else {
					errorView.setVisibility(View.GONE);
				}
			}
		});
	}


	public interface VerifyCodeListener {

		void onRefresh();

		void onConfirm(String code);

	}
}
