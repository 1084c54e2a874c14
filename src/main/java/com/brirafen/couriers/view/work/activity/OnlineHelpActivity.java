/*
 * Builds a help screen header of five text tabs and bolds the label of the selected tab, setting
 * the others to normal weight. setupTitleBar looks up the TabLayout before initTabs runs, because
 * initTabs and updateTabStyle both use that field. Selecting a tab changes only the label style,
 * and the screen has no presenter.
 */
package com.brirafen.couriers.view.work.activity;

import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brirafen.couriers.view.base.BaseManyActivity;
import com.brirafen.jd.courier.R;
import com.google.android.material.tabs.TabLayout;
import com.lwb.framelibrary.avtivity.mvp.BasePresenter;

public class OnlineHelpActivity extends BaseManyActivity {
    TabLayout tabLayout;

    String[] tabTitles = {"格口租用", "快递录入", "包裹投柜", "智能柜揽件", "短信重发"};

    private void initTabs() {
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tabTitles[i]);
            tabLayout.addTab(tab);
            // The first tab is bolded by hand because the selection listener is attached only
            // after all the tabs are added, so it never reports the initial selection.
            if (i == 0) {
                updateTabStyle(tab, true);
            }
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabStyle(tab, false);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                updateTabStyle(tab, true);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void updateTabStyle(TabLayout.Tab tab, boolean selected) {
        // Reaches into TabLayout's own view tree: child 0 is cast to the tab strip, the tab's
        // position picks its view, and child 1 of that view is taken as the label. A tab view laid
        // out differently would make these casts fail.
        LinearLayout tabStrip = (LinearLayout) tabLayout.getChildAt(0);
        LinearLayout tabView = (LinearLayout) tabStrip.getChildAt(tab.getPosition());
        TextView textView = (TextView) tabView.getChildAt(1);
        if (selected) {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected void setupTitleBar() {
        tabLayout = findViewById(R.id.tab_layout);
        initTabs();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_online_help;
    }

    @Override
    protected String getTitleText() {
        return "在线帮助";
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
