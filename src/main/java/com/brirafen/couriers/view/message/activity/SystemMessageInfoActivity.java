/*
 * Shows the detail page for either a system message or an announcement, chosen by the come_page
 * intent extra. getTitleText stores come_page in comePage, and initExtraViews deserializes the
 * SystemMessageBean and AnnouncementBean extras; initData then reads all three. In message mode,
 * bill types fill pageOne with a label/value row list, other types fill pageTwo with an action
 * button, and the message is then reported read. In announcement mode, pageThree shows the HTML
 * content and the announcement is reported read. comePage is assigned only in getTitleText, so
 * initData sees the extra only if the title was requested first.
 */
package com.brirafen.couriers.view.message.activity;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.TextAdapter;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.TextBean;
import com.brirafen.couriers.binding.SystemMessageInfoBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.db.bean.SystemMessageBean;
import com.brirafen.couriers.net.HttpApiHelper;
import com.brirafen.couriers.net.crypto.TgaLogger;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.view.mine.activity.ChargeActivity;
import com.brirafen.couriers.view.work.activity.CourierMessageActivity;
import com.brirafen.dynetlib.http.callback2.ErrorHandlingObserver;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;
import com.lwb.framelibrary.avtivity.mvp.BaseView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class SystemMessageInfoActivity extends BaseVBActivity<SystemMessageInfoBinding, BaseView, BasePresenter<BaseView>> {

    /**
     * 0 selects message mode; any other come_page value selects announcement mode, both for the
     * title and for initData.
     */
    private int comePage = 0;
    private SystemMessageBean message;
    private AnnouncementBean announcement;

    private TextAdapter detailAdapter;
    /**
     * Rows for the bill list. bindBillInfo appends to it and hands this same list to TextAdapter,
     * and nothing here clears it.
     */
    private List<TextBean> infoList = new ArrayList<>();


    /**
     * Builds the bill view in a fixed order: optional icon and name, the signed amount, then the
     * rows (type 1 extras, category, creation time, balance, remark). The adapter is attached only
     * after the list is complete.
     */
    private void bindBillInfo() {
        // Types 11 and 24 also reach here from initData but skip this block, so their icon and
        // name are never set.
        if (message.getMsgType() == 1 || message.getMsgType() == 2 || message.getMsgType() == 3 || message.getMsgType() == 4 || message.getMsgType() == 14 || message.getMsgType() == 15) {
            GlideUtils.loadWithPlaceholder(mContext, message.getPicUrl(), binding.icon);
            binding.name.setText(message.getTwoName());
        }

        // amounts are stored in cents
        if (message.getMsgType() == 1 || message.getMsgType() == 3) {
            // Only types 1 and 3 get a plus sign; every other bill type is shown as a deduction.
            // Example: changeFunds 1250 with type 1 passes 12.5 to MoneyUtil.format and gets a
            // leading plus.
            binding.money.setText("+" + MoneyUtil.format(message.getChangeFunds() / 100f));
        } else {
            binding.money.setText("-" + MoneyUtil.format(message.getChangeFunds() / 100f));
        }

        // Payment method and order number rows exist only for type 1. A payMode other than 1 or 2
        // leaves the payment value unset, and an empty order number shows placeholder text.
        if (message.getMsgType() == 1) {
            TextBean textBean = new TextBean();
            textBean.setLeftName("付款方式");
            int payMode = message.getPayMode();
            if (payMode == 1) {
                textBean.setRightValue("支付宝");
            } else if (payMode == 2) {
                textBean.setRightValue("微信");
            }
            infoList.add(textBean);

            textBean = new TextBean();
            textBean.setLeftName("订单号");
            textBean.setRightValue(StringUtils.isEmpty(message.getOrderNumber()) ? "无" : message.getOrderNumber());
            infoList.add(textBean);
        }

        TextBean textBean = new TextBean();
        textBean.setLeftName("账单分类");
        // Types 14 and 15 have no case here, so their category row keeps an unset value.
        switch (message.getMsgType()) {
            case 1:
                textBean.setRightValue("账户充值");
                break;
            case 2:
                textBean.setRightValue("定时扣费");
                break;
            case 3:
                textBean.setRightValue("人工补款");
                break;
            case 4:
                textBean.setRightValue("人工扣款");
                break;
            case 11:
                textBean.setRightValue("租用费用");
                break;
            case 24:
                textBean.setRightValue("预约费用");
                break;
        }
        infoList.add(textBean);

        textBean = new TextBean();
        textBean.setLeftName("创建时间");
        textBean.setRightValue(StringUtils.isEmpty(message.getCreateBillTime()) ? "无" : message.getCreateBillTime());
        infoList.add(textBean);

        textBean = new TextBean();
        textBean.setLeftName("账户余额");
        // The balance uses the same division by 100 as the amount and appends a currency suffix,
        // so 5000 becomes 50.0 before formatting.
        textBean.setRightValue(MoneyUtil.format(message.getFunds() / 100f) + "元");
        infoList.add(textBean);

        // Every bill type except 1 gets a remark row, with placeholder text when the remark is
        // empty.
        if (message.getMsgType() > 1) {
            textBean = new TextBean();
            textBean.setLeftName("备注");
            textBean.setRightValue(StringUtils.isNotEmpty(message.getRemark()) ? message.getRemark() : "无");
            infoList.add(textBean);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        detailAdapter = new TextAdapter(mContext, infoList);
        binding.recyclerView.setAdapter(detailAdapter);
    }

    /**
     * Fills pageTwo for non-bill types; msgType chooses both the button label and the click
     * action.
     */
    private void bindActionMessage() {
        GlideUtils.loadWithPlaceholder(mContext, message.getPicUrl(), binding.iconTwo);
        binding.nameTwo.setText(message.getTwoName());

        switch (message.getMsgType()) {
            case 5:
                binding.rightButton.setText("充值");
                break;
            case 6:
                binding.rightButton.setText("重发短信");
                break;
            case 7:
                binding.rightButton.setText("包裹处理");
                break;
            case 9:
                binding.rightButton.setText("立即更新");
                break;
            default:
                // Types without a label here, including unknown codes, hide the button entirely.
                binding.rightButton.setVisibility(View.GONE);
                break;
        }

        binding.time.setText(message.getCreateBillTime());
        binding.content.setText(message.getRemindContent());

        // The click switch re-reads msgType and acts only for 5, 6 and 9, so a click on any other
        // type matches no case.
        binding.rightButton.setOnClickListener(view -> {
            switch (message.getMsgType()) {
                case 5: {
                    startActivity(new Intent(mContext, ChargeActivity.class));
                    break;
                }
                case 6: {
                    startActivity(new Intent(mContext, CourierMessageActivity.class));
                    break;
                }
                case 9: {
                    //更新下载
                    RxPermissions rxPermissions = new RxPermissions(SystemMessageInfoActivity.this);
                    // Read and write storage permissions are requested together, and
                    // UpdateServiceStarter receives the result.
                    rxPermissions
                            .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new UpdateServiceStarter(SystemMessageInfoActivity.this));
                }
            }
        });

    }

    private void showBillSection() {
        binding.pageOne.setVisibility(View.VISIBLE);
        bindBillInfo();
    }

    private void showActionSection() {
        binding.pageTwo.setVisibility(View.VISIBLE);
        bindActionMessage();
    }

    /**
     * pageThree is shown even when there is no announcement. The title and body are set only when
     * the content is non-empty, and Html.fromHtml turns the markup into styled text.
     */
    private void showAnnouncementSection() {
        binding.pageThree.setVisibility(View.VISIBLE);

        if (announcement != null && !StringUtils.isEmpty(announcement.getContent())) {
            binding.noticeTitle.setText(announcement.getTitle());
            binding.notice.setText(Html.fromHtml(announcement.getContent()));
        }
    }

    /**
     * Called only when come_page is not 0; it does nothing when announcement is null.
     */
    private void markAnnouncementRead() {
        // A missing id also skips the request, because AnnouncementId is the only item-specific
        // parameter sent.
        if (announcement == null || announcement.getAnnouncementId() == null) {
            return;
        }
        // Station params plus the id are built into a request body with the account token by
        // TgaLogger.buildBody. Success is ignored and failures are only logged, so the page never
        // reacts to the outcome.
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        params.put("AnnouncementId", announcement.getAnnouncementId() + "");
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().updateAnnouncementStatus(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {

            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("TGA", code + "-updateSystemStatus-" + message);
            }
        });
    }

    /**
     * Called from initData only when message is not null.
     */
    private void markMessageRead() {
        Map<String, String> params = AccountHelper.buildStationParams(mContext);
        // UniqueId is sent as text through string concatenation; the response is handled the same
        // way as for announcements.
        params.put("UniqueId", message.getUniqueId() + "");
        RequestBody requestBody = TgaLogger.buildBody(params, AccountHelper.getToken());
        HttpApiHelper.Companion.unwrapResponse(HttpApiHelper.Companion.getInstance().getCommonApi().updateMessageStatus(requestBody)).subscribe(new ErrorHandlingObserver<ResponseBooleanBean>() {
            @Override
            public void onSuccess(ResponseBooleanBean result) {
            }

            @Override
            public void onFailure(int code, String message) {
                Log.e("TGA", code + "-updateSystemStatus-" + message);
            }
        });
    }

    @Override
    protected String getTitleText() {
        // Besides building the title, this method sets comePage. Without the extra, comePage stays
        // 0 and the page opens in message mode.
        if (getIntent().hasExtra("come_page")) {
            comePage = getIntent().getIntExtra("come_page", 0);
        }
        return comePage == 0 ? "消息详情" : "公告详情";
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        // Each extra is read only when present, so message or announcement stays null otherwise.
        // initData then skips the message section, or the announcement section shows no text.
        if (getIntent().hasExtra("SystemMessageBean")) {
            message = (SystemMessageBean) getIntent().getSerializableExtra("SystemMessageBean");
        }
        if (getIntent().hasExtra("AnnouncementBean")) {
            announcement = (AnnouncementBean) getIntent().getSerializableExtra("AnnouncementBean");
        }
    }

    @Override
    protected void initData() {
        // A null message in message mode shows no section and sends no read report.
        if (comePage == 0) {
            if (message != null) {
                // These eight codes are bill types. Every other code, including unknown ones, goes
                // to the action section.
                switch (message.getMsgType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 11:
                    case 14:
                    case 15:
                    case 24:
                        showBillSection();
                        break;
                    default:
                        showActionSection();
                        break;
                }
                // The read status is reported after the section is built, whichever section was
                // chosen.
                markMessageRead();
            }
        } else {
            showAnnouncementSection();
            markAnnouncementRead();
        }
    }

    @Override
    protected SystemMessageInfoBinding createContentBinding() {
        return SystemMessageInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public BasePresenter createPresenter() {
        // There is no presenter; the read reports call HttpApiHelper directly.
        return null;
    }
}
