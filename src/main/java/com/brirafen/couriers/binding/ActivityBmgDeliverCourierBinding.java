/*
 * Binds the activity_bmg_deliver_courier layout to thirty-four typed view fields and its
 * LinearLayout root. Control runs from either inflate overload into bind, which checks each id in
 * a fixed order and passes every found view to the private constructor. bind stops at the first
 * missing view and reports only that one. The fields are public and final, so callers reach the
 * views directly and no lookups happen after construction.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityBmgDeliverCourierBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btConfirmFilish;

  @NonNull
  public final TextView fragmentDeliverOpenFinish;

  @NonNull
  public final TextView fragmentPackageBigSuper;

  /**
   * The four line fields are declared as plain View, so the layout may use any widget class for
   * these ids without a cast failure in bind. Callers get only View methods on them.
   */
  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineMid;

  @NonNull
  public final View lineSmall;

  @NonNull
  public final View lineSuperBig;

  /**
   * The four ll_* card fields are typed CardView, so the layout must use the androidx CardView
   * class for ll_big, ll_mid, ll_small and ll_super_big. Another class throws ClassCastException
   * during bind.
   */
  @NonNull
  public final CardView llBig;

  @NonNull
  public final LinearLayout llDeliverMain;

  @NonNull
  public final LinearLayout llDeliverOpenWaiting;

  @NonNull
  public final CardView llMid;

  @NonNull
  public final CardView llSmall;

  @NonNull
  public final CardView llSuperBig;

  @NonNull
  public final Button openBoxCancel;

  @NonNull
  public final TextView openBoxInputCompany;

  @NonNull
  public final RelativeLayout openBoxInputEnter;

  @NonNull
  public final ImageView openBoxInputListen;

  /**
   * openBoxInputNo and openBoxInputPhone are the only EditText fields here, so they are the
   * binding's two text inputs.
   */
  @NonNull
  public final EditText openBoxInputNo;

  @NonNull
  public final EditText openBoxInputPhone;

  @NonNull
  public final LinearLayout openBoxInputScan;

  @NonNull
  public final ImageView openBoxInputScanImg;

  @NonNull
  public final TextView openBoxOutputCompany;

  @NonNull
  public final TextView openBoxOutputNumber;

  @NonNull
  public final TextView openBoxOutputPhone;

  @NonNull
  public final RelativeLayout rlChooseCompany;

  @NonNull
  public final TextView tvBig;

  @NonNull
  public final TextView tvBigNumber;

  @NonNull
  public final TextView tvGekouNumber;

  @NonNull
  public final TextView tvGekouhao;

  @NonNull
  public final TextView tvMid;

  @NonNull
  public final TextView tvMidNumber;

  @NonNull
  public final TextView tvSmall;

  @NonNull
  public final TextView tvSmallNumber;

  @NonNull
  public final TextView tvSuperBig;

  /**
   * Private, so bind is the only caller, and every argument is a view it found. Most parameters
   * share the TextView type, so two swapped arguments here or at the call in bind would still
   * compile but bind the wrong views. Keep both parameter lists in the same order.
   */
  private ActivityBmgDeliverCourierBinding(@NonNull LinearLayout rootView,
      @NonNull Button btConfirmFilish, @NonNull TextView fragmentDeliverOpenFinish,
      @NonNull TextView fragmentPackageBigSuper, @NonNull View lineBig, @NonNull View lineMid,
      @NonNull View lineSmall, @NonNull View lineSuperBig, @NonNull CardView llBig,
      @NonNull LinearLayout llDeliverMain, @NonNull LinearLayout llDeliverOpenWaiting,
      @NonNull CardView llMid, @NonNull CardView llSmall, @NonNull CardView llSuperBig,
      @NonNull Button openBoxCancel, @NonNull TextView openBoxInputCompany,
      @NonNull RelativeLayout openBoxInputEnter, @NonNull ImageView openBoxInputListen,
      @NonNull EditText openBoxInputNo, @NonNull EditText openBoxInputPhone,
      @NonNull LinearLayout openBoxInputScan, @NonNull ImageView openBoxInputScanImg,
      @NonNull TextView openBoxOutputCompany, @NonNull TextView openBoxOutputNumber,
      @NonNull TextView openBoxOutputPhone, @NonNull RelativeLayout rlChooseCompany,
      @NonNull TextView tvBig, @NonNull TextView tvBigNumber, @NonNull TextView tvGekouNumber,
      @NonNull TextView tvGekouhao, @NonNull TextView tvMid, @NonNull TextView tvMidNumber,
      @NonNull TextView tvSmall, @NonNull TextView tvSmallNumber, @NonNull TextView tvSuperBig) {
    this.rootView = rootView;
    this.btConfirmFilish = btConfirmFilish;
    this.fragmentDeliverOpenFinish = fragmentDeliverOpenFinish;
    this.fragmentPackageBigSuper = fragmentPackageBigSuper;
    this.lineBig = lineBig;
    this.lineMid = lineMid;
    this.lineSmall = lineSmall;
    this.lineSuperBig = lineSuperBig;
    this.llBig = llBig;
    this.llDeliverMain = llDeliverMain;
    this.llDeliverOpenWaiting = llDeliverOpenWaiting;
    this.llMid = llMid;
    this.llSmall = llSmall;
    this.llSuperBig = llSuperBig;
    this.openBoxCancel = openBoxCancel;
    this.openBoxInputCompany = openBoxInputCompany;
    this.openBoxInputEnter = openBoxInputEnter;
    this.openBoxInputListen = openBoxInputListen;
    this.openBoxInputNo = openBoxInputNo;
    this.openBoxInputPhone = openBoxInputPhone;
    this.openBoxInputScan = openBoxInputScan;
    this.openBoxInputScanImg = openBoxInputScanImg;
    this.openBoxOutputCompany = openBoxOutputCompany;
    this.openBoxOutputNumber = openBoxOutputNumber;
    this.openBoxOutputPhone = openBoxOutputPhone;
    this.rlChooseCompany = rlChooseCompany;
    this.tvBig = tvBig;
    this.tvBigNumber = tvBigNumber;
    this.tvGekouNumber = tvGekouNumber;
    this.tvGekouhao = tvGekouhao;
    this.tvMid = tvMid;
    this.tvMidNumber = tvMidNumber;
    this.tvSmall = tvSmall;
    this.tvSmallNumber = tvSmallNumber;
    this.tvSuperBig = tvSuperBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBmgDeliverCourierBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBmgDeliverCourierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only supplies layout params. If attachToParent is
    // true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bmg_deliver_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBmgDeliverCourierBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in 'id'.
    int id;
    missingId: {
      // The checks run in this order, and the first missing id ends the block. Example: if both
      // bt_confirm_filish and tv_super_big were absent, only bt_confirm_filish is reported,
      // because the later lookups never run.
      id = R.id.bt_confirm_filish;
      // The generic findViewById result is cast to the local's declared type. A view of the wrong
      // class throws ClassCastException at this point, which is a separate case from the null
      // check below.
      Button btConfirmFilish = rootView.findViewById(id);
      if (btConfirmFilish == null) {
        break missingId;
      }

      id = R.id.fragment_deliver_open_finish;
      TextView fragmentDeliverOpenFinish = rootView.findViewById(id);
      if (fragmentDeliverOpenFinish == null) {
        break missingId;
      }

      id = R.id.fragment_package_big_super;
      TextView fragmentPackageBigSuper = rootView.findViewById(id);
      if (fragmentPackageBigSuper == null) {
        break missingId;
      }

      id = R.id.line_big;
      // Stored as View, so a wrong widget class cannot fail here; only a missing line_big can.
      View lineBig = rootView.findViewById(id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_mid;
      View lineMid = rootView.findViewById(id);
      if (lineMid == null) {
        break missingId;
      }

      id = R.id.line_small;
      View lineSmall = rootView.findViewById(id);
      if (lineSmall == null) {
        break missingId;
      }

      id = R.id.line_super_big;
      View lineSuperBig = rootView.findViewById(id);
      if (lineSuperBig == null) {
        break missingId;
      }

      id = R.id.ll_big;
      // Needs the CardView class from androidx.cardview, the one imported, not any other card
      // widget.
      CardView llBig = rootView.findViewById(id);
      if (llBig == null) {
        break missingId;
      }

      id = R.id.ll_deliver_main;
      // Looked up like any other child, so the root's own id is never needed. Only these nested
      // containers must carry ids.
      LinearLayout llDeliverMain = rootView.findViewById(id);
      if (llDeliverMain == null) {
        break missingId;
      }

      id = R.id.ll_deliver_open_waiting;
      LinearLayout llDeliverOpenWaiting = rootView.findViewById(id);
      if (llDeliverOpenWaiting == null) {
        break missingId;
      }

      id = R.id.ll_mid;
      CardView llMid = rootView.findViewById(id);
      if (llMid == null) {
        break missingId;
      }

      id = R.id.ll_small;
      CardView llSmall = rootView.findViewById(id);
      if (llSmall == null) {
        break missingId;
      }

      id = R.id.ll_super_big;
      CardView llSuperBig = rootView.findViewById(id);
      if (llSuperBig == null) {
        break missingId;
      }

      id = R.id.open_box_cancel;
      Button openBoxCancel = rootView.findViewById(id);
      if (openBoxCancel == null) {
        break missingId;
      }

      id = R.id.open_box_input_company;
      TextView openBoxInputCompany = rootView.findViewById(id);
      if (openBoxInputCompany == null) {
        break missingId;
      }

      id = R.id.open_box_input_enter;
      // Declared RelativeLayout, so the view with this id must be that class or a subclass.
      RelativeLayout openBoxInputEnter = rootView.findViewById(id);
      if (openBoxInputEnter == null) {
        break missingId;
      }

      id = R.id.open_box_input_listen;
      ImageView openBoxInputListen = rootView.findViewById(id);
      if (openBoxInputListen == null) {
        break missingId;
      }

      id = R.id.open_box_input_no;
      // Must be an EditText or a subclass; a plain TextView with this id fails the cast.
      EditText openBoxInputNo = rootView.findViewById(id);
      if (openBoxInputNo == null) {
        break missingId;
      }

      id = R.id.open_box_input_phone;
      EditText openBoxInputPhone = rootView.findViewById(id);
      if (openBoxInputPhone == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan;
      LinearLayout openBoxInputScan = rootView.findViewById(id);
      if (openBoxInputScan == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan_img;
      ImageView openBoxInputScanImg = rootView.findViewById(id);
      if (openBoxInputScanImg == null) {
        break missingId;
      }

      id = R.id.open_box_output_company;
      TextView openBoxOutputCompany = rootView.findViewById(id);
      if (openBoxOutputCompany == null) {
        break missingId;
      }

      id = R.id.open_box_output_number;
      TextView openBoxOutputNumber = rootView.findViewById(id);
      if (openBoxOutputNumber == null) {
        break missingId;
      }

      id = R.id.open_box_output_phone;
      TextView openBoxOutputPhone = rootView.findViewById(id);
      if (openBoxOutputPhone == null) {
        break missingId;
      }

      id = R.id.rl_choose_company;
      RelativeLayout rlChooseCompany = rootView.findViewById(id);
      if (rlChooseCompany == null) {
        break missingId;
      }

      id = R.id.tv_big;
      TextView tvBig = rootView.findViewById(id);
      if (tvBig == null) {
        break missingId;
      }

      id = R.id.tv_big_number;
      TextView tvBigNumber = rootView.findViewById(id);
      if (tvBigNumber == null) {
        break missingId;
      }

      // tv_gekou_number and tv_gekouhao are separate ids, and each one must exist.
      id = R.id.tv_gekou_number;
      TextView tvGekouNumber = rootView.findViewById(id);
      if (tvGekouNumber == null) {
        break missingId;
      }

      id = R.id.tv_gekouhao;
      TextView tvGekouhao = rootView.findViewById(id);
      if (tvGekouhao == null) {
        break missingId;
      }

      id = R.id.tv_mid;
      TextView tvMid = rootView.findViewById(id);
      if (tvMid == null) {
        break missingId;
      }

      id = R.id.tv_mid_number;
      TextView tvMidNumber = rootView.findViewById(id);
      if (tvMidNumber == null) {
        break missingId;
      }

      id = R.id.tv_small;
      TextView tvSmall = rootView.findViewById(id);
      if (tvSmall == null) {
        break missingId;
      }

      id = R.id.tv_small_number;
      TextView tvSmallNumber = rootView.findViewById(id);
      if (tvSmallNumber == null) {
        break missingId;
      }

      id = R.id.tv_super_big;
      TextView tvSuperBig = rootView.findViewById(id);
      if (tvSuperBig == null) {
        break missingId;
      }

      // Runs only when all thirty-four lookups succeeded. The cast requires the root itself to be
      // a LinearLayout, or it throws ClassCastException.
      return new ActivityBmgDeliverCourierBinding((LinearLayout) rootView, btConfirmFilish,
          fragmentDeliverOpenFinish, fragmentPackageBigSuper, lineBig, lineMid, lineSmall,
          lineSuperBig, llBig, llDeliverMain, llDeliverOpenWaiting, llMid, llSmall, llSuperBig,
          openBoxCancel, openBoxInputCompany, openBoxInputEnter, openBoxInputListen, openBoxInputNo,
          openBoxInputPhone, openBoxInputScan, openBoxInputScanImg, openBoxOutputCompany,
          openBoxOutputNumber, openBoxOutputPhone, rlChooseCompany, tvBig, tvBigNumber,
          tvGekouNumber, tvGekouhao, tvMid, tvMidNumber, tvSmall, tvSmallNumber, tvSuperBig);
    }
    // Resolves the last id stored before the break into its full resource name. Example: a missing
    // tv_small ends up as package:id/tv_small in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
