/*
 * Builds the courier's "mine" page: a profile header plus a menu list of IconItem rows supplied by
 * the presenter. Row 0 shows the formatted balance and row 5 shows a count. Tapping a row picks
 * the screen to open by its key text, and most targets first pass
 * AccountHelper.checkAccountStatus. initData wires the list and calls startScan. onResume calls
 * stopScan and then reset while the fragment is not hidden. showTradeInfo writes a new balance
 * into the app's user info and its cache, then redraws the header and row 0.
 */
package com.brirafen.couriers.view.mine.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import recycler.adapter.BaseRecyclerAdapter;
import recycler.adapter.ViewHolder;
import com.brirafen.couriers.MyApplication;
import com.brirafen.couriers.bean.TotalCountBean;
import com.brirafen.couriers.binding.FragmentCourierMineBinding;
import com.brirafen.couriers.data.cache.UserCacheManager;
import com.brirafen.couriers.db.bean.IconItem;
import com.brirafen.couriers.db.bean.WalletTradeInfoBean;
import com.brirafen.couriers.db.entity.UserInfo;
import com.brirafen.couriers.contract.ScanPresenter;
import com.brirafen.couriers.contract.WalletView2;
import com.brirafen.couriers.presenter.MinePresenter;
import com.brirafen.couriers.util.AccountHelper;
import com.brirafen.couriers.util.MoneyUtil;
import com.brirafen.couriers.util.StringUtils;
import com.brirafen.couriers.utils.glide.GlideUtils;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.deliver.BoxLoginActivity;
import com.brirafen.couriers.view.mine.activity.AccountDetailActivity;
import com.brirafen.couriers.view.mine.activity.AppDetailActivity;
import com.brirafen.couriers.view.mine.activity.ChooseProductActivity;
import com.brirafen.couriers.view.mine.activity.CouponActivity;
import com.brirafen.couriers.view.mine.activity.MyWalletActivity;
import com.brirafen.couriers.view.mine.activity.SuggestActivity;
import com.brirafen.couriers.view.mine.activity.WorkCodeActivity;
import com.brirafen.couriers.view.work.activity.DataCenterActivity;
import com.brirafen.jd.courier.R;

import java.util.ArrayList;
import java.util.List;

public class MineCourierFragment extends BaseVBFragment<FragmentCourierMineBinding, WalletView2, ScanPresenter<WalletView2>> implements WalletView2, View.OnClickListener {

    public static String TAG = "MineCourierFragment";
    /**
     * Rows shown by menuAdapter. showIcons refills this same list in place, so the adapter keeps
     * seeing it.
     */
    private List<IconItem> menuItems = new ArrayList<>();
    private UserInfo userInfo;
    private BaseRecyclerAdapter<IconItem> menuAdapter;

    @Override
    public FragmentCourierMineBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentCourierMineBinding.inflate(inflater, container, false);
    }

    private void setListeners() {
        binding.userHead.setOnClickListener(this);
        binding.telephoneLayout.setOnClickListener(this);
    }

    /**
     * Takes the user info from the application each time. The name falls back to the account
     * mobile when the real name is empty.
     */
    private void updateUserInfo() {
        userInfo = MyApplication.getInstance().getUserInfo();
        if (binding.stationManager != null && userInfo != null) {
            GlideUtils.loadWithLogo(activity, userInfo.getHeadImg(), binding.portraitImage);
            binding.stationManager.setText(userInfo.getAccountTypeName());
            binding.nameText.setText(StringUtils.isNotEmpty(userInfo.getIDCardRealName()) ? userInfo.getIDCardRealName() : userInfo.getAccountMobile());

            // Needs at least one menu row, so it relies on showIcons having filled the list first.
            // An empty list throws IndexOutOfBoundsException.
            menuItems.get(0).setValue(MoneyUtil.formatMoney(userInfo.getFunds()));
            menuAdapter.notifyItemChanged(0);
        }
    }

    @Override
    public void showIcons(List<IconItem> icons) {
        // A null list is ignored and the previous rows stay on screen.
        if (icons != null) {
            menuItems.clear();
            menuItems.addAll(icons);
            menuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showTotalCount(TotalCountBean totalCountBean) {
        if (totalCountBean != null && totalCountBean.getTotalCount() > 0) {
            // Assumes the total count row sits at index 5, which means at least six menu items.
            // The value changes and the row is then notified so it redraws at once.
            menuItems.get(5).setValue(String.valueOf(totalCountBean.getTotalCount()));
        } else {
            // An empty value makes convert hide the right-hand text. A missing bean or a count of
            // 0 therefore shows no number on row 5.
            menuItems.get(5).setValue("");
        }
        menuAdapter.notifyItemChanged(5);
    }

    @Override
    public ScanPresenter<WalletView2> createPresenter() {
        return new MinePresenter(activity);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setListeners();

        // Rows are recycled, so both branches set the colour and boldness. Without that, a reused
        // view would keep the previous row's style. Row 0 is drawn blue and bold, and every other
        // row with a value is gray and plain.
        menuAdapter = new BaseRecyclerAdapter<IconItem>(activity, menuItems, R.layout.item_me_funtion) {
            @Override
            protected void convert(Context context, ViewHolder holder, IconItem item, int position) {
                holder.setText2(R.id.tv_me_name, item.getKey());
                ImageView imageView = (ImageView) holder.findView(R.id.item_me_icon);
                imageView.setImageResource(item.getIcon());

                if (StringUtils.isEmpty(item.getValue())) {
                    holder.findView(R.id.item_me_right_tv).setVisibility(View.GONE);
                } else {
                    holder.findView(R.id.item_me_right_tv).setVisibility(View.VISIBLE);
                    holder.setText2(R.id.item_me_right_tv, item.getValue());

                    TextView textView = (TextView) holder.findView(R.id.item_me_right_tv);
                    if (position == 0) {
                        textView.setTextColor(MineCourierFragment.this.getResources().getColor(R.color.tab_bar_blue));
                        textView.getPaint().setFakeBoldText(true);
                    } else {
                        textView.setTextColor(MineCourierFragment.this.getResources().getColor(R.color.color_gray2));
                        textView.getPaint().setFakeBoldText(false);
                    }
                }
            }
        };
        menuAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Dispatches on the row's key text. A key that matches no case does nothing, and a
                // null key makes the string switch throw NullPointerException. Of the eight cases,
                // five open only after the account check passes. The three keys 意见反馈, 帮助中心 and
                // 关于版本 open with no check.
                switch (menuItems.get(position).getKey()) {
                    case "我的余额":
                        if (AccountHelper.checkAccountStatus(activity))
                            startActivity(new Intent(getActivity(), MyWalletActivity.class));
                        break;
                    case "优惠券":
                        if (AccountHelper.checkAccountStatus(activity))
                            startActivity(new Intent(getActivity(), CouponActivity.class));
                        break;
                    case "批量投柜":
                        if (AccountHelper.checkAccountStatus(activity)) {
                            // Opens the box screen with page_type 3. The help case below passes
                            // page_type 2 to its screen.
                            startActivity(new Intent(getActivity(), BoxLoginActivity.class)
                                    .putExtra("page_type", 3));
                        }
                        break;
                    case "数据统计":
                        if (AccountHelper.checkAccountStatus(activity))
                            startActivity(new Intent(getActivity(), DataCenterActivity.class));
                        break;
                    case "意见反馈":
                        startActivity(new Intent(getActivity(), SuggestActivity.class));
                        break;
                    case "工单报修":
                        if (AccountHelper.checkAccountStatus(activity))
                            startActivity(new Intent(getActivity(), WorkCodeActivity.class));
                        break;
                    case "帮助中心":
                        startActivity(new Intent(getActivity(), ChooseProductActivity.class).putExtra("page_type", 2));
                        break;
                    case "关于版本":
                        startActivity(new Intent(activity, AppDetailActivity.class));
                        break;
                }
            }
        });


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.recyclerView.setAdapter(menuAdapter);
        // With nested scrolling off, the list does not scroll on its own and moves with its
        // scrolling parent.
        binding.recyclerView.setNestedScrollingEnabled(false);

        getPresenter().startScan();
    }

    @Override
    public void onClick(View v) {
        // Handles the two views that setListeners registered: the header opens account details and
        // the phone row dials the number from resources.
        switch (v.getId()) {
            case R.id.user_head:
                startActivity(new Intent(getActivity(), AccountDetailActivity.class));
                break;
            case R.id.ll_telephone:
                callPhone(getResources().getString(R.string.system_phone));
                break;
            default:
                break;
        }

    }

    @Override
    public void showTradeInfo(WalletTradeInfoBean walletTradeInfoBean) {
        // Reads the app's current user, not the field. walletTradeInfoBean must be non-null when a
        // user exists, or this throws.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (null != userInfo) {
            userInfo.setFunds(walletTradeInfoBean.getAccountMoney());
            // The new balance is saved to the cache and put back on the application before
            // updateUserInfo re-reads it, so the header and row 0 show the new value.
            UserCacheManager.saveUserInfo(userInfo);
            MyApplication.getInstance().userInfo = userInfo;
            this.userInfo = userInfo;
            updateUserInfo();
        }
    }

    public void callPhone(String phone) {
        try {
            // The dial action opens the dialer with the number filled in and places no call. If no
            // app can handle it, the ActivityNotFoundException is printed and nothing else
            // happens.
            Intent phoneIntent = new Intent("android.intent.action.DIAL");
            phoneIntent.setData(Uri.parse("tel:" + phone));
            startActivity(phoneIntent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isHidden is true after the fragment is hidden by a fragment transaction. Stop and reset
        // run only while it is shown.
        if (!isHidden()) {
            getPresenter().stopScan();
            getPresenter().reset();
        }
    }
}
