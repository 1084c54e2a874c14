/*
 * Connects a test screen's widgets and click handlers to its activity after the inherited
 * title-bar binding has run. The constructor calls the parent binding first, then looks up each
 * widget by id from the same source view and writes it into the activity's fields. Four buttons
 * get click listeners, and all of them forward to the activity's single onClick(View), which has
 * to tell them apart by view id. unbind() undoes the work in reverse: it clears its own fields,
 * removes the listeners and then clears the parent's bindings.
 */
package com.brirafen.couriers.view.Test;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class TestSokectActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the activity that is being bound. unbind() sets it to null, which is how a second unbind
   * call is detected.
   */
  private TestSokectActivity target;

  /**
   * These four raw View references are kept only so that unbind() can remove their click
   * listeners. The two stop buttons have no field on the activity, so these references are the
   * only handles on them.
   */
  private View btnStartIpView;
  private View btnStartDeliveryView;
  private View btnStopIpView;
  private View btnStopDeliveryView;

  @UiThread
  public TestSokectActivity_ViewBinding(TestSokectActivity target, View source) {
    // The parent binding fills in the shared title-bar fields from the same source view before
    // this class binds the screen-specific widgets.
    super(target, source);

    this.target = target;

    View view;
    // If the id is missing from the layout, or the view has the wrong type, Butter Knife throws
    // IllegalStateException. The quoted text names the field in that error message.
    target.tvTargetSearch = Utils.findRequiredViewAsType(source, R.id.tv_target_search, "field 'tvTargetSearch'", RadioButton.class);
    target.tvVagueSearch = Utils.findRequiredViewAsType(source, R.id.tv_vague_search, "field 'tvVagueSearch'", RadioButton.class);
    target.etIp = Utils.findRequiredViewAsType(source, R.id.et_ip, "field 'etIp'", EditText.class);
    target.etThreeIp = Utils.findRequiredViewAsType(source, R.id.et_three_ip, "field 'etThreeIp'", EditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.spIp = Utils.findRequiredViewAsType(source, R.id.sp_ip, "field 'spIp'", Spinner.class);
    // The view is looked up once and then used twice: it is cast into the typed activity field,
    // and the raw reference is kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.btn_start_ip, "field 'btnStartIp' and method 'onClick'");
    target.btnStartIp = Utils.castView(view, R.id.btn_start_ip, "field 'btnStartIp'", Button.class);
    btnStartIpView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start the
    // same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.cbDelivery = Utils.findRequiredViewAsType(source, R.id.cb_delivery, "field 'cbDelivery'", CheckBox.class);
    target.etDeliveryCount = Utils.findRequiredViewAsType(source, R.id.et_delivery_count, "field 'etDeliveryCount'", EditText.class);
    target.etDeliveryTime = Utils.findRequiredViewAsType(source, R.id.et_delivery_time, "field 'etDeliveryTime'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_start_delivery, "field 'btnStartDelivery' and method 'onClick'");
    target.btnStartDelivery = Utils.castView(view, R.id.btn_start_delivery, "field 'btnStartDelivery'", Button.class);
    btnStartDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIp = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tvIp'", TextView.class);
    target.tvMethod = Utils.findRequiredViewAsType(source, R.id.tv_method, "field 'tvMethod'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.tvExpressNumber = Utils.findRequiredViewAsType(source, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
    target.tvExpressPhone = Utils.findRequiredViewAsType(source, R.id.tv_express_phone, "field 'tvExpressPhone'", TextView.class);
    target.tvMsgError = Utils.findRequiredViewAsType(source, R.id.tv_msg_error, "field 'tvMsgError'", TextView.class);
    target.llIp = Utils.findRequiredViewAsType(source, R.id.ll_ip, "field 'llIp'", LinearLayout.class);
    target.tvCurrentCount = Utils.findRequiredViewAsType(source, R.id.tv_current_count, "field 'tvCurrentCount'", TextView.class);
    // This button is bound for its click handler only. The activity gets no field for it, and its
    // clicks go to the same onClick as the start buttons.
    view = Utils.findRequiredView(source, R.id.btn_stop_ip, "method 'onClick'");
    btnStopIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_delivery, "method 'onClick'");
    btnStopDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TestSokectActivity target = this.target;
    // A second call to unbind fails here instead of setting already cleared fields to null again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTargetSearch = null;
    target.tvVagueSearch = null;
    target.etIp = null;
    target.etThreeIp = null;
    target.etCount = null;
    target.spIp = null;
    target.btnStartIp = null;
    target.cbDelivery = null;
    target.etDeliveryCount = null;
    target.etDeliveryTime = null;
    target.btnStartDelivery = null;
    target.tvIp = null;
    target.tvMethod = null;
    target.tvSuccess = null;
    target.tvFail = null;
    target.tvExpressNumber = null;
    target.tvExpressPhone = null;
    target.tvMsgError = null;
    target.llIp = null;
    target.tvCurrentCount = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener classes.
    btnStartIpView.setOnClickListener(null);
    btnStartIpView = null;
    btnStartDeliveryView.setOnClickListener(null);
    btnStartDeliveryView = null;
    btnStopIpView.setOnClickListener(null);
    btnStopIpView = null;
    btnStopDeliveryView.setOnClickListener(null);
    btnStopDeliveryView = null;

    // The parent's unbind runs last. It clears the inherited title-bar fields and its own
    // reference to the target.
    super.unbind();
  }
}
