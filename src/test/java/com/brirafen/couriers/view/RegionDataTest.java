/*
 * Robolectric tests of the province and city lists kept in AreaCacheStore and of the region picker
 * that RegisterActivity builds from them. The first test logs in, builds the main screen and
 * polls, calling Services.follow each round, until two provinces are cached. It then opens the
 * picker and confirms the first choice. The second test writes the cache directly, turns the
 * province wheel through NumberPicker's internal setter and confirms. Both find the picker's views
 * by walking the dialog's view tree breadth first, and after each test the app settles and the
 * services are stopped.
 */
package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.data.cache.AreaCacheStore;
import com.brirafen.couriers.db.entity.Citys;
import com.brirafen.couriers.db.entity.Province;
import com.brirafen.couriers.view.entrance.regist.RegisterActivity;
import com.brirafen.jd.courier.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import host.Services;

/** After login the regions are fetched and kept on the phone, where registration reads them. */
@RunWith(RobolectricTestRunner.class)
public class RegionDataTest {

    @After
    public void answersArrived() {
        Waits.settle();
        // Stops the services only after pending work has settled.
        Services.stopAll();
    }

    @Test
    public void regionsKeptAfterLoginLessHongKongMacauTaiwanAreOfferedAtRegistration() throws Exception {
        Waits.logInAsCourier();
        Robolectric.buildActivity(CourierMainActivity.class).setup();
        Waits.until(() -> {
            // Each poll calls Services.follow before reading the cache, and the wait ends when
            // exactly two provinces are stored.
            Services.follow();
            return AreaCacheStore.getProvinces().size() == 2;
        });
        List<String> names = new ArrayList<>();
        for (Province province : AreaCacheStore.getProvinces()) names.add(province.getName());
        // Only these two provinces, in this order, are expected to be kept, because the test name
        // says Hong Kong, Macau and Taiwan are dropped.
        assertEquals(List.of("广东省", "北京市"), names);

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.register_province_city).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming without turning a wheel takes the first province and its first city.
        confirm(ShadowDialog.getLatestDialog());

        // The field joins the province and the city with four spaces.
        assertEquals("广东省    深圳市", ((TextView) register.findViewById(R.id.register_province_city)).getText().toString());
    }

    @Test
    public void provinceWithoutCitiesKeepsTheNextProvincesCities() {
        // Cleared first, so only the three provinces written below are offered.
        AreaCacheStore.clearAll();
        // 台湾省 comes first and has no city in the list below, so the picker's first province has
        // nothing under it.
        AreaCacheStore.saveProvinces(List.of(new Province("710000", "台湾省"), new Province("440000", "广东省"), new Province("110000", "北京市")));
        AreaCacheStore.saveCities(List.of(new Citys("440300", "深圳市", "440000"), new Citys("110100", "北京市", "110000")));

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.register_province_city).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        // The province wheel turned to 广东省.
        ReflectionHelpers.callInstanceMethod(NumberPicker.class, firstWheel(picker), "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, 1), ReflectionHelpers.ClassParameter.from(boolean.class, true));
        // Index 1 is 广东省 in the saved order. setValueInternal with notify true fires the change
        // listener as a real scroll would, which plain setValue does not.
        confirm(picker);

        // 深圳市 is the only city whose parent code is 440000, so the city list follows the chosen
        // province.
        assertEquals("广东省    深圳市", ((TextView) register.findViewById(R.id.register_province_city)).getText().toString());
    }

    /**
     * Returns the first NumberPicker in breadth-first order, which these tests take as the
     * province wheel.
     */
    private static NumberPicker firstWheel(Dialog picker) {
        for (View view : viewsOf(picker)) {
            if (view instanceof NumberPicker) return (NumberPicker) view;
        }
        throw new AssertionError("no wheel on the picker");
    }

    /** Presses the picker's 确认. */
    private static void confirm(Dialog picker) {
        for (View view : viewsOf(picker)) {
            // contentEquals compares with the button's CharSequence text directly, and the first
            // match in tree order is clicked.
            if (view instanceof Button && "确认".contentEquals(((Button) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no 确认 on the picker");
    }

    /** The picker's views, outer ones first. */
    private static List<View> viewsOf(Dialog picker) {
        List<View> views = new ArrayList<>();
        // The decor view is the root of the dialog's window, so the walk reaches every view in it.
        views.add(picker.getWindow().getDecorView());
        // The list doubles as the queue: children are appended while the index moves forward, so
        // the loop ends when no new children are left and yields breadth-first order.
        for (int next = 0; next < views.size(); next++) {
            View view = views.get(next);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return views;
    }
}
