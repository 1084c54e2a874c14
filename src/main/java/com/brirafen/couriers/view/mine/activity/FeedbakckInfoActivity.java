/*
 * Shows one feedback entry followed by the replies to it in a pull-to-refresh list. The entry
 * arrives as the SuggestBean intent extra and is kept as row 0. Every onResume asks the presenter
 * to load messages and mark answers read. showSuggestions, the SuggestView2 callback, then
 * rebuilds the rows from the entry plus whatever list it receives. Tapping a picture opens a photo
 * popup over that row's comma-separated image URLs, and the reply button opens SuggestActivity
 * with the entry unless the status extra is 1.
 */
package com.brirafen.couriers.view.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.FeedbackInfoAdapter;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.binding.ActivityFeedbackInfoBinding;
import com.brirafen.couriers.contract.SettingsPresenter;
import com.brirafen.couriers.contract.SuggestView2;
import com.brirafen.couriers.presenter.SuggestDetailPresenter;
import com.brirafen.couriers.view.base.BaseVBActivity;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.brirafen.couriers.widget.dialog.PhotoPopup;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class FeedbakckInfoActivity extends BaseVBActivity<ActivityFeedbackInfoBinding,SuggestView2,SettingsPresenter<SuggestView2>> implements SuggestView2 {

    /**
     * Backing list shared with the adapter, so it is changed in place and then notified; row 0 is
     * always the entry from the intent and replies follow it.
     */
    private List<SuggestBean> suggestList = new ArrayList<>();
    private SuggestBean suggest;
    private FeedbackInfoAdapter adapter;
    /**
     * Reused for every picture tap and cleared first, so one row's images never mix with
     * another's.
     */
    private List<String> picUrls = new ArrayList<>();
    private LoadingDialog loadingDialog;

    /**
     * A value of 1 hides the reply button in initData; any other value, including the
     * missing-extra default 0, leaves it shown.
     */
    private int suggestStatus = 0;


    private void initClickListeners() {
        binding.tvReply.setOnClickListener(this);
    }

    @Override
    public SettingsPresenter<SuggestView2> createPresenter() {
        return new SuggestDetailPresenter(context);
    }

    @Override
    protected ActivityFeedbackInfoBinding createContentBinding() {
        return ActivityFeedbackInfoBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getSuggestContent() {
        // The entry's id as text for the presenter, or an empty string when no entry was passed.
        return suggest != null ? String.valueOf(suggest.getSuggestId()) : "";
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.show();
    }

    @Override
    public void clearInput() {
        // Here clearInput only closes the loading dialog, and does nothing when the dialog was
        // never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void initExtraViews() {
        super.initExtraViews();
        suggest = (SuggestBean) getIntent().getSerializableExtra("SuggestBean");
        suggestStatus = getIntent().getIntExtra("SuggestStatus", 0);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (R.id.tv_reply == id) {
            startActivity(new Intent(context, SuggestActivity.class).putExtra("suggest", suggest));
        }
    }

    @Override
    protected String getTitleText() {
        return "反馈内容";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a reply sent from SuggestActivity is loaded when
        // the user comes back; pull-to-refresh calls the same method with false.
        getPresenter().loadMessages(true);
        getPresenter().markAnswersRead();


    }

    @Override
    protected void initData() {
        initClickListeners();
        suggestList.add(suggest);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new FeedbackInfoAdapter(context, suggestList);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.getItemAnimator().setAddDuration(300L);
        binding.recyclerView.getItemAnimator().setRemoveDuration(300L);
        adapter.setItemClickListener(new FeedbackInfoAdapter.PictureClickListener() {
            @Override
            public void onPictureClick(SuggestBean suggestBean, int position) {
                picUrls.clear();
                // picUrl holds comma-separated URLs, so a value like a.jpg,b.jpg becomes two
                // entries; the adapter's position is passed on to the popup unchanged.
                String[] images = suggestBean.getPicUrl().split(",");
                for (int i = 0; i < images.length; i++) {
                    picUrls.add(images[i]);
                }
                new PhotoPopup((Activity) context, picUrls, binding.recyclerView, position);

            }
        });

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more only closes the footer and fetches nothing; new data arrives through
                // onResume.
                binding.refreshLayout.finishLoadMore();

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh header is closed by showSuggestions, which calls finishRefresh
                // whether or not replies came back.
                getPresenter().loadMessages(false);
            }
        });

        if (suggestStatus == 1) {
            binding.tvReply.setVisibility(View.GONE);
        }

    }


    @Override
    public void showSuggestions(List<SuggestBean> suggestBeans) {
        // A null or empty list keeps the current rows; the refresh header is still finished and
        // the adapter still notified.
        if (suggestBeans != null && suggestBeans.size() > 0) {
            suggestList.clear();
            suggestList.add(suggest);
            suggestList.addAll(suggestBeans);
        }

        binding.refreshLayout.finishRefresh();
        adapter.notifyDataSetChanged();

    }
}
