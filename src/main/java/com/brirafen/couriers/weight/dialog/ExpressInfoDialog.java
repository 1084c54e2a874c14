/*
 * Shows a modal card with a parcel's courier company, tracking number, phone and locker slot, then
 * reports whether the user confirmed or cancelled. The views are looked up in onCreate, which
 * Dialog runs on the first show() or create(), so the chained setters only work after that point;
 * called earlier they dereference null fields. Back press and outside touch cannot close it, so
 * the close, cancel and confirm buttons are the only ways out, and each one notifies the listener
 * before dismissing.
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

public class ExpressInfoDialog extends Dialog implements View.OnClickListener {

	TextView title;
	ImageView closeButton;
	TextView company;
	TextView expressNo;
	TextView phone;
	TextView deskNo;
	TextView cancelButton;
	TextView enterButton;
	private ExpressDialogListener listener;

	public ExpressInfoDialog(Context context) {
		this(context, R.style.Dialog);
	}

	public ExpressInfoDialog(Context context, int theme) {
		super(context, theme);
	}

	public ExpressInfoDialog setCompany(String companyName) {
		company.setText("快递公司：" + companyName);
		return this;
	}

	/**
	 * Builds the slot line from both arguments: deskNo "A3" with nuit 2 gives "格  口  号：A3副柜2号".
	 */
	public ExpressInfoDialog setDeskNo(String deskNo, int nuit) {
		this.deskNo.setText("格  口  号：" + deskNo + "副柜" + nuit + "号");
		return this;
	}

	public ExpressInfoDialog setExpressNo(String expressNo) {
		this.expressNo.setText("快递单号：" + expressNo);
		return this;
	}

	public ExpressInfoDialog setListener(ExpressDialogListener listener) {
		this.listener = listener;
		return this;
	}

	public ExpressInfoDialog setPhone(String phone) {
		this.phone.setText("手机号码：" + phone);
		return this;
	}

	public ExpressInfoDialog setTitleText(String tx) {
		title.setText(tx);
		return this;
	}

	@Override
	public void onClick(View v) {
		// Close and cancel share one path. The listener runs before dismiss(), and with a null
		// listener the dialog still dismisses.
		switch (v.getId()) {
			case R.id.dialog_msg_close:
			case R.id.dialog_msg_cancel:
				if (listener != null) {
					listener.onCancel();
				}
				dismiss();
				break;
			case R.id.dialog_msg_enter:
				if (listener != null) {
					listener.onConfirm();
				}
				dismiss();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(getContext()).inflate(R.layout.close_open_dialog3, null);
		setContentView(view);
		setCanceledOnTouchOutside(false);
		// Together with the line above, this leaves the three buttons as the only way to close the
		// dialog.
		setCancelable(false);
		title = (TextView) view.findViewById(R.id.dialog_msg_title);
		closeButton = (ImageView) view.findViewById(R.id.dialog_msg_close);
		cancelButton = (TextView) view.findViewById(R.id.dialog_msg_cancel);
		enterButton = (TextView) view.findViewById(R.id.dialog_msg_enter);
		company = (TextView) view.findViewById(R.id.tv_express_company);
		expressNo = (TextView) view.findViewById(R.id.tv_express_no);
		phone = (TextView) view.findViewById(R.id.tv_phone);
		deskNo = (TextView) view.findViewById(R.id.tv_desk_no);
		closeButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		enterButton.setOnClickListener(this);
	}


	public interface ExpressDialogListener {

		void onConfirm();

		void onCancel();
	}
}
