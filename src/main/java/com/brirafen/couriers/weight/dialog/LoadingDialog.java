/*
 * A modal loading dialog shows a spinning icon, a title and a row of one to three dots that grows
 * and resets. show starts the rotation and posts the first dot message. The handler then reposts
 * itself every 300 ms while the dialog is showing, and dismiss cancels the rotation. Tapping the
 * content dismisses the dialog only after setCancelable(true), because initView sets it to false.
 */
package com.brirafen.couriers.weight.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.jd.courier.R;

public class LoadingDialog extends Dialog {
	/**
	 * Message 1 moves count through 1, 2, 3, 1 and so on, and shows that many dots. For example,
	 * count 3 resets to 0 and then increments to 1 dot. Once the dialog is hidden the loop stops
	 * and count returns to 0.
	 */
	private Handler mHandler = new Handler() {
		private int count = 0;
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
				case 1:
					StringBuilder point = new StringBuilder();
					if (count >= 3) {
						count = 0;
					}
					count++;
					for (int i = 0; i < count; i++)
					{
						point.append('.');
					}
					pointText.setText(point.toString());
					if(isShowing()){
						mHandler.sendEmptyMessageDelayed(1, 300);
					}else{
						count = 0;
					}
					break;
			}
		}
	};
	private ImageView routeIcon;
	private RotateAnimation rotateAnimation;
	private TextView titleText;
	private TextView pointText;
	/**
	 * Mirrors the cancelable flag so the content-view click listener knows whether a tap may
	 * dismiss the dialog.
	 */
	private boolean dismissOnTap = false;
	public LoadingDialog(Context context) {
		
		super(context, R.style.Dialog_bocop);
		initView();
		
	}

	private void initView() {
		View view = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout2, null);
		setContentView(view);
		view.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (dismissOnTap)
				{
					dismiss();
				}
			}
		});
		routeIcon = findViewById(R.id.iv_route);
		titleText = findViewById(R.id.tv);
		pointText = findViewById(R.id.tv_point);
		startRotation();
		getWindow().setWindowAnimations(R.anim.alpha_in);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	private void startRotation()
	{
		// Rotates from 360 to 0 degrees about the icon's centre, making one counter-clockwise turn
		// every 500 ms with no end.
		rotateAnimation = new RotateAnimation(
				360f, 0f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
		rotateAnimation.setDuration(500L);

		//重复次数无限
		rotateAnimation.setRepeatCount(Animation.INFINITE);
		//重复模式为每次从头开始
		rotateAnimation.setRepeatMode(Animation.RESTART);
		//立即开始
		rotateAnimation.setStartTime(Animation.START_ON_FIRST_FRAME);
	}

	@Override
	public void dismiss() {
		rotateAnimation.cancel();
		super.dismiss();
	}
	
	public void setLoadingText(String message) {
		titleText.setText(message);
	}

	@Override
	public void setCancelable(boolean cancelable)
	{
		// The flag is stored before delegating, so tap-to-dismiss always matches back-key
		// cancelability.
		this.dismissOnTap = cancelable;
		super.setCancelable(cancelable);
	}

	@Override
	public void setTitle(CharSequence title)
	{
		titleText.setText(title);
	}

	@Override
	public void show()
	{
		routeIcon.startAnimation(rotateAnimation);
		mHandler.sendEmptyMessage(1);
		super.show();
	}

	@Override
	public void setTitle(int titleId)
	{
		setTitle(getContext().getString(titleId));
	}
}
