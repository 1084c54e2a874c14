/*
 * Shows a paged list of feedback entries for the status passed in as page_type, with refresh, load
 * more, tap to view and long press to delete. The presenter reads the page through getSuggestCount
 * and the status through getSuggestState. It pushes each batch to showSuggestions, which clears on
 * page 1, appends and moves page forward. A confirmed delete sends the entry's suggestId and list
 * position to the presenter, and showSuggestResult removes that row only when the server reports
 * success.
 */
package com.brirafen.couriers.view.mine.fragment;

import android.content.Intent;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import recycler.adapter.BaseRecyclerAdapter;
import com.brirafen.couriers.adapter.FeedbackAdapter;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.SuggestBean;
import com.brirafen.couriers.binding.ActivityFeedbackListBinding;
import com.brirafen.couriers.db.bean.ResponseBooleanBean;
import com.brirafen.couriers.contract.SearchView;
import com.brirafen.couriers.contract.SuggestView;
import com.brirafen.couriers.presenter.SuggestListPresenter;
import com.brirafen.couriers.util.ToastUtils;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.view.mine.activity.FeedbakckInfoActivity;
import com.brirafen.couriers.weight.dialog.MessageDialog2;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SuggestFragment extends BaseVBFragment<ActivityFeedbackListBinding, SuggestView, SearchView<SuggestView>> implements SuggestView {


    /**
     * Next page to request, counted from 1. It moves forward only after a non-empty batch.
     */
    int page = 1;
    private LoadingDialog loadingDialog;
    private FeedbackAdapter suggestAdapter;
    private MessageDialog2 confirmDialog;
    private List<SuggestBean> suggests = new ArrayList<>();
    private List<IconBean> icons = new ArrayList<>();
    /**
     * Status read from arguments. getSuggestState passes it to the presenter and it is sent on to
     * the detail screen.
     */
    private int pageType = 0;

    public static SuggestFragment newInstance(String param1, int pageType) {
        SuggestFragment fragment = new SuggestFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putInt("page_type", pageType);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * The dialog is built once and reused. The listener is replaced on every show, so confirm
     * always acts on the latest long-pressed position.
     */
    private void showDeleteDialog(int position) {
        if (confirmDialog == null) {
            confirmDialog = new com.brirafen.couriers.weight.dialog.MessageDialog2(activity);
        }
        confirmDialog.show();
        confirmDialog.setTitleText("温馨提示");
        confirmDialog.setContent("确定删除该条记录?");
        confirmDialog.setEnterText("确定");
        confirmDialog.setListener(new MessageDialog2.MessageDialogListener() {
            @Override
            public void onConfirm() {
                // The position is passed along with the id so that showSuggestResult can remove
                // the same row when the result comes back.
                getPresenter().showSearchResult(String.valueOf(suggests.get(position).getSuggestId()), position);
                confirmDialog.dismiss();
            }

            @Override
            public void onCancel() {
                confirmDialog.dismiss();
            }
        });

    }

    @Override
    protected void initView() {
        super.initView();
        // Defaults to 0 when page_type is absent. Arguments must exist, which newInstance
        // guarantees.
        pageType = getArguments().getInt("page_type");
    }

    @Override
    public void showSuggestions(List<SuggestBean> msgs) {

        // Page 1 marks a refresh, so the old rows are dropped before the batch is added.
        if (page == 1)
            suggests.clear();

        // An empty or null batch leaves page unchanged, so the next load more asks for the same
        // page again.
        if (msgs != null && msgs.size() > 0) {
            page++;
            suggests.addAll(msgs);
        }

        // Ends both indicators, because this method answers either a refresh or a load more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
        suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSuggestResult(ResponseBooleanBean result, int position) {
        // A null result throws here. The toast below shows the server message whether or not the
        // delete succeeded.
        if (result.isExcuteResult()) {
            suggests.remove(position);
            suggestAdapter.notifyDataSetChanged();
        }
        ToastUtils.showToastIfNotNull(activity, result.getExcuteMsg());
    }

    @Override
    public void showSuggestEmpty() {
        // Builds the loading dialog lazily, once, and shows it.
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    @Override
    public void hideSuggest() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getSuggestCount() {
        return page;
    }

    @Override
    public int getSuggestState() {
        return pageType;
    }

    @Override
    public SearchView<SuggestView> createPresenter() {
        return new SuggestListPresenter(activity);
    }

    @Override
    public ActivityFeedbackListBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ActivityFeedbackListBinding.inflate(inflater, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        suggestAdapter = new FeedbackAdapter(activity, suggests, icons);
        binding.recyclerView.setAdapter(suggestAdapter);
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh resets to page 1 so the reply replaces the list. Both refresh and load
                // more pass false, while the first load in initData passes true.
                page = 1;
                getPresenter().setSearchEnabled(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPresenter().setSearchEnabled(false);
            }
        });
        suggestAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The unread count is cleared and the row redrawn before the detail screen opens,
                // so the badge disappears at once. SuggestBean must be Serializable, or this cast
                // throws ClassCastException.
                suggests.get(position).setUnReadCount(0);
                suggestAdapter.notifyItemChanged(position);
                startActivity(new Intent(activity, FeedbakckInfoActivity.class)
                        .putExtra("SuggestBean", (Serializable) suggests.get(position)).putExtra("SuggestStatus", pageType));
            }
        });

        suggestAdapter.setOnItemLongClickListener(new BaseRecyclerAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View v, int position) {
                showDeleteDialog(position);
            }
        });

        // First load: enables with true, then calls clearSearch.
        getPresenter().setSearchEnabled(true);
        getPresenter().clearSearch();
    }

    @Override
    public void showIcons(List<IconBean> icons) {
        // Copies into the same list the adapter was given, then hands it over again. A null
        // argument throws.
        this.icons.clear();
        this.icons.addAll(icons);
        suggestAdapter.updateIcons(this.icons);
    }
}
