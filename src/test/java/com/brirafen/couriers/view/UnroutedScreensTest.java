package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.mine.activity.GetRegistCodeActivity;
import com.brirafen.entrance.regist.ChooseCharacterActivity;
import com.brirafen.jd.courier.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens of the first commit that nothing in the app opens: they still work when opened. */
@RunWith(RobolectricTestRunner.class)
public class UnroutedScreensTest {

    @After
    public void answersArrived() {
        Waits.settle();
    }

    @Test
    public void choosingTheCourierCharacterGoesOnToTheRegistrationCodeScanner() {
        ChooseCharacterActivity choose = Robolectric.buildActivity(ChooseCharacterActivity.class).setup().get();
        choose.findViewById(R.id.btn_next).performClick();

        assertEquals(GetRegistCodeActivity.class.getName(), Waits.nextStarted(choose));
    }
}
