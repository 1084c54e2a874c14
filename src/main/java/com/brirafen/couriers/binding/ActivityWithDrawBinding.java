/*
 * Gives typed access to the nine id-bearing views of the withdraw layout: an amount EditText, a
 * button, images and several TextViews, all under a LinearLayout root. inflate creates
 * R.layout.activity_with_draw and passes it to bind. bind looks each id up in turn and builds the
 * binding only when none is missing. Otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityWithDrawBinding implements ViewBinding {
  /**
   * Root view exposed through getRoot; the same object bind received, cast to LinearLayout.
   */
  private final LinearLayout rootView;

  public final Button btnOutMoney;

  public final EditText etMoney;

  public final ImageView ivMark;

  public final TextView tvAll;

  public final TextView tvMoney;

  public final TextView tvPmoney;

  public final TextView tvPoundage;

  public final ImageView withDrawZfbImg;

  public final TextView withDrawZfbNumber;

  /**
   * Private, so only bind creates instances, and only after every view has been found.
   */
  private ActivityWithDrawBinding(LinearLayout rootView, Button btnOutMoney, EditText etMoney,
      ImageView ivMark, TextView tvAll, TextView tvMoney, TextView tvPmoney, TextView tvPoundage,
      ImageView withDrawZfbImg, TextView withDrawZfbNumber) {
    this.rootView = rootView;
    this.btnOutMoney = btnOutMoney;
    this.etMoney = etMoney;
    this.ivMark = ivMark;
    this.tvAll = tvAll;
    this.tvMoney = tvMoney;
    this.tvPmoney = tvPmoney;
    this.tvPoundage = tvPoundage;
    this.withDrawZfbImg = withDrawZfbImg;
    this.withDrawZfbNumber = withDrawZfbNumber;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWithDrawBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityWithDrawBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater itself never attaches, so the view cannot be added twice; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_with_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWithDrawBinding bind(View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run from btn_out_money to with_draw_zfb_number. The first null breaks out with id
    // still naming it, and a wrong view type throws ClassCastException on assignment.
    missingId: {
      id = R.id.btn_out_money;
      Button btnOutMoney = rootView.findViewById(id);
      if (btnOutMoney == null) {
        break missingId;
      }

      id = R.id.et_money;
      EditText etMoney = rootView.findViewById(id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.iv_mark;
      ImageView ivMark = rootView.findViewById(id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pmoney;
      TextView tvPmoney = rootView.findViewById(id);
      if (tvPmoney == null) {
        break missingId;
      }

      id = R.id.tv_poundage;
      TextView tvPoundage = rootView.findViewById(id);
      if (tvPoundage == null) {
        break missingId;
      }

      id = R.id.with_draw_zfb_img;
      ImageView withDrawZfbImg = rootView.findViewById(id);
      if (withDrawZfbImg == null) {
        break missingId;
      }

      id = R.id.with_draw_zfb_number;
      TextView withDrawZfbNumber = rootView.findViewById(id);
      if (withDrawZfbNumber == null) {
        break missingId;
      }

      // All nine children were found; a root that is not a LinearLayout still makes this cast
      // throw.
      return new ActivityWithDrawBinding((LinearLayout) rootView, btnOutMoney, etMoney, ivMark,
          tvAll, tvMoney, tvPmoney, tvPoundage, withDrawZfbImg, withDrawZfbNumber);
    }
    // Reached only through a break; the missing id's resource name becomes part of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
