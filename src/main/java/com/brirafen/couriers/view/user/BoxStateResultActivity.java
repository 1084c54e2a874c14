/*
 * Shows the outcome of a box login from three string extras: a result flag, a message and a type.
 * The extras are read before initView runs. initView picks the icon and status text from the type,
 * and shows a fixed data-error state when the result or the type is missing or empty.
 */
package com.brirafen.couriers.view.user;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

public class BoxStateResultActivity extends BaseManyActivity {

    @BindView(R.id.box_state_iv)
    ImageView boxStateIv;
    @BindView(R.id.box_state_state)
    TextView boxStateState;
    @BindView(R.id.box_state_msg)
    TextView boxStateMsg;
    /**
     * Filled from "ExcuteResult", "ExcuteMsg" and "ExcuteType"; callers send "true"/"false", a
     * server message, and "1" for success.
     */
    private String excuteResult;
    private String excuteMsg;
    private String excuteType;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_box_state_result;
    }

    @Override
    protected String getTitleText() {
        return "智能柜安全保护";
    }

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        // All three are read only when "ExcuteResult" is present; otherwise they stay null and
        // initView shows the data-error state.
        if (getIntent().hasExtra("ExcuteResult")) {
            excuteResult = getIntent().getStringExtra("ExcuteResult");
            excuteMsg = getIntent().getStringExtra("ExcuteMsg");
            excuteType = getIntent().getStringExtra("ExcuteType");
        }
    }

    @Override
    protected void initView() {
        // excuteResult only has to be non-empty; the icon and status come from excuteType alone,
        // so "false" with type "1" still shows success.
        if (StringUtils.isEmpty(excuteResult) || StringUtils.isEmpty(excuteType)) {
            boxStateIv.setImageResource(R.drawable.cb_fail);
            boxStateMsg.setText("服务器返回数据异常");
            boxStateState.setText("登录失败");
            return;
        }

        boxStateMsg.setText(excuteMsg);
        // Only "1" counts as success; "2" or any other value shows the failure icon and text.
        switch (excuteType) {
            case "1":
                boxStateIv.setImageResource(R.drawable.cb_checked);
                boxStateState.setText("登录成功");
                break;
            default:
                boxStateIv.setImageResource(R.drawable.cb_fail);
                boxStateState.setText("登陆失败");
                break;
        }
    }

}
