package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.work.activity.CourierMessageActivity;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Pickup SMS: the failed one is selected and sent again. */
@RunWith(RobolectricTestRunner.class)
public class PickupSmsTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void failedMessageIsSentAgain() {
        CourierMessageActivity messages = Robolectric.buildActivity(CourierMessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.message_state_recy);
        TextView selected = messages.findViewById(R.id.tv_select_count);
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        messages.findViewById(R.id.ll_all_check).performClick();
        assertEquals("全选(1)", selected.getText().toString());
        messages.findViewById(R.id.btn_send_again).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_search_again).performClick();

        Waits.toast("已请求发送");

        CourierMessageActivity again = Robolectric.buildActivity(CourierMessageActivity.class).setup().get();
        RecyclerView relisted = again.findViewById(R.id.message_state_recy);
        Waits.until(() -> relisted.getAdapter() != null && relisted.getAdapter().getItemCount() == 5);
        again.findViewById(R.id.ll_all_check).performClick();
        assertEquals("全选(0)", ((TextView) again.findViewById(R.id.tv_select_count)).getText().toString());
    }
}
