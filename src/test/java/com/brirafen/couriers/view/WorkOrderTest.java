package com.brirafen.couriers.view;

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
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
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

    @Test
    public void helpCentreShowsTheAnswersOfAQuestionType() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.brirafen.couriers.view.mine.activity.QuestionDetailActivity.class)
                .putExtra("ProductCategoryId", "1").putExtra("QuestionCategoryId", "11").putExtra("QuestionName", "格口打不开");
        com.brirafen.couriers.view.mine.activity.QuestionDetailActivity help = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.QuestionDetailActivity.class, intent).setup().get();
        androidx.recyclerview.widget.RecyclerView answers = help.findViewById(R.id.rl_question_list);

        Waits.until(() -> answers.getAdapter() != null && answers.getAdapter().getItemCount() == 2);
    }
}
