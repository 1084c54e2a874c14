/*
 * Covers the courier's work order and feedback screens: it lists, filters, creates, cancels,
 * rates, confirms, reopens and replies to work orders, and it sends and deletes feedback. Every
 * test starts logged in as a courier and settles its pending work afterwards. Most checks poll
 * with Waits.until for list counts or views to reach an expected state. The expected counts, such
 * as two open work orders and two open feedback items, come from the server's answers. Three
 * helpers are shared: openWorkOrdersListed reads the first tab of the work order pager, picked
 * fills a form's picture slot by calling its onActivityResult through Picker, and
 * writtenFromTheDetail goes from a detail to its form and back to a new detail.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.AdapterView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.mine.activity.WorkCodeActivity;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The courier's open work orders and open feedback, and the help centre's answers. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest {

    @org.junit.After
    public void answersArrived() {
        // Lets work started by the test finish before the next test begins.
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        // Runs before each test, so every screen opens as a logged-in courier.
        Waits.logInAsCourier();
    }

    @Test
    public void openWorkOrdersAreListed() {
        // The server's data gives two open work orders.
        openWorkOrdersListed(2);
    }

    /** Opens the work orders and waits for the open tab to list so many. */
    private static void openWorkOrdersListed(int count) {
        WorkCodeActivity work = Robolectric.buildActivity(WorkCodeActivity.class).setup().get();
        ViewPager pages = work.findViewById(R.id.viewpager);

        Waits.until(() -> {
            // instantiateItem returns the fragment the adapter keeps for the first tab. Its view
            // stays null until the fragment is attached, so the wait keeps polling until then.
            Fragment open = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
            if (open.getView() == null) return false;
            AdapterView<?> list = open.getView().findViewById(R.id.lv_listview);
            // The count must match exactly, so openWorkOrdersListed(1) fails while the list still
            // shows 2.
            return list.getAdapter() != null && list.getAdapter().getCount() == count;
        });
    }

    @Test
    public void filterIsKeptOpenWhileItsStationChooserIsOpen() {
        WorkCodeActivity work = Robolectric.buildActivity(WorkCodeActivity.class).setup().get();
        // iv_right1 opens the filter popup, which the application shadow then returns as its
        // latest popup window.
        work.findViewById(R.id.iv_right1).performClick();
        android.widget.PopupWindow filter = org.robolectric.Shadows.shadowOf(work.getApplication()).getLatestPopupWindow();
        // The root view of the content is the popup's window view, and its layout params carry the
        // window flags.
        android.view.View window = filter.getContentView().getRootView();
        assertTrue(watchesOutside(window));

        // Opening the station chooser must clear the watch-outside flag on the filter's window.
        filter.getContentView().findViewById(R.id.rl_choose_station).performClick();

        // A tap on the chooser is outside the filter's window and no longer closes it.
        assertFalse(watchesOutside(window));
    }

    private static boolean watchesOutside(android.view.View window) {
        // Masks the flags down to FLAG_WATCH_OUTSIDE_TOUCH, so no other flag affects the result.
        return (((android.view.WindowManager.LayoutParams) window.getLayoutParams()).flags
                & android.view.WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH) != 0;
    }

    @Test
    public void openFeedbackIsListedAndOneIsDeleted() {
        com.brirafen.couriers.view.mine.activity.FeedbackListActivity feedback = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.FeedbackListActivity.class).setup().get();
        ViewPager pages = feedback.findViewById(R.id.viewpager);
        // A one-element array lets the lambda keep the list it finds, since a lambda can only
        // capture effectively final locals.
        final androidx.recyclerview.widget.RecyclerView[] list = new androidx.recyclerview.widget.RecyclerView[1];
        Waits.until(() -> {
            Fragment open = (Fragment) pages.getAdapter().instantiateItem(pages, 0);
            if (open.getView() == null) return false;
            list[0] = open.getView().findViewById(R.id.recycler_view);
            // The wait also needs a laid-out child, so that row 0 exists when it is long-clicked.
            return list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 2 && list[0].getChildCount() > 0;
        });

        // A long click brings up a dialog, and dialog_msg_enter confirms the delete, which takes
        // the count from 2 to 1.
        list[0].getChildAt(0).performLongClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();

        Waits.until(() -> list[0].getAdapter().getItemCount() == 1);
    }

    @Test
    public void feedbackTabsShowTheirCounts() {
        com.brirafen.couriers.view.mine.activity.FeedbackListActivity feedback = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.FeedbackListActivity.class).setup().get();
        com.flyco.tablayout.SlidingTabLayout tabs = feedback.findViewById(R.id.tab);

        // Open 2, in progress 1, answered 1.
        Waits.until(() -> "1".equals(tabs.getMsgView(2).getText().toString()));
        // Tab 0 is checked without waiting, so its count must already be shown by the time tab 2
        // shows its count.
        org.junit.Assert.assertEquals("2", tabs.getMsgView(0).getText().toString());
    }

    @Test
    public void helpCentreShowsTheAnswersOfAQuestionType() {
        // These extras pick the product category, the question category and the title, and the
        // server answers them with two entries.
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.brirafen.couriers.view.mine.activity.QuestionDetailActivity.class)
                .putExtra("ProductCategoryId", "1").putExtra("QuestionCategoryId", "11").putExtra("QuestionName", "格口打不开");
        com.brirafen.couriers.view.mine.activity.QuestionDetailActivity help = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.QuestionDetailActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView answers = help.findViewById(R.id.rl_question_list);

        Waits.until(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 2);
        // btn_add_work_code must start AddWorkOrderActivity.
        help.findViewById(R.id.btn_add_work_code).performClick();

        org.junit.Assert.assertEquals(com.brirafen.couriers.view.mine.activity.AddWorkOrderActivity.class.getName(), Waits.nextStarted(help));
    }

    @Test
    public void feedbackIsSentWithTwoPhotosAndAnsweredInItsThread() throws Exception {
        // Storage permissions are granted before the form is built, so picking pictures meets no
        // permission prompt.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.brirafen.couriers.view.mine.activity.SuggestActivity feedback = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.SuggestActivity.class).setup().get();
        // Slots are filled in order, 0 and then 1, because picked waits for the slot at the given
        // index to appear.
        picked(feedback, feedback::onActivityResult, 0);
        picked(feedback, feedback::onActivityResult, 1);
        ((android.widget.EditText) feedback.findViewById(R.id.et_content)).setText("扫码页面偶尔卡住");

        feedback.findViewById(R.id.btn_submit).performClick();
        Waits.toast("提交成功");
        // Exactly one toast is shown, so the submit produces no other message.
        org.junit.Assert.assertEquals(1, org.robolectric.shadows.ShadowToast.shownToastCount());

        com.brirafen.couriers.bean.SuggestBean sent = new com.brirafen.couriers.bean.SuggestBean();
        // Id 602 marks the sent feedback. Passed as "suggest", it opens the form as a reply;
        // passed as "SuggestBean", it opens that feedback's thread.
        sent.setSuggestId(602);
        com.brirafen.couriers.view.mine.activity.SuggestActivity answer = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.SuggestActivity.class,
                new android.content.Intent().putExtra("suggest", sent)).setup().get();
        ((android.widget.EditText) answer.findViewById(R.id.et_content)).setText("今天又出现了一次");
        answer.findViewById(R.id.btn_submit).performClick();
        Waits.until(answer::isFinishing);

        com.brirafen.couriers.view.mine.activity.FeedbakckInfoActivity thread = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.FeedbakckInfoActivity.class,
                new android.content.Intent().putExtra("SuggestBean", sent)).setup().get();
        androidx.recyclerview.widget.RecyclerView messages = thread.findViewById(R.id.recycler_view);
        // After the reply, the thread is expected to hold three messages.
        Waits.until(() -> messages.getAdapter().getItemCount() == 3);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp") // the app's screen, tall enough for the form's pictures
    public void workOrderIsCreatedForTheNearestStationAndCancelledFromItsDetail() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        com.brirafen.couriers.view.mine.activity.AddWorkOrderActivity create = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.AddWorkOrderActivity.class, new android.content.Intent()
                        .putExtra("pageType", 1).putExtra("ProductCategoryId", "1").putExtra("QuestionCategoryId", "11")
                        .putExtra("ProductName", "智能柜").putExtra("QuestionName", "格口故障")).setup().get();
        // Settles once before the fields are filled in.
        Waits.settle();
        ((android.widget.TextView) create.findViewById(R.id.et_station)).setText("科技园驿站");
        ((android.widget.TextView) create.findViewById(R.id.et_content)).setText("8号格口锁坏了");
        ((android.widget.TextView) create.findViewById(R.id.et_phone)).setText("13800138000");
        picked(create, create::onActivityResult, 0);
        picked(create, create::onActivityResult, 1);
        create.findViewById(R.id.btn_submit).performClick();
        // The form finishes itself once the submit succeeds.
        Waits.until(create::isFinishing);

        // Opens WO1004 in state 1 to cancel it from its detail.
        com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity detail = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity.class, new android.content.Intent()
                        .putExtra("WorkOrderCode", "WO1004").putExtra("state", 1)).setup().get();
        androidx.recyclerview.widget.RecyclerView thread = detail.findViewById(R.id.recycler_view);
        // The wait also needs the row laid out, so that getChildAt(0) is not null when it is
        // tapped.
        Waits.until(() -> thread.getAdapter().getItemCount() == 1 && thread.getChildCount() == 1);
        thread.getChildAt(0).findViewById(R.id.tv_info_right).performClick();
        // Tapping tv_info_right must make imageview_two_right visible in the same row.
        Waits.until(() -> thread.getChildAt(0).findViewById(R.id.imageview_two_right).getVisibility() == android.view.View.VISIBLE);
        detail.findViewById(R.id.btn_left).performClick();
        // Confirms the dialog that btn_left opens, and success is then shown by the toast.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_msg_enter).performClick();

        Waits.toast("工单已取消");
    }

    @Test
    public void finishedWorkOrderIsRatedOnce() {
        // WO1003 in state 4 shows the rating bar once its detail has loaded.
        com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity detail = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity.class, new android.content.Intent()
                        .putExtra("WorkOrderCode", "WO1003").putExtra("state", 4)).setup().get();
        android.view.ViewGroup stars = detail.findViewById(R.id.rating_bar);
        Waits.until(() -> detail.findViewById(R.id.rl_rating_bar).getVisibility() == android.view.View.VISIBLE);

        // Taps the fourth star (index 3), and btn_right then sends the rating.
        stars.getChildAt(3).performClick();
        detail.findViewById(R.id.btn_right).performClick();

        // ll_bottom turning GONE is how the test checks that no second rating can be sent.
        Waits.until(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == android.view.View.GONE);
    }

    @Test
    public void messageIsAddedToAnOpenWorkOrder() {
        // On WO1001 in state 1, btn_right opens the form, and the detail opened afterwards must
        // show two entries in its thread.
        com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity again = writtenFromTheDetail("WO1001", 1, R.id.btn_right, "门还是关不上");
        androidx.recyclerview.widget.RecyclerView thread = again.findViewById(R.id.recycler_view);
        Waits.until(() -> thread.getAdapter().getItemCount() == 2);
    }

    @Test
    public void handledWorkOrderIsConfirmedDoneAndLeavesTheOpenList() {
        // WO1002 in state 3: btn_right confirms it done.
        com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity detail = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity.class, new android.content.Intent()
                        .putExtra("WorkOrderCode", "WO1002").putExtra("state", 3)).setup().get();
        detail.findViewById(R.id.btn_right).performClick();
        Waits.settle();

        // The open list drops from the 2 of openWorkOrdersListed to 1.
        openWorkOrdersListed(1);
    }

    @Test
    public void handledWorkOrderIsSubmittedAgain() {
        com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity reopened = writtenFromTheDetail("WO1002", 3, R.id.btn_left, "问题又出现了");
        // After resubmitting, the detail opened again must show 取消工单 on its left button.
        Waits.until(() -> "取消工单".equals(((android.widget.TextView) reopened.findViewById(R.id.btn_left)).getText().toString()));
    }

    /** Taps the form's picture slot and answers it with a picture from the gallery. */
    private static void picked(android.app.Activity form, Picker picker, int slot) throws java.io.IOException {
        androidx.recyclerview.widget.RecyclerView slots = form.findViewById(R.id.rl_picture_success);
        // Slot index n exists only once the list has more than n children, so the test waits for
        // it before tapping.
        Waits.until(() -> slots.getChildCount() > slot);
        slots.getChildAt(slot).findViewById(R.id.iv_photo).performClick();
        java.io.File photo = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "picked" + slot + ".jpg");
        // The third byte is the slot number, so the two pictures picked for one form differ in
        // content.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) slot, (byte) 0xFF, (byte) 0xD9});
        // Calls the form's onActivityResult directly with request code 8002, RESULT_OK and the
        // file's Uri as its data.
        picker.onActivityResult(8002, android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
    }

    /**
     * Has the same shape as onActivityResult, so method references such as
     * feedback::onActivityResult fit it.
     */
    private interface Picker {
        void onActivityResult(int requestCode, int resultCode, android.content.Intent data);
    }

    /** Opens the work order's detail, writes the text on the form its button opens, sends it, and opens the detail again. */
    private static com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity writtenFromTheDetail(
            String code, int state, int button, String text) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The same intent opens the detail twice, once here and again at the end.
        android.content.Intent open = new android.content.Intent().putExtra("WorkOrderCode", code).putExtra("state", state);
        com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity detail = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity.class, open).setup().get();
        detail.findViewById(button).performClick();
        // getNextStartedActivity takes the intent the detail's button started, so the form is
        // built with the extras the detail gave it.
        com.brirafen.couriers.view.mine.activity.AddWorkOrderActivity form = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.AddWorkOrderActivity.class,
                org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
        ((android.widget.TextView) form.findViewById(R.id.et_content)).setText(text);
        form.findViewById(R.id.btn_submit).performClick();
        // The form finishes itself once the send succeeds.
        Waits.until(form::isFinishing);

        // A new detail instance loads again from the server, so it shows the state after the send.
        return Robolectric.buildActivity(com.brirafen.couriers.view.mine.activity.WorkOrderDetailsActivity.class, open).setup().get();
    }
}
