/*
 * Renders express-order rows into get_order_item3: text details, a photo area that opens a
 * PhotoPopup, a company logo, and a darkened, blurred copy of that logo as the card background. A
 * tap on the row opens DelayDetailActivity. Logos are found by company name in the list filled by
 * setCompanies, so until it is called lookups return "" and the background falls back to
 * R.drawable.bklur. The background's Glide target is stored as a tag on its ImageView, so a
 * rebound view can cancel the load it started earlier.
 */
package com.brirafen.couriers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brirafen.couriers.db.bean.ExpressOrderBean;
import com.brirafen.couriers.db.entity.ExpressCompany;
import com.brirafen.couriers.util.BlurUtils;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.work.activity.DelayDetailActivity;
import com.brirafen.couriers.widget.dialog.PhotoPopup;
import com.brirafen.jd.courier.R;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ExpressOrderAdapter2 extends BaseRecyclerAdapter<ExpressOrderBean> {

    /**
     * Starts empty rather than null, so getLogoUrlByName returns "" before setCompanies has been
     * called.
     */
    private List<ExpressCompany> companies = new ArrayList<>();

    public ExpressOrderAdapter2(Context context, List<ExpressOrderBean> data) {
        super(context, data, R.layout.get_order_item3);
    }

    @Override
    protected void convert(final Context context, final ViewHolder holder, final ExpressOrderBean bean, int index) {
        holder.setText2(R.id.tv_express_companys, bean.getExpressCompanyName());
        holder.setText2(R.id.tv_express, bean.getExpressNo());
        holder.setText2(R.id.tv_telephone, bean.getReceiverMobile());
        holder.setText2(R.id.tv_station_name, bean.getStationName());
        holder.setText2(R.id.tv_huohao, bean.getShelfNo());
        // Joins device code, subsidiary code and cell number with dashes, leaving the middle part
        // blank when the subsidiary code is empty, e.g. "D01--12".
        holder.setText2(R.id.tv_stay_type, bean.getDeviceCode() + "-"
                + (StringUtils.isEmpty(bean.getSubsidiaryCode()) ? "" : bean.getSubsidiaryCode()) + "-"
                + bean.getCellSn());
        holder.setText2(R.id.tv_duanxin_status, bean.getMsgStatusCn());
        holder.setText2(R.id.tv_qidandan_type, bean.getExpressOutTypeCn());
        // Each time field falls back to "暂无" when empty and each operator field to "无"; both
        // branches write the text because the row view may hold a previous order's values.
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

        // Visibility is set in both branches because rows are reused; without the VISIBLE branch a
        // recycled row hidden for an order without photos would stay hidden.
        if (StringUtils.isEmpty(bean.getPhoto())) {
            holder.findView(R.id.rl_picture).setVisibility(View.GONE);
        } else {
            holder.findView(R.id.rl_picture).setVisibility(View.VISIBLE);
            holder.findView(R.id.rl_picture).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> photos = new ArrayList<>();

                    // The photo field holds comma-separated URLs: "a.jpg,b.jpg" gives two photos
                    // and the popup opens at index 0. The cast needs the adapter's context to be
                    // an Activity.
                    String[] photosArray = bean.getPhoto().split(",");
                    for (int i = 0; i < photosArray.length; i++) {
                        photos.add(photosArray[i]);
                    }
                    new PhotoPopup((Activity) context, photos, holder.findView(R.id.rl_picture), 0);
                }
            });
        }

        String logoUrl = getLogoUrlByName(bean.getExpressCompanyName());

        GlideUtils.loadWithLogo(context, getLogoUrlByName(bean.getExpressCompanyName()), (ImageView) holder.findView(R.id.civ_icon));
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        // An empty logo URL loads the bklur drawable resource instead, so the background still
        // gets a blurred image.
        builder.load(StringUtils.isEmpty(logoUrl) ? Integer.valueOf(R.drawable.bklur) : logoUrl);
        final ImageView background = (ImageView) holder.findView(R.id.iv_background);
        // Clears the target stored on this view by an earlier bind; otherwise a slower earlier
        // load for another order could finish later and draw the wrong background.
        Object previous = background.getTag(R.id.iv_background);
        if (previous instanceof SimpleTarget) {
            Glide.with(context).clear((SimpleTarget<?>) previous);
        }
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Darkens the loaded logo with strength 10, blurs it with parameters 10 and 10,
                // then hands the result to Glide to set into the background view.
                bitmap = BlurUtils.blurThumbnail(BlurUtils.addDarkOverlay(bitmap, 10), 10, 10);
                Glide.with(context).load(bitmap).into(background);
            }
        };
        // Stored under the view's own id as tag key, so the next bind of this view finds and
        // clears it.
        background.setTag(R.id.iv_background, target);
        builder.apply(GlideUtils.cacheNoneOptions).into(target);
        holder.setOnClickListener2(R.id.rl_to_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the express number as OrderId together with the send order id and company
                // id.
                context.startActivity(new Intent(context, DelayDetailActivity.class).
                        putExtra("OrderId", bean.getExpressNo()).
                        putExtra("SendOrderId", bean.getSendOrderId()).
                        putExtra("ExpressCompanyId", bean.getExpressCompanyId()));
            }
        });
    }

    /**
     * Linear search by exact name equality; returns the first matching company's logo URL, or ""
     * when none matches.
     */
    private String getLogoUrlByName(String name) {
        String url = "";
        if (companies != null) {
            for (ExpressCompany company : companies) {
                if (company.getExpressName().equals(name)) {
                    url = company.getLogoUrl();
                    break;
                }
            }
        }

        return url;
    }

    /**
     * A null argument leaves the current list untouched; otherwise the contents are copied into
     * the adapter's own list. The adapter does not refresh here, so rows already bound keep their
     * old logos until they are bound again.
     */
    public void setCompanies(List<ExpressCompany> companies) {
        if (companies != null) {
            this.companies.clear();
            this.companies.addAll(companies);
        }
    }
}
