/*
 * Binds each MessageBean into an item_message_state row. The row shows a zero-padded number, the
 * courier company name and logo, the pickup code, a colored send status, the phone, the waybill
 * number and the time. Company names and logos are looked up by id through ExpressCompanyUtils.
 * The edit button opens the message in EditMessageActivity for a result, unless its status is 2,
 * 5, 6 or 7.
 */
package com.brirafen.couriers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brirafen.couriers.data.express.ExpressCompanyUtils;
import com.brirafen.couriers.db.bean.MessageBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.message.activity.EditMessageActivity;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.List;

public class SmsMessageAdapter extends BaseRecyclerAdapter<MessageBean> {

    public SmsMessageAdapter(Context context, List<MessageBean> list) {
        super(context, list, R.layout.item_message_state);
    }

    /**
     * Returns the logo URL of the company with this id. When no company is found it returns an
     * empty string, which is still passed to GlideUtils.
     */
    private String getCompanyLogoUrl(String expressCompanyId) {
        String expressCompanyLogoUrl = "";

        ExpressCompany company = ExpressCompanyUtils.getCompanyById(expressCompanyId);

        if (company != null) {
            expressCompanyLogoUrl = company.getLogoUrl();
        }

        return expressCompanyLogoUrl;
    }

    @Override
    protected void convert(Context context, ViewHolder holder, MessageBean bean, int position) {
        //显示编号
        int num = bean.getTotalCount();
        // Shows the absolute count padded to four digits, so 7 and -7 both become "0007", while
        // 12345 stays "12345".
        holder.setText2(R.id.tv_express_code, String.format("%04d", Math.abs(num)));
        //运单公司
        if (bean.getExpressCompanyId().equals("9999")) {
            // The id "9999" gets a fixed internal-express label instead of a company lookup.
            holder.setText2(R.id.item_signle_num_out_company, "内部快递");
        } else {
            holder.setText2(R.id.item_signle_num_out_company, ExpressCompanyUtils.getCompanyName(bean.getExpressCompanyId()
            ));
        }
        //状态图标
        ImageView ivIcon = (ImageView) holder.findView(R.id.iv_express_icon_sms);

        // 0 shows the company logo; any other value shows the checked-box image instead.
        if (bean.isSelect() == 0) {
            GlideUtils.loadWithLogo(context, getCompanyLogoUrl(bean.getExpressCompanyId()), ivIcon);
        } else {
            ivIcon.setImageResource(R.drawable.cb_checked);
        }
        //取货码
        holder.setText2(R.id.tv_quhuo_code, "取件码 " + bean.getPickupCode());
        //信息状态
        switch (bean.getMsgStatus()) {
            // Statuses 1, 4, 7 and unknown values use system_color, and 3 and 6 use phone_color.
            // Statuses 2 and 5 set only the text, so their color stays as the recycled view last
            // had it.
            case 1:
                TextView tvState = (TextView) holder.findView(R.id.tv_sms_state);
                tvState.setText("未发送");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
            case 2:
                holder.setText2(R.id.tv_sms_state, "发送中");
                break;
            case 3:
                // tvState is declared in case 1, but all switch cases share one scope, so later
                // cases assign it instead of declaring it again.
                tvState = (TextView) holder.findView(R.id.tv_sms_state);
                tvState.setText("成功");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.phone_color));
                break;
            case 4:
                tvState = (TextView) holder.findView(R.id.tv_sms_state);
                tvState.setText("失败");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
            case 5:
                holder.setText2(R.id.tv_sms_state, "重新发送中");
                break;
            case 6:
                tvState = (TextView) holder.findView(R.id.tv_sms_state);
                tvState.setText("重发成功");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.phone_color));
                break;
            case 7:
                tvState = (TextView) holder.findView(R.id.tv_sms_state);
                tvState.setText("重发失败");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
            // Any other status shows the same unsent label and color as status 1.
            default:
                tvState = (TextView) holder.findView(R.id.tv_sms_state);
                tvState.setText("未发送");
                tvState.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
        }
        //手机号码
        holder.setText2(R.id.tv_phone, bean.getReceiverMobile());
        //快递单号
        holder.setText2(R.id.tv_express_no, bean.getExpressNo());
        //时间
        holder.setText2(R.id.tv_time_sms, bean.getTime());
        //点击事件
        holder.setOnClickListener2(R.id.iv_edit_1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The status is read from the bean when the button is clicked, not when the row
                // was bound.
                int msgStatus = bean.getMsgStatus();

                // Statuses 2, 5, 6 and 7 block editing with a toast; 1, 3, 4 and any other value
                // open the editor.
                if (!(msgStatus == 2 || msgStatus == 5 || msgStatus == 6 || msgStatus == 7)) {
                    // The context must be an Activity, because it is cast to one to start the
                    // editor for a result with request code 1001.
                    Intent intent = new Intent(context, EditMessageActivity.class);
                    // The company id, waybill number, pickup code, phone and station id go to the
                    // editor as extras, together with a fixed distributeWay of 202.
                    intent.putExtra("company", bean.getExpressCompanyId());
                    intent.putExtra("smsNumber", bean.getExpressNo());
                    intent.putExtra("quhuoCode", bean.getPickupCode());
                    intent.putExtra("phoneNumber", bean.getReceiverMobile());
                    intent.putExtra("distributeWay", 202);
                    intent.putExtra("stationId", bean.getStationId());
                    ((Activity) context).startActivityForResult(intent, 1001);
                } else {
                    ToastUtils.showSingleToast(context, "该运单状态无法重新编辑!");
                }


            }
        });
    }
}
