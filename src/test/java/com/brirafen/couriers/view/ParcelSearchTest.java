package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.entrance.login.LoginActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchActivity3;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.CourierServer;

/** Searching delivered parcels by a part of the waybill or the receiver's phone. */
@RunWith(RobolectricTestRunner.class)
public class ParcelSearchTest {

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
    public void searchFindsTheParcelsThatMatch() {
        OrderSearchActivity3 search = Robolectric.buildActivity(OrderSearchActivity3.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search);

        ((EditText) search.findViewById(R.id.order_search_et)).setText("13911110002");
        search.findViewById(R.id.tv_search).performClick();
        Waits.until(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);

        ((EditText) search.findViewById(R.id.order_search_et)).setText("SF10000000");
        search.findViewById(R.id.tv_search).performClick();
        Waits.until(() -> results.getAdapter().getItemCount() == 3);
    }
}
