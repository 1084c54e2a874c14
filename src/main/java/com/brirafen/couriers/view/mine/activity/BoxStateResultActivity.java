/*
 * Shows a login result passed in the launching intent as a success or failure icon, a state line
 * and the server message. initExtraViews copies the result, message and type extras only when
 * ExcuteResult is present. initData then chooses the display from those values.
 */
package com.brirafen.couriers.view.mine.activity;

import com.brirafen.couriers.binding.ActivityBoxStateResultBinding;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;

public class BoxStateResultActivity extends BaseVBActivity<ActivityBoxStateResultBinding, BaseView, BasePresenter<BaseView>> {

    private String excuteResult, excuteMsg, excuteType;

    @Override
    protected ActivityBoxStateResultBinding createContentBinding() {
        return ActivityBoxStateResultBinding.inflate(getLayoutInflater());
    }

    @Override protected void initExtraViews() {
        super.initExtraViews();
        if (getIntent().hasExtra("ExcuteResult"))
        {
            excuteResult = getIntent().getStringExtra("ExcuteResult");
            excuteMsg = getIntent().getStringExtra("ExcuteMsg");
            excuteType = getIntent().getStringExtra("ExcuteType");
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected String getTitleText() {
        return "智能柜安全保护";
    }

    @Override protected void initData() {
        // excuteResult is only checked for presence and its value is not compared. Any non-empty
        // result that comes with a type reaches the switch.
        if (!StringUtils.isEmpty(excuteResult) && !StringUtils.isEmpty(excuteType))
        {
            binding.boxStateMsg.setText(excuteMsg);
            // Only type "1" counts as success. Any other non-empty type, such as "0" or "2", shows
            // the failure icon.
            switch (excuteType) {
                case "1":
                    binding.boxStateIcon.setImageResource(R.drawable.cb_checked);
                    binding.boxStateState.setText("登录成功");
                    break;

                default:
                    binding.boxStateIcon.setImageResource(R.drawable.cb_fail);
                    binding.boxStateState.setText("登陆失败");
                    break;
            }
        } else
        {
            // When the result or type is missing, a generic data-error message is shown with the
            // failure icon.
            binding.boxStateIcon.setImageResource(R.drawable.cb_fail);
            binding.boxStateMsg.setText("服务器返回数据异常");
            binding.boxStateState.setText("登录失败");
        }
    }
}
