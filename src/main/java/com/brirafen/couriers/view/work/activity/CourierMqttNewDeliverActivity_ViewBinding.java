/*
 * Binds a layout to its activity; the base binding runs first. Four CardView choices (small, mid,
 * big, super-big) are stored on activity fields, each with a count text, a label and a line view.
 * So are input fields, scan and listen icons, output text views and cancel and confirm buttons.
 * Eleven of these views send clicks to the activity's single onViewClicked method, which must
 * branch on the clicked view. Those eleven are also kept here so unbind can detach their
 * listeners. unbind nulls every field, detaches the listeners and then clears the base, and it
 * throws if called twice.
 */
package com.brirafen.couriers.view.work.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brirafen.couriers.view.base.BaseTitleActivity_ViewBinding;
import com.brirafen.jd.courier.R;

public class CourierMqttNewDeliverActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Holds the activity until unbind. A null here means the bindings were already cleared, and
   * unbind then throws.
   */
  private CourierMqttNewDeliverActivity activity;

  /**
   * One reference per clickable view, so unbind can remove listeners after the activity fields are
   * gone. The order matches registration in the constructor.
   */
  private View llSmallView;
  private View llMidView;
  private View llBigView;
  private View llSuperBigView;
  private View openBoxInputScanImgView;
  private View openBoxInputListenView;
  private View openBoxInputEnterView;
  private View fragmentDeliverOpenFinishView;
  private View openBoxInputScanView;
  private View openBoxCancelView;
  private View btConfirmFilishView;

  @UiThread
  public CourierMqttNewDeliverActivity_ViewBinding(CourierMqttNewDeliverActivity activity,
      View source) {
    // The base binds its own views first. If any of its lookups fails, none of this class's fields
    // are set.
    super(activity, source);

    this.activity = activity;

    activity.tvSmallNumber = Utils.findRequiredViewAsType(source, R.id.tv_small_number, "field 'tvSmallNumber'", TextView.class);
    activity.tvSmall = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tvSmall'", TextView.class);
    // Looked up without a type, so the field receives a plain View, and any view class at that id
    // is accepted.
    activity.lineSmall = Utils.findRequiredView(source, R.id.line_small, "field 'lineSmall'");
    // Fetched untyped once so the same view can be cast into the field and given a listener. The
    // description names both the field and the handler for error messages.
    View view = Utils.findRequiredView(source, R.id.ll_small, "field 'llSmall' and method 'onViewClicked'");
    // castView throws IllegalStateException if the id is not a CardView, so changing the layout's
    // element type needs a matching field type.
    activity.llSmall = Utils.castView(view, R.id.ll_small, "field 'llSmall'", CardView.class);
    llSmallView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // reset posted by an earlier click. The guard is shared by every debounced view, so two size
    // cards cannot both fire in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The mid, big and super-big groups repeat the small group: a count text, a label, an untyped
    // line view and a clickable card.
    activity.tvMidNumber = Utils.findRequiredViewAsType(source, R.id.tv_mid_number, "field 'tvMidNumber'", TextView.class);
    activity.tvMid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tvMid'", TextView.class);
    activity.lineMid = Utils.findRequiredView(source, R.id.line_mid, "field 'lineMid'");
    view = Utils.findRequiredView(source, R.id.ll_mid, "field 'llMid' and method 'onViewClicked'");
    activity.llMid = Utils.castView(view, R.id.ll_mid, "field 'llMid'", CardView.class);
    llMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.tvBigNumber = Utils.findRequiredViewAsType(source, R.id.tv_big_number, "field 'tvBigNumber'", TextView.class);
    activity.tvBig = Utils.findRequiredViewAsType(source, R.id.tv_big, "field 'tvBig'", TextView.class);
    activity.lineBig = Utils.findRequiredView(source, R.id.line_big, "field 'lineBig'");
    view = Utils.findRequiredView(source, R.id.ll_big, "field 'llBig' and method 'onViewClicked'");
    activity.llBig = Utils.castView(view, R.id.ll_big, "field 'llBig'", CardView.class);
    llBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // In the super-big group the count text sits under the id fragment_package_big_super rather
    // than a *_number id.
    activity.fragmentPackageBigSuper = Utils.findRequiredViewAsType(source, R.id.fragment_package_big_super, "field 'fragmentPackageBigSuper'", TextView.class);
    activity.tvSuperBig = Utils.findRequiredViewAsType(source, R.id.tv_super_big, "field 'tvSuperBig'", TextView.class);
    activity.lineSuperBig = Utils.findRequiredView(source, R.id.line_super_big, "field 'lineSuperBig'");
    view = Utils.findRequiredView(source, R.id.ll_super_big, "field 'llSuperBig' and method 'onViewClicked'");
    activity.llSuperBig = Utils.castView(view, R.id.ll_super_big, "field 'llSuperBig'", CardView.class);
    llSuperBigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Plain typed lookups such as this input carry no listener and only need their field nulled in
    // unbind.
    activity.openBoxInputNo = Utils.findRequiredViewAsType(source, R.id.open_box_input_no, "field 'openBoxInputNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.open_box_input_scan_img, "field 'openBoxInputScanImg' and method 'onViewClicked'");
    activity.openBoxInputScanImg = Utils.castView(view, R.id.open_box_input_scan_img, "field 'openBoxInputScanImg'", ImageView.class);
    openBoxInputScanImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.openBoxInputCompany = Utils.findRequiredViewAsType(source, R.id.open_box_input_company, "field 'openBoxInputCompany'", TextView.class);
    activity.openBoxInputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_input_phone, "field 'openBoxInputPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.open_box_input_listen, "field 'openBoxInputListen' and method 'onViewClicked'");
    activity.openBoxInputListen = Utils.castView(view, R.id.open_box_input_listen, "field 'openBoxInputListen'", ImageView.class);
    openBoxInputListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The enter control is a RelativeLayout, so the click target is the whole container rather
    // than a single child.
    view = Utils.findRequiredView(source, R.id.open_box_input_enter, "field 'openBoxInputEnter' and method 'onViewClicked'");
    activity.openBoxInputEnter = Utils.castView(view, R.id.open_box_input_enter, "field 'openBoxInputEnter'", RelativeLayout.class);
    openBoxInputEnterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_deliver_open_finish, "field 'fragmentDeliverOpenFinish' and method 'onViewClicked'");
    activity.fragmentDeliverOpenFinish = Utils.castView(view, R.id.fragment_deliver_open_finish, "field 'fragmentDeliverOpenFinish'", TextView.class);
    fragmentDeliverOpenFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_box_input_scan, "field 'openBoxInputScan' and method 'onViewClicked'");
    activity.openBoxInputScan = Utils.castView(view, R.id.open_box_input_scan, "field 'openBoxInputScan'", LinearLayout.class);
    openBoxInputScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound from the id ll_deliver_main. The lookup uses the id, so the field name need not match
    // it.
    activity.fragmentDeliverMain = Utils.findRequiredViewAsType(source, R.id.ll_deliver_main, "field 'fragmentDeliverMain'", LinearLayout.class);
    activity.openBoxOutputCompany = Utils.findRequiredViewAsType(source, R.id.open_box_output_company, "field 'openBoxOutputCompany'", TextView.class);
    activity.openBoxOutputNumber = Utils.findRequiredViewAsType(source, R.id.open_box_output_number, "field 'openBoxOutputNumber'", TextView.class);
    activity.openBoxOutputPhone = Utils.findRequiredViewAsType(source, R.id.open_box_output_phone, "field 'openBoxOutputPhone'", TextView.class);
    activity.tvGekouhao = Utils.findRequiredViewAsType(source, R.id.tv_gekouhao, "field 'tvGekouhao'", TextView.class);
    activity.tv_gekou_number = Utils.findRequiredViewAsType(source, R.id.tv_gekou_number, "field 'tv_gekou_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_box_cancel, "field 'openBoxCancel' and method 'onViewClicked'");
    activity.openBoxCancel = Utils.castView(view, R.id.open_box_cancel, "field 'openBoxCancel'", Button.class);
    openBoxCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // The error text for this lookup uses the field's declared name bt_confirm_filish, not the
    // camel-case form of the other fields.
    view = Utils.findRequiredView(source, R.id.bt_confirm_filish, "field 'bt_confirm_filish' and method 'onViewClicked'");
    activity.bt_confirm_filish = Utils.castView(view, R.id.bt_confirm_filish, "field 'bt_confirm_filish'", Button.class);
    btConfirmFilishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    // Bound last and without a listener; it is also nulled last in unbind.
    activity.fragmentDeliverOpenWaiting = Utils.findRequiredViewAsType(source, R.id.ll_deliver_open_waiting, "field 'fragmentDeliverOpenWaiting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are. That leaves the object
    // unusable for a second unbind even if a later step throws.
    CourierMqttNewDeliverActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Every field set in the constructor is nulled here in the same order. A view added there must
    // be added here too, or the activity keeps a reference to it after unbind.
    activity.tvSmallNumber = null;
    activity.tvSmall = null;
    activity.lineSmall = null;
    activity.llSmall = null;
    activity.tvMidNumber = null;
    activity.tvMid = null;
    activity.lineMid = null;
    activity.llMid = null;
    activity.tvBigNumber = null;
    activity.tvBig = null;
    activity.lineBig = null;
    activity.llBig = null;
    activity.fragmentPackageBigSuper = null;
    activity.tvSuperBig = null;
    activity.lineSuperBig = null;
    activity.llSuperBig = null;
    activity.openBoxInputNo = null;
    activity.openBoxInputScanImg = null;
    activity.openBoxInputCompany = null;
    activity.openBoxInputPhone = null;
    activity.openBoxInputListen = null;
    activity.openBoxInputEnter = null;
    activity.fragmentDeliverOpenFinish = null;
    activity.openBoxInputScan = null;
    activity.fragmentDeliverMain = null;
    activity.openBoxOutputCompany = null;
    activity.openBoxOutputNumber = null;
    activity.openBoxOutputPhone = null;
    activity.tvGekouhao = null;
    activity.tv_gekou_number = null;
    activity.openBoxCancel = null;
    activity.bt_confirm_filish = null;
    activity.fragmentDeliverOpenWaiting = null;

    // Listeners are removed only after the activity's fields are nulled. Each listener captured
    // the activity, so removing them lets the views stop referencing it.
    llSmallView.setOnClickListener(null);
    llSmallView = null;
    llMidView.setOnClickListener(null);
    llMidView = null;
    llBigView.setOnClickListener(null);
    llBigView = null;
    llSuperBigView.setOnClickListener(null);
    llSuperBigView = null;
    openBoxInputScanImgView.setOnClickListener(null);
    openBoxInputScanImgView = null;
    openBoxInputListenView.setOnClickListener(null);
    openBoxInputListenView = null;
    openBoxInputEnterView.setOnClickListener(null);
    openBoxInputEnterView = null;
    fragmentDeliverOpenFinishView.setOnClickListener(null);
    fragmentDeliverOpenFinishView = null;
    openBoxInputScanView.setOnClickListener(null);
    openBoxInputScanView = null;
    openBoxCancelView.setOnClickListener(null);
    openBoxCancelView = null;
    // Any clickable view added in the constructor needs both a private field and this detach pair.
    btConfirmFilishView.setOnClickListener(null);
    btConfirmFilishView = null;

    // The base bindings are cleared last, mirroring the constructor, where they were set first.
    super.unbind();
  }
}
