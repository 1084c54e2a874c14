/*
 * Binds each MessageBean of an SMS notification list into one row. Each row shows a zero-padded
 * count, the courier company name, a logo or checked mark, the pickup code, a status label
 * coloured by msgStatus, the receiver's mobile, the waybill number and the time. Company names and
 * logos come from ExpressCompanyDao, keyed by expressCompanyId. The edit button reads the same
 * msgStatus the label shows: it either rejects the tap with a toast or opens EditMessageActivity
 * for a result. The hosting Activity gets that result under request code 1001.
 */
package com.brirafen.couriers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brirafen.courier.db.bean.MessageBean;
import com.brirafen.courier.db.dao.ExpressCompanyDao;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.couriers.view.message.activity.EditMessageActivity;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.util.ToastUtils;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.List;

public class MessageStateAdapter extends BaseRecycleAdapter<MessageBean> {

    public MessageStateAdapter(Context context, List<MessageBean> data) {

        super(context, data, R.layout.item_message_state);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, final MessageBean bean, int position) {

        // Zero-pads the absolute count to at least four digits: 7 becomes "0007", -12 becomes
        // "0012", and 12345 stays "12345".
        holder.setText2(R.id.tv_express_code, String.format("%04d", Math.abs(bean.getTotalCount())));

        // 快递公司
        if (bean.getExpressCompanyId().equals("9999")) {
            // Id "9999" gets this fixed label without a DAO lookup; every other id is resolved to
            // a name through ExpressCompanyDao.getNameById.
            holder.setText2(R.id.item_signle_num_out_company, "内部快递");
        } else {
            holder.setText2(R.id.item_signle_num_out_company, ExpressCompanyDao.getNameById(bean.getExpressCompanyId()));
        }

        // Logo
        ImageView imageView = (ImageView) holder.getView(R.id.iv_express_icon_sms);

        // isSelect is an int flag: 0 shows the company logo, and any other value puts the checked
        // drawable in the same image view, so selection reuses the logo slot.
        if (bean.isSelect() == 0) {
            ImageLoader.loadImage(context, findLogoUrl(bean.getExpressCompanyId()), imageView);
        } else {
            imageView.setImageResource(R.drawable.cb_checked);
        }

        // 取货码
        holder.setText2(R.id.tv_quhuo_code, "取件码 " + bean.getPickupCode());

        // Statuses 1, 4 and 7 and any unlisted value get system_color, while 3 and 6 get
        // phone_color. Cases 2 and 5 set only the text, so the view keeps whatever colour it
        // already had.
        switch (bean.getMsgStatus()) {
            case 1:
                TextView tv_sms_state = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state.setText("未发送");
                tv_sms_state.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
            case 2:
                holder.setText2(R.id.tv_sms_state, "发送中");
                break;
            case 3:
                TextView tv_sms_state3 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state3.setText("成功");
                tv_sms_state3.setTextColor(ContextCompat.getColor(context, R.color.phone_color));
                break;
            case 4:
                TextView tv_sms_state4 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state4.setText("失败");
                tv_sms_state4.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
            case 5:
                holder.setText2(R.id.tv_sms_state, "重新发送中");
                break;
            case 6:
                TextView tv_sms_state6 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state6.setText("重发成功");
                tv_sms_state6.setTextColor(ContextCompat.getColor(context, R.color.phone_color));
                break;
            case 7:
                TextView tv_sms_state7 = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_state7.setText("重发失败");
                tv_sms_state7.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
            default:
                TextView tv_sms_stateDef = (TextView) holder.getView(R.id.tv_sms_state);
                tv_sms_stateDef.setText("未发送");
                tv_sms_stateDef.setTextColor(ContextCompat.getColor(context, R.color.system_color));
                break;
        }

        // 手机号码
        holder.setText2(R.id.tv_phone, bean.getReceiverMobile());

        // 运单号码
        holder.setText2(R.id.tv_express_no, bean.getExpressNo());

        // 发送时间
        holder.setText2(R.id.tv_time_sms, bean.getTime());


        // 重新编辑
        holder.setOnClickListener2(R.id.iv_edit_1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Statuses 2, 5, 6 and 7 block editing. Status 1, 3, 4 and any unlisted value fall
                // through to the edit screen, so a first send that succeeded or failed can still
                // be edited.
                switch (bean.getMsgStatus()) {
                    case 2:
                    case 5:
                    case 6:
                    case 7:
                        ToastUtils.show(context, "该运单状态无法重新编辑!");
                        break;
                    case 1:
                    default:

                        // The extras carry the row's company id, waybill number, pickup code,
                        // mobile and station id, plus a fixed distributeWay of 202 for the edit
                        // screen to read.
                        Intent intent = new Intent(context, EditMessageActivity.class);
                        intent.putExtra("company", bean.getExpressCompanyId());
                        intent.putExtra("smsNumber", bean.getExpressNo());
                        intent.putExtra("quhuoCode", bean.getPickupCode());
                        intent.putExtra("phoneNumber", bean.getReceiverMobile());
                        intent.putExtra("distributeWay", 202);
                        intent.putExtra("stationId", bean.getStationId());

                        ((Activity) context).startActivityForResult(intent, 1001);

                        break;
                }
            }
        });

    }

    /**
     * Passes 0 as the second lookup argument and returns an empty string when no company is found,
     * so the image loader receives "" rather than null.
     */
    private String findLogoUrl(String expressCompanyId) {
        ExpressCompany company = ExpressCompanyDao.findCompany(expressCompanyId, 0);
        return company != null ? company.getLogoUrl() : "";
    }
}
