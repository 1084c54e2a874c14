package com.brirafen.couriers.view;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.brirafen.couriers.Waits;
import com.brirafen.couriers.view.mine.activity.CouponActivity;
import com.brirafen.couriers.view.mine.activity.MyWalletActivity;
import com.brirafen.couriers.view.mine.activity.TransactionActivity;
import com.brirafen.jd.courier.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet's balance and prices, the transactions of a period and the coupons come from the server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @org.junit.After
    public void answersArrived() {
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        Waits.logInAsCourier();
    }

    @Test
    public void walletShowsTheBalanceAndTheSmsPrice() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_remain_sum);
        TextView smsPrice = wallet.findViewById(R.id.tv_recharge_tv);

        Waits.until(() -> "58.50".equals(balance.getText().toString()));
        assertEquals("0.05元/条", smsPrice.getText().toString());
    }

    @Test
    public void transactionsOfThePeriodWithTheirTotals() {
        TransactionActivity trades = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = trades.findViewById(R.id.activity_transaction_recy);
        TextView income = trades.findViewById(R.id.activity_transaction_in);
        TextView expense = trades.findViewById(R.id.activity_transaction_out);

        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        Waits.until(() -> "收入：¥100.00".equals(income.getText().toString()));
        assertEquals("支出：¥2.00", expense.getText().toString());
    }

    @Test
    public void couponsAreCountedByState() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();

        Waits.until(() -> shows(coupons.getWindow().getDecorView(), "可用(1)")
                && shows(coupons.getWindow().getDecorView(), "已使用(1)")
                && shows(coupons.getWindow().getDecorView(), "已过期(1)"));
    }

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
