/*
 * Checks, after Waits.logInAsCourier, the pickup SMS list of CourierMessageActivity. Of its five
 * messages, select-all picks only one, sending it again is acknowledged with a toast, and a fresh
 * screen then has none to pick. A second test edits the phone of the message sent to one number
 * and sends it again. It then finds the parcel under the new number through OrderSearchActivity3.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.message.activity.EditMessageActivity;
import com.brirafen.couriers.view.work.activity.CourierMessageActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchActivity3;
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
        // The counter reads 1 after select-all although five rows are listed.
        assertEquals("全选(1)", selected.getText().toString());
        messages.findViewById(R.id.btn_send_again).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The button in the confirm dialog is what sends the selected message again.
        confirm.findViewById(R.id.btn_search_again).performClick();

        Waits.toast("已请求发送");

        // A new screen reloads the list. Select-all now counts 0, so the resent message is no
        // longer selectable.
        CourierMessageActivity again = Robolectric.buildActivity(CourierMessageActivity.class).setup().get();
        RecyclerView relisted = again.findViewById(R.id.message_state_recy);
        Waits.until(() -> relisted.getAdapter() != null && relisted.getAdapter().getItemCount() == 5);
        again.findViewById(R.id.ll_all_check).performClick();
        assertEquals("全选(0)", ((TextView) again.findViewById(R.id.tv_select_count)).getText().toString());
    }

    @Test
    public void failedMessageGoesAgainToACorrectedPhone() {
        CourierMessageActivity messages = Robolectric.buildActivity(CourierMessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.message_state_recy);
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Rows are bound only once they are in view, so each position is scrolled to and waited on
        // before its phone is read. The loop stops at the first matching row.
        for (int i = 0; i < 5; i++) {
            final int position = i;
            list.scrollToPosition(position);
            Waits.until(() -> list.findViewHolderForAdapterPosition(position) != null);
            android.view.View row = list.findViewHolderForAdapterPosition(position).itemView;
            if ("13911110002".equals(((TextView) row.findViewById(R.id.tv_phone)).getText().toString())) {
                row.findViewById(R.id.iv_edit_1).performClick();
                break;
            }
        }
        // The edit icon's intent is used to build EditMessageActivity, carrying the message's
        // extras into the editor.
        android.content.Intent edit = org.robolectric.Shadows.shadowOf(messages).getNextStartedActivity();
        EditMessageActivity editor = Robolectric.buildActivity(EditMessageActivity.class, edit).setup().get();

        ((android.widget.EditText) editor.findViewById(R.id.et_phone_number)).setText("13911119999");
        editor.findViewById(R.id.btn_send_again_2).performClick();
        Waits.toast("发送成功");

        // Searching the corrected number must find exactly one parcel, so the new phone reached
        // the parcel's record.
        OrderSearchActivity3 search = Robolectric.buildActivity(OrderSearchActivity3.class).setup().get();
        RecyclerView found = search.findViewById(R.id.rv_search);
        ((android.widget.EditText) search.findViewById(R.id.order_search_et)).setText("13911119999");
        search.findViewById(R.id.tv_search).performClick();
        Waits.until(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
    }
}
