/*
 * Binds each JiJianBean record into an order_send_item row, filling text fields from the bean and
 * loading a company logo twice: once into the icon view, and once as a bitmap that is shrunk and
 * blurred into the background view. The logo URL is looked up by company name in a list that the
 * host fills through setExpressCompanies. Until that list holds a match, the lookup yields an
 * empty URL and the Glide request falls back to the bundled commonlogo drawable. The weight field
 * shows the stored charge weight divided by 1000.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.courier.db.bean.JiJianBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;
import com.tencent.mm.opensdk.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class SearchSendAdapter extends BaseRecycleAdapter<JiJianBean> {
    /**
     * Company list searched by findLogoUrl; it starts empty and is never null, because
     * setExpressCompanies only refills it in place.
     */
    private List<ExpressCompany> expressCompanies = new ArrayList<>();
    public SearchSendAdapter(Context context, List<JiJianBean> dataList) {
        super(context, dataList, R.layout.order_send_item);
    }

    @Override
    protected void convert(final Context context, BaseViewHolder holder, JiJianBean item, final int position) {
        holder.setText2(R.id.tv_express, item.getExpressCompanyName());
        holder.setText2(R.id.tv_express_number, item.getExpressNo());
        // The cast to double comes before the division so the fraction survives; for example, a
        // charge weight of 1500 gives 1.5.
        double vivitymundi = (double) item.getChargeWeight() / 1000;
        Log.e("", "------" + vivitymundi + "-----" + item.getChargeWeight());
        holder.setText2(R.id.tv_weight, vivitymundi + "");
        String money = "" + item.getPostOrderAmount();
        holder.setText2(R.id.tv_daishoukuan_money, "" + money);
        holder.setText2(R.id.tv_station_name, item.getStationName());

        // Only types 1 to 4 write the label; any other value leaves the field as it was.
        switch (item.getPostOrderType()){
            case 1:
                holder.setText2(R.id.tv_lanjan_type,"");
                break;
            case 2:
                holder.setText2(R.id.tv_lanjan_type,"");
                break;
            case 3:
                holder.setText2(R.id.tv_lanjan_type,"");
                break;
            case 4:
                holder.setText2(R.id.tv_lanjan_type,"");
                break;
        }
        // Only payment types 1 to 3 write this field; other values leave it unchanged.
        if (item.getPaymentType() == 1){
            holder.setText2(R.id.tv_pay_style,"");
        } else if (item.getPaymentType() == 2){
            holder.setText2(R.id.tv_pay_style,"");
        }else if (item.getPaymentType() == 3){
            holder.setText2(R.id.tv_pay_style,"");
        }
        // Waybill type 1 hides the rl_send and ll_get sections and every other type shows them;
        // because both branches set visibility, a reused row never keeps the previous item's
        // state.
        if (item.getWayBillType() == 1) {
            holder.setText2(R.id.tv_miandan_style, "");
            holder.setVisible(R.id.rl_send,false);
            holder.setVisible(R.id.ll_get,false);
        }else {
            holder.setText2(R.id.tv_miandan_style, "");
            holder.setVisible(R.id.rl_send,true);
            holder.setVisible(R.id.ll_get,true);
        }
        holder.setText2(R.id.tv_send_people, item.getSenderName());
        holder.setText2(R.id.tv_phone_number, item.getSenderMobile());
        holder.setText2(R.id.tv_get_name, item.getReceiverName());
        holder.setText2(R.id.tv_station_name, item.getStationName());
        holder.setText2(R.id.tv_send_time, item.getUpdateTime());
        holder.setText2(R.id.tv_operate_people, item.getOperatorName());
        holder.setText2(R.id.tv_get_address_1, item.getReceiverFullAddress());


        // Exact name match against the stored companies; the result is an empty string when
        // nothing matches.
        String logoUrl = findLogoUrl(item.getExpressCompanyName());
        ImageLoader.loadIcon(context, logoUrl, (ImageView) holder.getView(R.id.civ_icon));
        // The logo is loaded again as a raw bitmap so it can be processed before display; when the
        // URL is empty, the commonlogo drawable is blurred instead.
        Glide.with(context)
                .asBitmap()
                .load(StringUtils.isNotEmpty(logoUrl) ? logoUrl : R.drawable.commonlogo)
                .apply(ImageLoader.requestOptions)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The same radius feeds the shrink step and both blur arguments; the
                        // blurred result is handed back to Glide to show in iv_background.
                        int radius = 10;
                        Bitmap bitmap = BitmapUtils.shrink(resource, radius);
                        bitmap = BitmapUtils.blur(bitmap, radius, radius);
                        ImageView imageView = holder.getView(R.id.iv_background);
                        Glide.with(context)
                                .load(bitmap)
                                .into(imageView);
                    }
                });

    }

    /**
     * A null list is ignored and the previous companies stay; otherwise the contents are replaced
     * in place. No notify call is made, so rows that are already bound keep their logos until they
     * bind again.
     */
    public void setExpressCompanies(List<ExpressCompany> list) {
        if (list != null) {
            expressCompanies.clear();
            expressCompanies.addAll(list);
        }
    }

    /**
     * Linear scan that returns the logo URL of the first company whose express name equals the
     * given name, so the earliest entry wins when names repeat.
     */
    private String findLogoUrl(String name) {
        if (expressCompanies != null) {
            for (ExpressCompany expressCompany : expressCompanies) {
                if (expressCompany.getExpressName().equals(name)) {
                    return expressCompany.getLogoUrl();
                }
            }
        }
        return "";
    }
}
