package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.widget.AdapterView;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.couriers.view.mine.activity.WorkCodeActivity;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CourierServer;

/** The courier's open work orders and open feedback. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        CourierServer.startFresh();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.cb_accept_condition).performClick();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals(CourierMainActivity.class.getName(), Waits.nextStarted(login));
    }

    @Test
    public void openWorkOrdersAreListed() {
        WorkCodeActivity work = Robolectric.buildActivity(WorkCodeActivity.class).setup().get();
        ViewPager pages = work.findViewById(R.id.viewpager);

        Waits.until(() -> {
            Fragment open = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
            if (open.getView() == null) return false;
            AdapterView<?> list = open.getView().findViewById(R.id.lv_listview);
            return list.getAdapter() != null && list.getAdapter().getCount() == 2;
        });
    }

    @Test
    public void openFeedbackIsListed() {
        com.brirafen.couriers.view.mine.activity.FeedbackListActivity feedback = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.FeedbackListActivity.class).setup().get();
        ViewPager pages = feedback.findViewById(R.id.viewpager);

        Waits.until(() -> {
            Fragment open = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
            if (open.getView() == null) return false;
            androidx.recyclerview.widget.RecyclerView list = open.getView().findViewById(R.id.recycler_view);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == 2;
        });
    }
}
