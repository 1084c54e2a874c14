/*
 * Binds the MyWalletActivity screen by looking up eleven views in source and assigning them to
 * activity fields. They are eight TextViews, an ImageView, two RelativeLayouts and one
 * LinearLayout. No listeners are attached here, so this binding gives none of these views any
 * click routing. unbind nulls every field in the same order and then releases the base binding.
 */
package com.brirafen.couriers.view.mine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseManyActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class MyWalletActivity_ViewBinding extends BaseManyActivity_ViewBinding {
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    super(target, source);

    this.target = target;

    // Despite its tv prefix, tvBack is bound as an ImageView. Changing the layout element at
    // tv_back to a TextView would make this typed lookup fail.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", ImageView.class);
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", TextView.class);
    target.tvMark = Utils.findRequiredViewAsType(source, R.id.tv_mark, "field 'tvMark'", TextView.class);
    // These rows are bound as RelativeLayout, so the layout must keep that type, or a subclass of
    // it, for these ids.
    target.myWalletRecharge = Utils.findRequiredViewAsType(source, R.id.my_wallet_recharge, "field 'myWalletRecharge'", RelativeLayout.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    target.myWalletOutMoney = Utils.findRequiredViewAsType(source, R.id.my_wallet_out_money, "field 'myWalletOutMoney'", RelativeLayout.class);
    target.tvRemainSum = Utils.findRequiredViewAsType(source, R.id.tv_remain_sum, "field 'tvRemainSum'", TextView.class);
    target.myWalletSmsPrice = Utils.findRequiredViewAsType(source, R.id.my_wallet_sms_price, "field 'myWalletSmsPrice'", TextView.class);
    target.llMyWalletPrice = Utils.findRequiredViewAsType(source, R.id.ll_my_wallet_price, "field 'llMyWalletPrice'", LinearLayout.class);
    target.tvRemainRecharge = Utils.findRequiredViewAsType(source, R.id.tv_remain_recharge, "field 'tvRemainRecharge'", TextView.class);
    target.tvRemainProfit = Utils.findRequiredViewAsType(source, R.id.tv_remain_profit, "field 'tvRemainProfit'", TextView.class);
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every one of these fields is null, so activity code running later must not read
    // them.
    target.tvBack = null;
    target.tvDetailed = null;
    target.tvMark = null;
    target.myWalletRecharge = null;
    target.textView2 = null;
    target.myWalletOutMoney = null;
    target.tvRemainSum = null;
    target.myWalletSmsPrice = null;
    target.llMyWalletPrice = null;
    target.tvRemainRecharge = null;
    target.tvRemainProfit = null;

    super.unbind();
  }
}
