/*
 * Modal loading indicator with a spinning icon, a title line and an animated row of dots. The
 * views and the rotation are built in the constructor, so setMessage and setTitle work before
 * show. show starts the rotation and the dot handler, which rewrites the dots every 300 ms while
 * the dialog is showing, and dismiss cancels the rotation. The cancelable flag is mirrored locally
 * so that a tap on the content dismisses only when cancelling is allowed.
 */
package com.brirafen.couriers.widget.dialog;

import android.annotation.SuppressLint;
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

    private ImageView routeIcon;
    private TextView titleText;
    private TextView pointText;

    private RotateAnimation rotateAnimation;

    /**
     * Read by the content click listener; setCancelable updates it together with Dialog's own
     * flag.
     */
    private boolean cancelable = true;

    public LoadingDialog(Context context) {
        super(context, R.style.Dialog_bocop);
        initViews();
    }

    private void initViews() {
        View view = View.inflate(getContext(), R.layout.activity_custom_loding_dialog_layout, null);
        setContentView(view);
        // A tap anywhere on the content counts as a cancel request.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable)
                    dismiss();
            }
        });
        routeIcon = (ImageView) findViewById(R.id.iv_route);
        titleText = (TextView) findViewById(R.id.tv);
        pointText = (TextView) findViewById(R.id.tv_point);
        initAnimation();
        getWindow().setWindowAnimations(R.anim.alpha_in);
    }

    private void initAnimation() {
        // Rotates from 360 to 0 degrees about the icon's centre, i.e. counter-clockwise, one turn
        // every 500 ms, restarting without end.
        rotateAnimation = new RotateAnimation(360, 0,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        // -1 is Animation.START_ON_FIRST_FRAME, so each start is timed from the first drawn frame.
        rotateAnimation.setStartTime(-1);
    }

    @Override
    public void dismiss() {
        // Stops the endless rotation before closing; the dots handler stops itself once isShowing
        // is false.
        rotateAnimation.cancel();
        super.dismiss();
    }

    public void setMessage(String message) {
        titleText.setText(message);
    }

    @Override
    public void setCancelable(boolean flag) {
        this.cancelable = flag;
        super.setCancelable(flag);
    }

    @Override
    public void setTitle(CharSequence text) {
        // Writes into the layout's text view rather than the window title, so setMessage and
        // setTitle change the same line.
        titleText.setText(text);
    }

    @Override
    public void show() {
        routeIcon.startAnimation(rotateAnimation);
        // The message is queued rather than handled at once, so when sent on the handler's own
        // thread it runs after super.show below.
        dotsHandler.sendEmptyMessage(1);
        super.show();
    }

    //显示时每300毫秒循环显示1~3个点
    @SuppressLint("HandlerLeak")
    private Handler dotsHandler = new Handler() {

        // Number of dots last shown, 0 to 3; it is reset to 0 when the dialog is found hidden, so
        // the next show starts at one dot.
        private int dotCount = 0;

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                StringBuilder stringBuilder = new StringBuilder();
                // The count cycles 1, 2, 3, 1 and so on: a count of 3 wraps to 0 before the
                // increment, so the text goes '.', '..', '...', '.'.
                if (dotCount >= 3)
                    dotCount = 0;
                dotCount++;
                for (int i = 0; i < dotCount; i++) {
                    stringBuilder.append('.');
                }
                pointText.setText(stringBuilder.toString());
                // The loop ends on its own after dismiss: the next tick sees isShowing false,
                // clears the count and posts nothing.
                if (isShowing())
                    dotsHandler.sendEmptyMessageDelayed(1, 300);
                else
                    dotCount = 0;
            }
        }
    };

    @Override
    public void setTitle(int titleId) {
        // Resolves the string resource and routes it through setTitle(CharSequence), so it also
        // lands in titleText.
        setTitle(getContext().getString(titleId));
    }


}
