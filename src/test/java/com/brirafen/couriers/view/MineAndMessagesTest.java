/*
 * Drives the Mine tab and the message centre after logging in. It checks that the tab header shows
 * the courier's name and the balance, that system messages load ten at a time with pull-up for
 * more, and that a message opened is shown read after a refresh. It also checks that an untitled
 * announcement still lists its content. Screens are polled through Waits until server answers
 * arrive, and answers are settled after each test.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.adapter.SystemMessageAdapter2;
import com.brirafen.couriers.bean.AnnouncementBean;
import com.brirafen.couriers.view.message.activity.MessageActivity;
import com.brirafen.jd.courier.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The "Mine" tab's header and balance, the message centre's paged system messages, web pages. */
@RunWith(RobolectricTestRunner.class)
public class MineAndMessagesTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void mineTabShowsTheCourierAndTheBalance() {
        CourierMainActivity main = Robolectric.buildActivity(CourierMainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Running the main looper lets the tab switch bring the Mine fragment in before its views
        // are read.
        shadowOf(main.getMainLooper()).idle();

        // The balance may show from the stored courier before the wallet's answer names him.
        TextView name = main.findViewById(R.id.mine_frag_name);
        RecyclerView menu = main.findViewById(R.id.recycler_view);
        // Both conditions are awaited together, since the name and the balance arrive from
        // different answers.
        Waits.until(() -> shows(menu, "58.50") && "张三".equals(name.getText().toString()));
    }

    @Test
    public void systemMessagesLoadPageByPage() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv);
        // The first page holds ten messages.
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        ((SmartRefreshLayout) messages.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Loading more adds the second page's two, twelve in all.
        Waits.until(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void messageOpenedIsReadTheNextTime() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv);
        Waits.until(() -> list.getChildCount() > 0);
        // The unread marker on the first message is visible before it is opened.
        assertEquals(android.view.View.VISIBLE, list.getChildAt(0).findViewById(R.id.item_message_model_read).getVisibility());

        list.getChildAt(0).performClick();
        // Opening the message starts its detail screen; awaiting that intent marks the click as
        // handled.
        Waits.nextIntent(messages);

        // Pulled down again until the list shows it read.
        SmartRefreshLayout refresh = messages.findViewById(R.id.refresh_layout);
        // Each poll waits out a running refresh, succeeds once the marker is gone and otherwise
        // starts another refresh.
        Waits.until(() -> {
            if (refresh.isRefreshing()) return false;
            if (list.getChildAt(0).findViewById(R.id.item_message_model_read).getVisibility() == android.view.View.GONE) return true;
            refresh.autoRefresh();
            return false;
        });
    }

    @Test
    public void announcementWithoutTitleIsListed() {
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        AnnouncementBean untitled = new AnnouncementBean();
        untitled.setContent("停电通知");
        // A standalone list, measured and laid out at 480 by 800, makes the adapter bind its row
        // without any window.
        RecyclerView list = new RecyclerView(messages);
        list.setLayoutManager(new LinearLayoutManager(messages));
        list.setAdapter(new SystemMessageAdapter2(messages, new ArrayList<>(List.of(untitled))));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertTrue(shows(list, "停电通知"));
    }

    /**
     * Unlike the locker test's version, this needs the whole text of a TextView to match, not just
     * a part of it.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
