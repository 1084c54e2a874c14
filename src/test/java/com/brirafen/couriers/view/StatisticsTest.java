/*
 * Checks that the statistics screen fills today's counters and the daily chart for a logged-in
 * courier. Each test builds DataCenterActivity through its whole start-up and then waits on its
 * views instead of asserting at once, because the values are only there once the screen has been
 * answered. The login runs before every test and the settling runs after every test, so no test
 * starts with another's work still pending.
 */
package com.brirafen.couriers.view;

import android.widget.TextView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.work.activity.DataCenterActivity;
import com.brirafen.jd.courier.R;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The statistics screen: today's counters and the chart of parcels put in per day. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @org.junit.After
    public void answersArrived() {
        // Runs after each test even when an assertion threw, so the settling is never skipped.
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        // Runs before each test, so the screen is always opened with a courier already logged in.
        Waits.logInAsCourier();
    }

    @Test
    public void countersAndChartComeFromTheServer() {
        // setup() drives create, start and resume, so the views exist and the screen's start-up
        // code has run before they are looked up.
        DataCenterActivity statistics = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        TextView todayInput = statistics.findViewById(R.id.tv_today_input);
        LineChart chart = statistics.findViewById(R.id.lineChart);

        // The counter is compared as text, so "1" must match exactly.
        Waits.until(() -> "1".equals(todayInput.getText().toString()));
        // getData() is null until data is set, so it is checked first; the chart counts as loaded
        // only when its first data set holds at least one entry.
        Waits.until(() -> chart.getData() != null && !chart.getData().dataSets.get(0).entries.isEmpty());
    }

    @Test
    public void collectedCountersAndTodaysMoneyMatchTheirRecords() {
        DataCenterActivity statistics = Robolectric.buildActivity(DataCenterActivity.class).setup().get();
        TextView income = statistics.findViewById(R.id.tv_today_income);

        // The seed: one order waiting, one collected, one refused; 100 recharged and 2 spent today.
        Waits.until(() -> "100.00".equals(income.getText().toString()));
        // Asserted directly after the income wait, so it relies on the consumption being filled no
        // later than the income.
        org.junit.Assert.assertEquals("2.00", text(statistics, R.id.tv_today_consumption));
        // Joining the three counters into one string makes a failure show all three values at once
        // instead of stopping at the first.
        org.junit.Assert.assertEquals("1/1/1", text(statistics, R.id.tv_in_load) + "/" + text(statistics, R.id.tv_in_all)
                + "/" + text(statistics, R.id.tv_in_cancel));
    }

    private static String text(android.app.Activity screen, int id) {
        // The cast means an id whose view is not a TextView throws ClassCastException, and an id
        // missing from the layout throws NullPointerException.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
