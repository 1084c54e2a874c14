/*
 * Binds ExpressOrderBean rows of a parcel search into a detail card. A card shows company,
 * waybill, mobile, station, shelf and status texts, three timestamps with their operators, an
 * optional photo area, a logo, a blurred backdrop and a link to the detail screen. Logos are found
 * by company name in a list the caller copies in with setExpressCompanies. That list must be set
 * before rows are bound, or logos come out empty. Missing times show "暂无" and missing operators
 * show "无".
 */
package com.brirafen.couriers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.request.a.f;
import com.bumptech.glide.request.b.d;
import com.brirafen.courier.db.bean.ExpressOrderBean;
import com.brirafen.courier.db.entity.ExpressCompany;
import com.brirafen.couriers.utils.BitmapUtils;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.couriers.view.work.activity.DelayDetailActivity;
import com.brirafen.couriers.widget.dialog.PictureDialog;
import com.brirafen.jd.courier.R;
import com.lwb.framelibrary.adapter.BaseRecycleAdapter;
import com.lwb.framelibrary.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchGetOrderAdapter3 extends BaseRecycleAdapter<ExpressOrderBean> {

    /**
     * Never null: it starts empty, and setExpressCompanies only replaces its contents, so
     * getLogoUrlByName can read it at any time.
     */
    private List<ExpressCompany> expressCompanies = new ArrayList<>();

    public SearchGetOrderAdapter3(Context context, List<ExpressOrderBean> data) {

        super(context, data, R.layout.get_order_item3);
    }

    @Override
    protected void convert(final Context context, final BaseViewHolder holder, final ExpressOrderBean bean, int position) {

        holder.setText2(R.id.tv_express_companys, bean.getExpressCompanyName());

        holder.setText2(R.id.tv_express, bean.getExpressNo());
        holder.setText2(R.id.tv_telephone, bean.getReceiverMobile());
        holder.setText2(R.id.tv_station_name, bean.getStationName());
        holder.setText2(R.id.tv_huohao, bean.getShelfNo());
        holder.setText2(R.id.tv_stay_type, bean.getExpressInTypeCn());

        holder.setText2(R.id.tv_duanxin_status, bean.getMsgStatusCn());
        holder.setText2(R.id.tv_qidandan_type, bean.getExpressOutTypeCn());


        /* 时间 */
        if (StringUtils.isEmpty(bean.getArriveStationTime())) {
            holder.setText2(R.id.tv_diandan_time, "暂无");
        } else {
            holder.setText2(R.id.tv_diandan_time, bean.getArriveStationTime());
        }

        if (StringUtils.isEmpty(bean.getExpressInTime())) {
            holder.setText2(R.id.tv_expatre_time, "暂无");
        } else {
            holder.setText2(R.id.tv_expatre_time, bean.getExpressInTime());
        }

        if (StringUtils.isEmpty(bean.getExpressOutTime())) {
            holder.setText2(R.id.tv_qidandan_time, "暂无");
        } else {
            holder.setText2(R.id.tv_qidandan_time, bean.getExpressOutTime());
        }


        /* 操作人 */
        if (StringUtils.isEmpty(bean.getArriveStationOperator())) {
            holder.setText2(R.id.tv_diandan_user, "无");
        } else {
            holder.setText2(R.id.tv_diandan_user, bean.getArriveStationOperator());
        }

        if (StringUtils.isEmpty(bean.getExpressInOperator())) {
            holder.setText2(R.id.tv_expatre_user, "无");
        } else {
            holder.setText2(R.id.tv_expatre_user, bean.getExpressInOperator());
        }

        if (StringUtils.isEmpty(bean.getExpressOutOperator())) {
            holder.setText2(R.id.tv_qiandan_user, "无");
        } else {
            holder.setText2(R.id.tv_qiandan_user, bean.getExpressOutOperator());
        }

        /* 暂存照片 */
        if (StringUtils.isEmpty(bean.getPhoto())) {
            holder.getView(R.id.rl_picture).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.rl_picture).setVisibility(View.VISIBLE);
            holder.getView(R.id.rl_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // 图片
                    List<String> phpts = new ArrayList<>();

                    // The photo field holds comma-separated entries, so "a.jpg,b.jpg" yields two
                    // pictures. split drops trailing empty parts, so "a.jpg," yields one.
                    String[] them = bean.getPhoto().split(",");
                    for (int i = 0; i < them.length; i++) {
                        phpts.add(them[i]);
                    }

                    // The dialog is given the photo area view and index 0; the context must be an
                    // Activity, or the cast throws.
                    new PictureDialog((Activity) context, phpts, holder.getView(R.id.rl_picture), 0);
                }
            });
        }

        // 加载Logo
        String logoUrl = getLogoUrlByName(bean.getExpressCompanyName());
        ImageLoader.loadImage(context, getLogoUrlByName(bean.getExpressCompanyName()), (ImageView) holder.getView(R.id.civ_icon));

        // 模糊高斯模糊
        c_2.b(context).f()
                .a(StringUtils.isEmpty(logoUrl) ? (Object) Integer.valueOf(R.drawable.bklur) : (Object) logoUrl).a(ImageLoader.requestOptions).a(new f<Bitmap>() {
            @Override
            public void a(Bitmap resource, d<? super Bitmap> transition) {

                // The delivered bitmap goes through BitmapUtils.blur with 10 and then
                // BitmapUtils.scale with 10 and 10, and the result is handed to the same loader
                // with iv_background.
                resource = BitmapUtils.blur(resource, 10);
                Bitmap map = BitmapUtils.scale(resource, 10, 10);

                // The view is looked up when the callback fires, not at bind time.
                ImageView imageView = (ImageView) holder.getView(R.id.iv_background);
                c_2.b(context).a(map).a(imageView);
            }
        });

        holder.setOnClickListener2(R.id.rl_to_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the waybill number under the key "OrderId", plus the
                // company id.
                context.startActivity(new Intent(context, DelayDetailActivity.class)
                        .putExtra("OrderId", bean.getExpressNo())
                        .putExtra("ExpressCompanyId", bean.getExpressCompanyId()));
            }
        });
    }

    /**
     * A null list is ignored and the previous companies stay. A non-null list is copied, so later
     * changes to the caller's list have no effect. No refresh is triggered, so rows that are
     * already bound keep their logos until they are bound again.
     */
    public void setExpressCompanies(List<ExpressCompany> expressCompanies) {

        if (expressCompanies != null) {
            this.expressCompanies.clear();
            this.expressCompanies.addAll(expressCompanies);
        }
    }

    /**
     * Compares names exactly and case-sensitively with equals, and returns the first matching
     * company's logo URL, or "" when none matches.
     */
    private String getLogoUrlByName(String key) {
        if (expressCompanies != null) {
            for (ExpressCompany company : expressCompanies) {
                if (company.getExpressName().equals(key)) {
                    return company.getLogoUrl();
                }
            }
        }
        return "";
    }
}
