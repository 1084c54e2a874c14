package com.brirafen.couriers.view;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.work.activity.LeaseBoxSelectActivity;
import com.brirafen.jd.courier.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Finding a locker to rent boxes in. */
@RunWith(RobolectricTestRunner.class)
public class RentTest {

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void nearbyLockersAreListed() {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        LeaseBoxSelectActivity select = Robolectric.buildActivity(LeaseBoxSelectActivity.class).setup().get();
        RecyclerView lockers = select.findViewById(R.id.recycler_view);

        Waits.until(() -> lockers.getAdapter() != null && lockers.getAdapter().getItemCount() == 4);
    }
}
