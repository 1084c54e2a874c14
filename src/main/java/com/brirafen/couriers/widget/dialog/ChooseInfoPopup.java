/*
 * Full-width drop-down filter panel holding a date range, a station field and a phone field,
 * opened and closed through toggle on an anchor view. Tapping a row hides the mask view and stops
 * outside touches from closing the popup. It then hands the choice to ChooseInfoListener or to a
 * ChooseTimeDialog2 drop-down. setStation, setPhone and the time dialog's callback show the mask
 * again once a value comes back. Confirm reports the two date texts and dismisses.
 */
package com.brirafen.couriers.widget.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brirafen.couriers.util.DateUtils;
import com.brirafen.jd.courier.R;

public class ChooseInfoPopup extends PopupWindow implements View.OnClickListener {

    TextView titleText;
    TextView confirmText;
    EditText stationEdit;
    EditText phoneEdit;
    TextView startTimeText;
    TextView endTimeText;

    RelativeLayout productLayout;
    RelativeLayout timeLayout;
    RelativeLayout stationLayout;
    View maskView;

    private ChooseTimeDialog2 timeDialog;
    private ChooseInfoListener chooseListener;
    Context context;

    /**
     * Anchor from the latest toggle; the time picker drops down below the same view.
     */
    View anchorView;

    /**
     * Set by every dismiss, including dismissals from outside touches, and read by toggle to
     * debounce reopening.
     */
    long lastDismissTime ;
    public ChooseInfoPopup(Context context) {
        super(context);

        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.close_open_dialog, null);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        titleText = view.findViewById(R.id.dialog_msg_title);
        confirmText = view.findViewById(R.id.dialog_msg_enter);
        maskView = view.findViewById(R.id.view);

        startTimeText = view.findViewById(R.id.tv_start_time1);
        endTimeText = view.findViewById(R.id.tv_end_time1);
        stationEdit = view.findViewById(R.id.et_station);
        phoneEdit = view.findViewById(R.id.tv_pda_phone);
        startTimeText.setText(DateUtils.currentDateLocalized());
        endTimeText.setText(DateUtils.currentDateLocalized());

        productLayout = view.findViewById(R.id.rl_choose_product);
        timeLayout = view.findViewById(R.id.rl_choose_time);
        stationLayout = view.findViewById(R.id.rl_choose_station);


        confirmText.setOnClickListener(this);
        productLayout.setOnClickListener(this);
        timeLayout.setOnClickListener(this);
        stationLayout.setOnClickListener(this);
        maskView.setOnClickListener(this);

        // The station and phone fields are not focusable, so a tap acts as a click that opens a
        // chooser instead of bringing up the keyboard.
        stationEdit.setFocusable(false);
        stationEdit.setFocusableInTouchMode(false);
        stationEdit.setOnClickListener(this);

        phoneEdit.setFocusable(false);
        phoneEdit.setFocusableInTouchMode(false);
        phoneEdit.setOnClickListener(this);

        setContentView(view);


        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置控件宽度
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT); //设置控件高度

        setBackgroundDrawable(new ColorDrawable());//点其他的地方可以返回
        setFocusable(false);
        setOutsideTouchable(true);
        setTouchable(true);
    }

    private void showTimeDialog() {
        // A new picker is built each time and seeded with the current texts, so it starts from the
        // range already shown.
        timeDialog = new ChooseTimeDialog2(context);
        timeDialog.setRange(startTimeText.getText().toString(), endTimeText.getText().toString());
        timeDialog.showAsDropDown(anchorView);
        timeDialog.setOnQueryLinsenter(new ChooseTimeDialog2.QueryListener() {
            @Override
            public void onQuery(int count, String beginTime, String stopTime) {
                maskView.setVisibility(View.VISIBLE);
                startTimeText.setText(beginTime);
                endTimeText.setText(stopTime);
            }
        });
    }

    /**
     * Must be set before any row or the confirm button is tapped, because onClick calls it without
     * a null check.
     */
    public ChooseInfoPopup setChooseListener(ChooseInfoListener chooseListener) {
        this.chooseListener = chooseListener;
        return this;
    }

    public void setPhone(String nmmber) {
        // Showing the mask again restores the state that was hidden when the chooser opened.
        maskView.setVisibility(View.VISIBLE);
        phoneEdit.setText(nmmber);
    }

    public void setStation(String station){
        maskView.setVisibility(View.VISIBLE);
        stationEdit.setText(station);
    }

    public interface ChooseInfoListener {
        void onProductClick();

        void onStationClick();

        void onConfirm(String startTime, String endTime);
    }


    @Override
    public void dismiss() {
        lastDismissTime = System.currentTimeMillis();
        super.dismiss();
    }

    public void toggle(View v){
        if(!isShowing()){
            anchorView = v;
            // Outside touches are turned back on because an earlier chooser may have left them
            // off.
            setOutsideTouchable(true);
            startTimeText.setText(DateUtils.currentDateLocalized());
            endTimeText.setText(DateUtils.currentDateLocalized());
            stationEdit.setText("");
            phoneEdit.setText("");
            // The fields are reset before this check, so a quick re-tap still clears them. If the
            // popup was dismissed less than 500 ms ago, for example by an outside touch that
            // landed on the anchor, the tap does not reopen it.
            if(System.currentTimeMillis() - lastDismissTime < 500){
                return;
            }
            showAsDropDown(v);

        }else{
            dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view:
                dismiss();
                break;

            case R.id.rl_choose_product:
            // A tap on the phone field goes to the same callback as the product row.
            case R.id.tv_pda_phone:
                // Outside touches are disabled, and update() applies that to the window already
                // showing, so the popup stays open while the chooser is in front.
                maskView.setVisibility(View.GONE);
                setOutsideTouchable(false);
                update();
                chooseListener.onProductClick();
                break;

            case R.id.rl_choose_time:
                maskView.setVisibility(View.GONE);
                setOutsideTouchable(false);
                update();
                showTimeDialog();
                break;

            case R.id.dialog_msg_enter:
                // The texts are passed as shown: either the localized current date or the range
                // returned by the time picker.
                String trim = startTimeText.getText().toString();
                String trim1 = endTimeText.getText().toString();
                chooseListener.onConfirm(trim, trim1);
                dismiss();
                break;

            case R.id.et_station:
            case R.id.rl_choose_station:
                maskView.setVisibility(View.GONE);
                setOutsideTouchable(false);
                update();
                chooseListener.onStationClick();
                break;
        }
    }
}
