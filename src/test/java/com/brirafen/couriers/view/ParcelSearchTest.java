/*
 * Drives the parcel lists after logging in: searching delivered parcels by phone or part of a
 * waybill, and the dispatched and collected pagers' counts per tab. It also follows a stranded
 * parcel's detail and records, and refusing a parcel to collect. Tab counts come from listed,
 * which returns -1 until a page and its adapter exist, so the polling waits for loading. Answers
 * are settled after each test.
 */
package com.brirafen.couriers.view;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.work.activity.CollectDetailsActivity;
import com.brirafen.couriers.view.work.activity.CollectPagerActivity;
import com.brirafen.couriers.view.work.activity.CollectRefusedActivity;
import com.brirafen.couriers.view.work.activity.DelayDetailActivity;
import com.brirafen.couriers.view.work.activity.DispatchInfoActivity;
import com.brirafen.couriers.view.work.activity.DispatchPagerActivity;
import com.brirafen.couriers.view.work.activity.OrderSearchActivity3;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching delivered parcels by a part of the waybill or the phone, the dispatched and collected parcels by state. */
@RunWith(RobolectricTestRunner.class)
public class ParcelSearchTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void searchFindsTheParcelsThatMatch() {
        OrderSearchActivity3 search = Robolectric.buildActivity(OrderSearchActivity3.class).setup().get();
        RecyclerView results = search.findViewById(R.id.rv_search);

        ((EditText) search.findViewById(R.id.order_search_et)).setText("13911110002");
        search.findViewById(R.id.tv_search).performClick();
        Waits.until(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);

        // The keyboard's search key searches as well.
        ((EditText) search.findViewById(R.id.order_search_et)).setText("SF10000000");
        ((EditText) search.findViewById(R.id.order_search_et)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Waits.until(() -> results.getAdapter().getItemCount() == 5);
    }

    @Test
    public void dispatchedParcelsAreListedByState() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                DispatchPagerActivity.class).putExtra("position", 1);
        DispatchPagerActivity pager = Robolectric.buildActivity(DispatchPagerActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pages = pager.findViewById(R.id.viewpager);

        // Tabs 0 to 3 should list 5, 4, 2 and 0 parcels, with -1 meaning a tab not yet loaded.
        Waits.until(() -> listed(pages, 0) == 5 && listed(pages, 1) == 4 && listed(pages, 2) == 2 && listed(pages, 3) == 0);
    }

    @Test
    public void strandedParcelShowsItsDetailAndItsRecords() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                DispatchInfoActivity.class).putExtra("SendOrderId", "80002");
        DispatchInfoActivity info = Robolectric.buildActivity(DispatchInfoActivity.class, intent).setup().get();
        android.widget.TextView waybill = info.findViewById(R.id.tv_no);
        Waits.until(() -> "快递单号：SF1000000002".equals(waybill.getText().toString()));

        info.findViewById(R.id.rl_detail_info).performClick();
        // The records screen is built from the intent the detail row starts.
        DelayDetailActivity records = Robolectric.buildActivity(DelayDetailActivity.class, Waits.nextIntent(info)).setup().get();
        RecyclerView list = records.findViewById(R.id.rl_delay);

        // The child count is awaited too, so the third row is laid out before it is read.
        Waits.until(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() == 3);
        // The last record shows the stranded state.
        org.junit.Assert.assertEquals("滞留", ((android.widget.TextView) list.getChildAt(2).findViewById(R.id.state_detail)).getText().toString());
    }

    @Test
    public void collectedParcelsAreListedByState() {
        // The controller is kept so the screen can be paused and resumed later.
        org.robolectric.android.controller.ActivityController<CollectPagerActivity> pager =
                Robolectric.buildActivity(CollectPagerActivity.class).setup();
        androidx.viewpager.widget.ViewPager pages = pager.get().findViewById(R.id.viewpager);

        Waits.until(() -> listed(pages, 0) == 3 && listed(pages, 1) == 1 && listed(pages, 2) == 1
                && listed(pages, 3) == 1 && listed(pages, 4) == 0);
        // Back on the screen twice before the first answer: each first page replaces the list.
        pager.pause().resume().pause().resume();
        Waits.settle();
        // Still three, not six: later first pages replace the list instead of adding to it.
        org.junit.Assert.assertEquals(3, listed(pages, 0));
    }

    @Test
    public void parcelToCollectIsRefusedWithAReason() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                CollectDetailsActivity.class).putExtra("PostOrderId", "70001");
        CollectDetailsActivity details = Robolectric.buildActivity(CollectDetailsActivity.class, intent).setup().get();
        android.widget.TextView state = details.findViewById(R.id.tv_package_state);
        Waits.until(() -> "待揽件".equals(state.getText().toString()));

        details.findViewById(R.id.btn_refuse).performClick();
        android.content.Intent refuse = org.robolectric.Shadows.shadowOf(details).getNextStartedActivity();
        CollectRefusedActivity refusal = Robolectric.buildActivity(CollectRefusedActivity.class, refuse).setup().get();
        // Confirming with no reason is refused with a toast.
        refusal.findViewById(R.id.btn_confirm).performClick();
        Waits.toast("请选择或填写拒收原因");
        // Picking the first preset reason lets the refusal go through and closes the screen.
        refusal.findViewById(R.id.rb_one).performClick();
        refusal.findViewById(R.id.btn_confirm).performClick();
        Waits.until(refusal::isFinishing);

        // A fresh details screen reloads the parcel and shows it refused by the courier.
        CollectDetailsActivity again = Robolectric.buildActivity(CollectDetailsActivity.class, intent).setup().get();
        android.widget.TextView refused = again.findViewById(R.id.tv_package_state);
        Waits.until(() -> "快递员拒收".equals(refused.getText().toString()));
    }

    /** How many parcels the page of the given tab lists. */
    private static int listed(androidx.viewpager.widget.ViewPager pages, int tab) {
        // Asks the pager's adapter for the fragment of the given tab.
        androidx.fragment.app.Fragment page = (androidx.fragment.app.Fragment)
                pages.getAdapter().instantiateItem(pages, tab);
        // -1 while the fragment has no view yet.
        if (page.getView() == null) return -1;
        android.widget.AdapterView<?> list = page.getView().findViewById(R.id.lv_listview);
        // -1 without an adapter, so "not loaded" stays distinct from an empty list.
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }
}
