/*
 * Shows an endlessly scrolling strip of header cards. Each card is either a panel of daily courier
 * counts and money totals or a single picture, chosen per item by whether picUrl is empty. The
 * reported item count is Integer.MAX_VALUE, and each bound position is wrapped onto the real list
 * with a modulo, so the same entries repeat as the user scrolls. The context is stored when a
 * holder is created and reused while binding.
 */
package com.brirafen.couriers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brirafen.couriers.bean.HeadDataBean;
import com.brirafen.couriers.utils.StringUtils;
import com.brirafen.couriers.utils.glide.ImageLoader;
import com.brirafen.jd.courier.R;

import java.util.List;

public class FunctionHeadAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Must be assigned before the first bind, since its size sets the modulo; an empty list makes
     * bindHolder do nothing, so cards stay as inflated.
     */
    public List<HeadDataBean> headDataList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public FunctionHeadAdapter.ViewHolder createHolder(ViewGroup parent, int viewType) {
        // The stored context is what bindHolder later uses for the window service and Glide, so
        // binding depends on a holder having been created first.
        context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.function_banner_item, parent, false);
        return new FunctionHeadAdapter.ViewHolder(view);
    }

    public void bindHolder(FunctionHeadAdapter.ViewHolder holder, int position) {
        if (headDataList.size() != 0) {
            // Maps the very large adapter position onto the list; for example, with 3 entries,
            // position 7 becomes 7 % 3 = 1.
            position %= headDataList.size();
            // Entries without a picture show the stats panel and hide the image, and entries with
            // one do the opposite. Both views are set on each bind because holders are reused.
            if (StringUtils.isEmpty(headDataList.get(position).getPicUrl())) {
                holder.dataLayout.setVisibility(View.VISIBLE);
                holder.image.setVisibility(View.GONE);
                ViewGroup.LayoutParams layoutParams = holder.dataLayout.getLayoutParams();
                // The card width is 70% of the display width, truncated to an int; for example, a
                // 1080 px display gives 756.
                layoutParams.width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.7);
                holder.dataLayout.setLayoutParams(layoutParams);
                holder.paijianText.setText("今日派件：" + headDataList.get(position).getDispatchCount() + "件");
                holder.failText.setText("短信失败：" + headDataList.get(position).getMessageError() + "件");
                holder.shoujianText.setText("今日揽件：" + headDataList.get(position).getPackageCount() + "件");
                holder.noQiandanText.setText("待出库数：" + headDataList.get(position).getWaitOutCount() + "件");

                holder.inMoneyText.setText("今日收入：" + headDataList.get(position).getGetMoney() + "元");
                holder.meMoneyText.setText("今日消费：" + headDataList.get(position).getOutMoney() + "元");
            } else {
                holder.dataLayout.setVisibility(View.GONE);
                holder.image.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
                layoutParams.width = (int) (((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() * 0.7);

                holder.image.setLayoutParams(layoutParams);
                // The picture is loaded with Glide using the shared request options from
                // ImageLoader.
                Glide.with(context).load(headDataList.get(position).getPicUrl()).apply(ImageLoader.requestOptions)
                        .into(holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A practically unbounded count lets the strip keep scrolling forward; actual entries are
        // reached only through the modulo in bindHolder.
        return Integer.MAX_VALUE;
    }

    /**
     * Looks up the panel's text views and image once per inflated card, so binding can reuse them.
     */
    protected class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout dataLayout;
        TextView paijianText;
        TextView failText;
        TextView inMoneyText;
        TextView shoujianText;
        TextView noQiandanText;
        TextView meMoneyText;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            dataLayout = (LinearLayout) itemView.findViewById(R.id.function_head_data);
            paijianText = (TextView) itemView.findViewById(R.id.function_head_paijian);
            failText = (TextView) itemView.findViewById(R.id.function_head_fail);
            inMoneyText = (TextView) itemView.findViewById(R.id.function_head_in_money);
            shoujianText = (TextView) itemView.findViewById(R.id.function_head_shoujian);
            noQiandanText = (TextView) itemView.findViewById(R.id.function_head_no_qiandan);
            meMoneyText = (TextView) itemView.findViewById(R.id.function_head_me_money);
            image = (ImageView) itemView.findViewById(R.id.function_head_img);
        }
    }
}
