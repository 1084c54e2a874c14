/*
 * Binds the courier delivery layout to a holder with a public final field for each required child
 * view, from the big, mid, small and super-big cards with their texts to the input and output
 * fields of the open-box part. inflate creates the view tree and passes its root to bind; bind
 * looks up each child by id in a fixed order and either builds the holder through the private
 * constructor or fails on the first id it cannot find. The root must be a LinearLayout, since
 * getRoot and the constructor are typed that way.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityDeliverCourierBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the same view that was passed to bind.
   */
  private final LinearLayout rootView;

  public final Button confirmButton;

  public final TextView deliverFinishText;

  public final TextView packageBigSuperText;

  public final View lineBig;

  public final View lineMid;

  public final View lineSmall;

  public final View lineSuperBig;

  public final CardView llBig;

  public final LinearLayout llDeliverMain;

  public final LinearLayout llDeliverOpenWaiting;

  public final CardView llMid;

  public final CardView llSmall;

  public final CardView llSuperBig;

  public final Button openBoxCancel;

  public final TextView openBoxInputCompany;

  public final RelativeLayout openBoxInputEnter;

  public final ImageView openBoxInputListen;

  public final EditText openBoxInputNo;

  public final EditText openBoxInputPhone;

  public final LinearLayout openBoxInputScan;

  public final ImageView openBoxInputScanImg;

  public final TextView openBoxOutputCompany;

  public final TextView openBoxOutputNumber;

  public final TextView openBoxOutputPhone;

  public final TextView tvBig;

  public final TextView tvBigNumber;

  public final TextView tvGekouNumber;

  public final TextView tvGekouhao;

  public final TextView tvMid;

  public final TextView tvMidNumber;

  public final TextView tvSmall;

  public final TextView tvSmallNumber;

  public final TextView tvSuperBig;

  /**
   * Private, so every instance comes from bind with every field non-null; the arguments only need
   * to match the field order, and the constructor does no checks of its own.
   */
  private ActivityDeliverCourierBinding(LinearLayout rootView, Button confirmButton,
      TextView deliverFinishText, TextView packageBigSuperText, View lineBig, View lineMid,
      View lineSmall, View lineSuperBig, CardView llBig, LinearLayout llDeliverMain,
      LinearLayout llDeliverOpenWaiting, CardView llMid, CardView llSmall, CardView llSuperBig,
      Button openBoxCancel, TextView openBoxInputCompany, RelativeLayout openBoxInputEnter,
      ImageView openBoxInputListen, EditText openBoxInputNo, EditText openBoxInputPhone,
      LinearLayout openBoxInputScan, ImageView openBoxInputScanImg, TextView openBoxOutputCompany,
      TextView openBoxOutputNumber, TextView openBoxOutputPhone, TextView tvBig,
      TextView tvBigNumber, TextView tvGekouNumber, TextView tvGekouhao, TextView tvMid,
      TextView tvMidNumber, TextView tvSmall, TextView tvSmallNumber, TextView tvSuperBig) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.deliverFinishText = deliverFinishText;
    this.packageBigSuperText = packageBigSuperText;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and without parent-derived layout
   * params until the caller adds it somewhere.
   */
  public static ActivityDeliverCourierBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityDeliverCourierBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Giving the inflater the parent but attachToRoot false lets it build layout params for that
    // parent without adding the view; the explicit addView then attaches it only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_deliver_courier, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDeliverCourierBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming the view that was
    // missing. Lookups run in this order, so when several views are missing only the first is
    // reported; with both tv_big and tv_mid absent, the message names tv_big.
    missingId: {
      // The field name does not follow the id here, nor for the two lookups after it, so search by
      // the id when renaming views in the layout.
      id = R.id.bt_confirm_filish;
      // findViewById searches the root and all its descendants; its result is cast to the declared
      // type, so a view with this id but of another class throws ClassCastException instead of
      // reaching the missing-view error.
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.fragment_deliver_open_finish;
      TextView deliverFinishText = rootView.findViewById(id);
      if (deliverFinishText == null) {
        break missingId;
      }

      id = R.id.fragment_package_big_super;
      TextView packageBigSuperText = rootView.findViewById(id);
      if (packageBigSuperText == null) {
        break missingId;
      }

      // The four line_ views are held as plain View, so any widget class under these ids satisfies
      // the binding.
      id = R.id.line_big;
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

      // ll_big, ll_mid, ll_small and ll_super_big must be CardView, while ll_deliver_main and
      // ll_deliver_open_waiting must be LinearLayout; changing a tag in the layout means changing
      // the declared type here and on the field.
      id = R.id.ll_big;
      CardView llBig = rootView.findViewById(id);
      if (llBig == null) {
        break missingId;
      }

      id = R.id.ll_deliver_main;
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
      RelativeLayout openBoxInputEnter = rootView.findViewById(id);
      if (openBoxInputEnter == null) {
        break missingId;
      }

      id = R.id.open_box_input_listen;
      ImageView openBoxInputListen = rootView.findViewById(id);
      if (openBoxInputListen == null) {
        break missingId;
      }

      // open_box_input_no and open_box_input_phone must be EditText, a subclass of TextView, so a
      // layout that declares either as a plain TextView fails with ClassCastException at this
      // assignment.
      id = R.id.open_box_input_no;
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

      // Reached only when every lookup succeeded; the cast requires the inflated root itself to be
      // a LinearLayout and throws ClassCastException otherwise, after all the lookups have already
      // run.
      return new ActivityDeliverCourierBinding((LinearLayout) rootView, confirmButton,
          deliverFinishText, packageBigSuperText, lineBig, lineMid, lineSmall, lineSuperBig, llBig,
          llDeliverMain, llDeliverOpenWaiting, llMid, llSmall, llSuperBig, openBoxCancel,
          openBoxInputCompany, openBoxInputEnter, openBoxInputListen, openBoxInputNo,
          openBoxInputPhone, openBoxInputScan, openBoxInputScanImg, openBoxOutputCompany,
          openBoxOutputNumber, openBoxOutputPhone, tvBig, tvBigNumber, tvGekouNumber, tvGekouhao,
          tvMid, tvMidNumber, tvSmall, tvSmallNumber, tvSuperBig);
    }
    // getResourceName turns the stored id into its full package:type/entry name, so the exception
    // message names the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with that name, so a layout that drops or
    // renames any bound id fails at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
