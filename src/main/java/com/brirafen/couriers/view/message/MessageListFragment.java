/*
 * Shows one paged list of server messages, either system messages (type 0) or announcements (any
 * other type), with pull to refresh and load more. The presenter pulls the page number and type
 * through the view getters. It pushes each batch to showServerMsgs, which clears the lists on page
 * 1, appends the batch and moves page forward. A type 0 page first asks for icons. showIcons then
 * starts the message load and gives the icons to the adapter. onResume reloads from page 1, but
 * only once icons have arrived.
 */
package com.brirafen.couriers.view.message;

import android.os.Bundle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brirafen.couriers.adapter.SystemMessageAdapter;
import com.brirafen.couriers.adapter.SystemMessageAdapter2;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.bean.IconBean;
import com.brirafen.couriers.bean.ServerMsgsBean;
import com.brirafen.couriers.binding.ExpressCompanyFragmentBinding;
import com.brirafen.couriers.db.bean.SystemMessageBean;
import com.brirafen.couriers.contract.IconView;
import com.brirafen.couriers.contract.ToggleablePresenter;
import com.brirafen.couriers.presenter.MessagePresenter2;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.brirafen.couriers.widget.dialog.LoadingDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseVBFragment<ExpressCompanyFragmentBinding, IconView, ToggleablePresenter<IconView>> implements IconView {

    // 0: system messages, otherwise announcements
    private int type = 0;
    /**
     * Icons shared with the adapters. The list is filled only in showIcons, so it stays empty
     * until the presenter delivers icons.
     */
    private List<IconBean> icons = new ArrayList<>();
    private List<SystemMessageBean> systemMessages = new ArrayList<>();
    private List<AnnouncementBean> announcements = new ArrayList<>();
    private SystemMessageAdapter systemAdapter;
    private SystemMessageAdapter2 announcementAdapter;
    private LinearLayoutManager layoutManager;
    private LoadingDialog loadingDialog;
    /**
     * Next page to request, counted from 1. Example: page is 1 and a batch of 10 arrives, so the
     * list is cleared, the 10 items are added and page becomes 2. The next load more then asks for
     * page 2.
     */
    private int page = 1;

    /**
     * Creates a new instance showing the given message type.
     */
    public static MessageListFragment newInstance(int param1) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        // Arguments come from newInstance. A fragment built without them has a null getArguments()
        // and throws here.
        type = getArguments().getInt("param1", 0);
    }

    @Override
    public int getIconPageIndex() {
        return page;
    }

    @Override
    public int getIconPageSize() {
        // Gives the presenter the message type through this getter.
        return type;
    }

    @Override
    public ExpressCompanyFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return ExpressCompanyFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public void showIconLoading() {
        // The dialog is built lazily once and reused for every later load.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    @Override
    public void hideIconLoading() {
        // Dismisses only a dialog that exists and is showing, so calling hide before show is
        // harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (binding.recyclerView != null) {
            layoutManager = new LinearLayoutManager(activity);
            binding.recyclerView.setLayoutManager(layoutManager);
            // Only the adapter for this page's type is created; the other stays null.
            // showServerMsgs makes the same type test, so it only touches the adapter that exists.
            if (type == 0) {
                systemAdapter = new SystemMessageAdapter(activity, systemMessages);
                binding.recyclerView.setAdapter(systemAdapter);
            } else {
                announcementAdapter = new SystemMessageAdapter2(activity, announcements);
                binding.recyclerView.setAdapter(announcementAdapter);
            }
        }

        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting to 1 makes showServerMsgs clear the old rows before it adds the fresh
                // first page.
                page = 1;
                // Refresh and load more pass false, while the first load and the resume reload
                // pass true.
                getPresenter().loadServerMessages(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page was advanced in showServerMsgs when the last batch came, so it names the next page.
                Log.e("TGA", page + "------------>");
                getPresenter().loadServerMessages(false);
            }
        });

        // Type 0 starts with the icons; other types reset to page 1 and load the server's messages
        // directly.
        if (type == 0) {
            getPresenter().loadIcons();
        } else {
            page = 1;
            getPresenter().loadServerMessages(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Gates the reload on icons having been received. On a page that never gets icons,
        // resuming does not reload.
        if (icons.size() > 0) {
            page = 1;
            getPresenter().loadServerMessages(true);
        }
    }

    @Override
    public ToggleablePresenter<IconView> createPresenter() {
        return new MessagePresenter2(activity);
    }


    @Override
    public void showServerMsgs(ServerMsgsBean serverMsgsBeans) {
        // Page 1 means a fresh list, so both lists are emptied whatever the type.
        if (page == 1) {
            systemMessages.clear();
            announcements.clear();
        }
        if (type == 0) {

            if (serverMsgsBeans != null && serverMsgsBeans.getServerMsgs() != null && serverMsgsBeans.getServerMsgs().size() > 0) {
                systemMessages.addAll(serverMsgsBeans.getServerMsgs());
                // Page moves on only when the batch is non-empty. An empty reply leaves page where
                // it was, so the next load more asks for the same page again.
                page++;
            }
            // Notifies even when nothing was added, so a cleared page 1 with no data shows as
            // empty.
            systemAdapter.notifyDataSetChanged();
        } else {
            if (serverMsgsBeans != null && serverMsgsBeans.getAnnouncementOuts() != null && serverMsgsBeans.getAnnouncementOuts().size() > 0) {
                announcements.addAll(serverMsgsBeans.getAnnouncementOuts());
                page++;
            }
            announcementAdapter.notifyDataSetChanged();
        }
        // Ends both indicators, because this method answers either a refresh or a load more.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    @Override
    public void showIcons(int unReadNum, List<IconBean> icons) {
        // Loads the server's messages before the icons are copied. Icons are copied into the owned
        // list the adapters share, so a null argument throws.
        getPresenter().loadServerMessages(true);
        // Clear plus addAll keeps the same list object that the adapters were given.
        this.icons.clear();
        this.icons.addAll(icons);
        if (systemAdapter != null) {
            systemAdapter.applyIcons(this.icons);
        }
        if (announcementAdapter != null) {
            announcementAdapter.setIcons(this.icons);
        }
    }
}
