/*
 * Bottom-anchored dialog that shows a lease order's amount, lists which cells succeeded and which
 * failed, and offers cancel and pay actions. onCreate sets the layout, then setupWindow sets a
 * freshly inflated copy, pins the window to the bottom at screen width, and bindViews looks up the
 * views and wires the clicks. showOrderInfo writes into those views, so it can only be called
 * after onCreate has run. Cancel and pay clicks are forwarded to OnLeaseActionListener without
 * closing the dialog, while the close icon dismisses it.
 */
package com.brirafen.couriers.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.couriers.bean.LeaseOrderInfo;
import com.brirafen.couriers.db.bean.BoxOrderList;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.jd.courier.R;

import util.DisplayUtils;

import java.util.List;

public class LeaseOrderInfoDialog extends Dialog implements View.OnClickListener {

    /**
     * Root of the layout inflated in setupWindow; bindViews finds the views inside it through the
     * dialog's findViewById.
     */
    private View contentView;

    private TextView moneyText;
    private TextView successText;
    private TextView failText;
    private TextView cancelText;
    private TextView payText;
    private ImageView closeIcon;

    private OnLeaseActionListener listener;

    public LeaseOrderInfoDialog(Context context) {
        // Delegates to the themed constructor with R.style.Dialog.
        this(context, R.style.Dialog);
    }

    /**
     * 设置窗口位置及宽度
     */
    private void setupWindow() {
        getWindow().setGravity(Gravity.BOTTOM);
        contentView = getLayoutInflater().inflate(R.layout.dialog_lease_order_info, null);
        setContentView(contentView);
        // The back key and outside touches both dismiss this dialog, unlike the message dialogs.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Width comes from DisplayUtils.getScreenWidth, so the sheet spans the screen instead of
        // the theme's default width.
        lp.width = DisplayUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
    }

    /**
     * 获取控件实例
     */
    private void bindViews() {
        moneyText = (TextView) findViewById(R.id.tv_money);
        successText = (TextView) findViewById(R.id.tv_success);
        failText = (TextView) findViewById(R.id.tv_fail);
        cancelText = (TextView) findViewById(R.id.tv_cancel);
        payText = (TextView) findViewById(R.id.tv_pay);
        closeIcon = (ImageView) findViewById(R.id.iv_close);

        //set click listeners
        cancelText.setOnClickListener(this);
        payText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    public void showOrderInfo(LeaseOrderInfo info) {
        // The amount is formatted by MoneyUtil.formatAmount and prefixed with the ￥ sign.
        moneyText.setText("￥" + MoneyUtil.formatAmount(info.getAmount()));
        List<BoxOrderList> data = info.getData();

        // The result lines are rewritten only when data has entries; with an empty list, the
        // success and fail texts keep whatever they showed before.
        if (info != null && data.size() > 0) {
            StringBuffer sBuffer = new StringBuffer();
            StringBuffer fBuffer = new StringBuffer();
            for (int i = 0; i < data.size(); i++) {
                // An entry goes to the success buffer when isStatus() is true and to the fail
                // buffer otherwise; cell types 1, 2 and 3 map to the small, medium and large
                // labels, and any other type is skipped.
                if (data.get(i).isStatus()) {

                    switch (data.get(i).getCellType()) {
                        case 1:
                            // Each part ends with '、', so the joined text keeps a trailing
                            // separator; e.g. successful entries (type 1, 2 boxes) and (type 3, 1
                            // box) give '成功 小格口2个、大格口1个、'.
                            sBuffer.append("小格口" + data.get(i).getBoxNumber() + "个、");
                            break;
                        case 2:
                            sBuffer.append("中格口" + data.get(i).getBoxNumber() + "个、");
                            break;
                        case 3:
                            sBuffer.append("大格口" + data.get(i).getBoxNumber() + "个、");
                            break;
                    }

                } else {

                    switch (data.get(i).getCellType()) {
                        case 1:
                            fBuffer.append("小格口" + data.get(i).getBoxNumber() + "个、");
                            break;
                        case 2:
                            fBuffer.append("中格口" + data.get(i).getBoxNumber() + "个、");
                            break;
                        case 3:
                            fBuffer.append("大格口" + data.get(i).getBoxNumber() + "个、");
                            break;
                    }
                }
            }
            // An empty buffer still yields the bare prefix, e.g. '失败 ' when every entry succeeded.
            successText.setText("成功 " + sBuffer.toString());
            failText.setText("失败 " + fBuffer.toString());
        }
    }

    public void setOnLeaseActionListener(OnLeaseActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // Cancel and pay leave the dialog open; the listener decides whether to dismiss
                // it.
                if (listener != null)
                    listener.onCancel();
                break;
            case R.id.tv_pay:
                if (listener != null)
                    listener.onPay();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupWindow below inflates the layout again and sets that copy as content, so bindViews
        // finds its views in the second copy.
        setContentView(R.layout.dialog_lease_order_info);
        setupWindow();
        bindViews();
    }

    public LeaseOrderInfoDialog(Context context, int themeResId) {
        // The theme id is passed to Dialog; the one-argument constructor supplies R.style.Dialog.
        super(context, themeResId);
    }

    public interface OnLeaseActionListener {
        void onCancel();

        void onPay();
    }
}
