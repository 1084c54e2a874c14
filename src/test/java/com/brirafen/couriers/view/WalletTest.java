/*
 * Checks that the wallet screens show what the server holds and that the money flows go through:
 * balance and SMS price, a period's transactions with their totals, coupons counted by state,
 * withdrawal to a bound account, and recharge by JD Pay, WeChat or balance. Every test runs logged
 * in and settles afterwards. The recharge tests share rechargeOfTheFirstAmount, which picks the
 * first preset amount and a payment way and sends it. Screens reached by a tap are built from the
 * intent the previous screen started, so the extras it set carry over.
 */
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
        // Runs after every test even on failure, so no pending work leaks into the next.
        Waits.settle();
    }

    @Before
    public void loggedIn() throws Exception {
        // Runs before each test; every wallet screen here needs a logged-in courier.
        Waits.logInAsCourier();
    }

    @Test
    public void walletShowsTheBalanceAndTheSmsPrice() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        TextView balance = wallet.findViewById(R.id.tv_remain_sum);
        TextView smsPrice = wallet.findViewById(R.id.tv_recharge_tv);

        // The balance is compared as formatted text, so "58.5" would not match "58.50".
        Waits.until(() -> "58.50".equals(balance.getText().toString()));
        // Read only after the balance wait, relying on the price being filled no later than the
        // balance.
        assertEquals("0.05元/条", smsPrice.getText().toString());
    }

    @Test
    public void transactionsOfThePeriodWithTheirTotals() {
        TransactionActivity trades = Robolectric.buildActivity(TransactionActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = trades.findViewById(R.id.activity_transaction_recy);
        TextView income = trades.findViewById(R.id.activity_transaction_in);
        TextView expense = trades.findViewById(R.id.activity_transaction_out);

        // The adapter is null until the list is filled, so it is tested before the item count;
        // exactly three rows are expected.
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // The headings include their label and currency sign, so the whole string is compared.
        Waits.until(() -> "收入：¥100.00".equals(income.getText().toString()));
        // Asserted after the income heading, relying on both totals being set together.
        assertEquals("支出：¥2.00", expense.getText().toString());
    }

    @Test
    public void couponsAreCountedByState() {
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class).setup().get();

        // The state counts are searched in the whole view tree of the window, so the test does not
        // depend on which view holds each label; all three must show together.
        Waits.until(() -> shows(coupons.getWindow().getDecorView(), "可用(1)")
                && shows(coupons.getWindow().getDecorView(), "已使用(1)")
                && shows(coupons.getWindow().getDecorView(), "已过期(1)"));
    }

    /**
     * Walks the tree depth first and returns true at the first TextView whose whole text equals
     * the given one; a substring does not count.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        // Any view that is not a group and did not match ends the search at that branch.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Stops at the first child that matches, so later siblings are not visited.
                if (shows(group.getChildAt(i), text)) return true;
            }
        }
        // Reached for a leaf that does not match and for a group with no matching descendant,
        // empty groups included.
        return false;
    }

    @Test
    public void incomeIsWithdrawnToTheAlipayAccountBoundBySmsCode() throws Exception {
        com.brirafen.couriers.view.mine.activity.WithDrawActivity withdraw = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WithDrawActivity.class).setup().get();
        android.widget.TextView income = withdraw.findViewById(R.id.tv_money);
        // The available amount must show before anything is tapped, because the later checks
        // compare against it.
        Waits.until(() -> "当前可提金额：120.0元".equals(income.getText().toString()));
        // Tapping the account field starts the bind screen, which is then built from that very
        // intent.
        withdraw.findViewById(R.id.with_draw_zfb_number).performClick();
        com.brirafen.couriers.view.mine.activity.BindZFBActivity bind = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.BindZFBActivity.class,
                org.robolectric.Shadows.shadowOf(withdraw).getNextStartedActivity()).setup().get();
        ((android.widget.EditText) bind.findViewById(R.id.et_name)).setText("张三");
        ((android.widget.EditText) bind.findViewById(R.id.et_ali)).setText("zhangsan@example.com");
        bind.findViewById(R.id.btn_message).performClick();
        // The code must be reported as sent before it is read back from the server's inbox.
        Waits.toast("验证码已发送");
        ((android.widget.EditText) bind.findViewById(R.id.et_message)).setText(server.CourierServer.get("/inbox/13800138000"));
        // Confirming the binding should finish the bind screen, which the next line waits for.
        bind.findViewById(R.id.bind_enter).performClick();
        Waits.until(bind::isFinishing);

        // A new withdrawal screen is opened to prove the bound account was stored, not just kept
        // in the first screen.
        com.brirafen.couriers.view.mine.activity.WithDrawActivity again = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.WithDrawActivity.class).setup().get();
        android.widget.TextView account = again.findViewById(R.id.with_draw_zfb_number);
        Waits.until(() -> "zhangsan@example.com".equals(account.getText().toString()));
        ((android.widget.EditText) again.findViewById(R.id.et_money)).setText("200");
        // 200 is more than the 120.0 available, so the screen refuses with a toast and stays open.
        again.findViewById(R.id.btn_out_money).performClick();
        Waits.toast("提现金额超过可提金额");
        ((android.widget.EditText) again.findViewById(R.id.et_money)).setText("50");
        // 50 is within 120.0, so this time the withdrawal goes through and the screen finishes.
        again.findViewById(R.id.btn_out_money).performClick();
        Waits.until(again::isFinishing);
    }

    @Test
    public void rechargeNotPaidThroughJdPayIsCancelled() {
        com.brirafen.couriers.view.mine.activity.ChargeActivity charge = rechargeOfTheFirstAmount(R.id.charge_jd);

        // The payment intent is taken from the charge screen and the pay activity is built from it
        // without being driven.
        android.content.Intent pay = Waits.nextIntent(charge);
        com.jdpaysdk.author.JDPayActivity jd = Robolectric.buildActivity(com.jdpaysdk.author.JDPayActivity.class, pay).setup().get();
        // The pay activity's own result code and intent are handed back to the charge screen, as
        // Android would when it returns; since nothing was paid, the screen must report the
        // cancelling.
        org.robolectric.Shadows.shadowOf(charge).receiveResult(pay, org.robolectric.Shadows.shadowOf(jd).getResultCode(),
                org.robolectric.Shadows.shadowOf(jd).getResultIntent());

        Waits.toast(charge.getString(R.string.recharge_cancel));
    }

    @Test
    public void weChatsAnswerReachesTheRechargeScreen() {
        com.brirafen.couriers.view.mine.activity.ChargeActivity charge = rechargeOfTheFirstAmount(R.id.charge_wx);
        // The WeChat result screen is built on its own, as the WeChat app would open it.
        com.brirafen.jd.courier.wxapi.WXPayEntryActivity entry = Robolectric.buildActivity(
                com.brirafen.jd.courier.wxapi.WXPayEntryActivity.class).setup().get();
        com.tencent.mm.opensdk.modelpay.PayResp paid = new com.tencent.mm.opensdk.modelpay.PayResp();
        // An errCode of 0 stands for a successful payment in the WeChat SDK.
        paid.errCode = 0;

        entry.onResp(paid);

        // The response given to the entry activity must make the charge screen start its result
        // screen.
        assertEquals(com.brirafen.couriers.view.mine.activity.ChargeResultActivity.class.getName(), Waits.nextStarted(charge));
    }

    @Test
    public void incomeMovesToTheBalanceWithAnSmsCode() throws Exception {
        com.brirafen.couriers.view.mine.activity.ChargeActivity charge = rechargeOfTheFirstAmount(R.id.charge_balance);
        // Built from the intent the charge screen started, so the chosen amount reaches the
        // recharge screen.
        com.brirafen.couriers.view.mine.activity.AccountRechargeActivity recharge = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.AccountRechargeActivity.class, Waits.nextIntent(charge)).setup().get();
        recharge.findViewById(R.id.btn_message).performClick();
        // The code is read from the server's inbox only after the screen reports that it was sent.
        Waits.toast("验证码已发送");
        ((android.widget.EditText) recharge.findViewById(R.id.et_code)).setText(server.CourierServer.get("/inbox/13800138000"));

        recharge.findViewById(R.id.btn_enter).performClick();

        // Success is shown only as a toast, so the test checks for that toast.
        Waits.toast("充值成功");
    }

    /** The recharge screen with its first preset amount, paid the given way, sent. */
    private static com.brirafen.couriers.view.mine.activity.ChargeActivity rechargeOfTheFirstAmount(int way) {
        // Each recharge test gets a fresh charge screen.
        com.brirafen.couriers.view.mine.activity.ChargeActivity charge = Robolectric.buildActivity(
                com.brirafen.couriers.view.mine.activity.ChargeActivity.class).setup().get();
        // Settled before tapping so the preset amounts are in place when the first one is chosen.
        Waits.settle();
        // Amount, then payment way, then send; the screen is returned for the caller to check what
        // it starts or shows.
        charge.findViewById(R.id.charge_money_one).performClick();
        charge.findViewById(way).performClick();
        charge.findViewById(R.id.charge_enter).performClick();
        return charge;
    }
}
