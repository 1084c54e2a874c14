/*
 * Sets up the message screen as two tabbed pages over a pager. Both pages are MessageListFragment
 * instances: type 0 for system messages and type 1 for announcements. No presenter is created,
 * because the fragment's only job is to build the pages and hand them to the tab strip.
 */
package com.brirafen.couriers.view.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.brirafen.couriers.binding.MessageFragmentBinding;
import com.brirafen.couriers.view.base.BaseVBFragment;
import com.lwb.framelibrary.avtivity.contract.BaseView;
import com.lwb.framelibrary.avtivity.presenter.BaseMvpPresenter;

import java.util.ArrayList;

public class MessageFragment extends BaseVBFragment<MessageFragmentBinding, BaseView, BaseMvpPresenter<BaseView>> implements BaseView {

    /**
     * Pages given to the tab strip. Their order must match the order of the title array passed in
     * initData.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    public MessageFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MessageFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public BaseMvpPresenter<BaseView> createPresenter() {
        // No presenter: this screen loads no data of its own.
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (binding.getRoot() != null) {
            fragments.add(MessageListFragment.newInstance(0));
            fragments.add(MessageListFragment.newInstance(1));
            // The two titles pair with fragments by index: the first title labels the type 0 page
            // and the second labels the type 1 page. The host activity is cast to FragmentActivity
            // here, so it must be one.
            binding.stlMessage.setViewPager(binding.mainFragmentContainer,new String[]{"系统消息","公告"},(FragmentActivity) activity,fragments);
        }
    }
}
