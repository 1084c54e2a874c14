/*
 * Holds references to the eighteen views of package_deliver_page_three: inputs, buttons and a
 * second panel of text views. inflate builds the layout and passes its root to bind, which finds
 * each view by id in the order of the field names. The first absent view stops the search with an
 * exception naming its id; otherwise a binding holding all of them is returned. The root must be a
 * LinearLayout.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Binding for package_deliver_page_three.xml, one page of the bulk delivery screen.
 */
public final class PackageDeliverPageThreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView, not an EditText, found by open_box_input_company.
   */
  @NonNull
  public final TextView companyInput;

  /**
   * Found by open_box_input_scan, while scanButton is the ImageView open_box_input_scan_img; the
   * two should not be confused.
   */
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button deliverButton;

  @NonNull
  public final TextView deputyCompany;

  @NonNull
  public final TextView deputyExpressNo;

  /**
   * Found by ll_last_package.
   */
  @NonNull
  public final LinearLayout deputyPanel;

  @NonNull
  public final TextView deputyPhone;

  @NonNull
  public final TextView deputyTitle;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final EditText expressNoInput;

  @NonNull
  public final LinearLayout inputPanel;

  /**
   * An ImageView found by open_box_input_listen.
   */
  @NonNull
  public final ImageView listenButton;

  /**
   * Found by open_box_name.
   */
  @NonNull
  public final TextView mainDeskText;

  @NonNull
  public final TextView openCountText;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final ImageView scanButton;

  /**
   * Found by open_box_cancel.
   */
  @NonNull
  public final Button sendButton;

  private PackageDeliverPageThreeBinding(@NonNull LinearLayout rootView, @NonNull TextView companyInput, @NonNull Button confirmButton, @NonNull Button deliverButton, @NonNull TextView deputyCompany, @NonNull TextView deputyExpressNo, @NonNull LinearLayout deputyPanel, @NonNull TextView deputyPhone, @NonNull TextView deputyTitle, @NonNull Button enterButton, @NonNull EditText expressNoInput, @NonNull LinearLayout inputPanel, @NonNull ImageView listenButton, @NonNull TextView mainDeskText, @NonNull TextView openCountText, @NonNull EditText phoneInput, @NonNull ImageView scanButton, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.companyInput = companyInput;
    this.confirmButton = confirmButton;
    this.deliverButton = deliverButton;
    this.deputyCompany = deputyCompany;
    this.deputyExpressNo = deputyExpressNo;
    this.deputyPanel = deputyPanel;
    this.deputyPhone = deputyPhone;
    this.deputyTitle = deputyTitle;
    this.enterButton = enterButton;
    this.expressNoInput = expressNoInput;
    this.inputPanel = inputPanel;
    this.listenButton = listenButton;
    this.mainDeskText = mainDeskText;
    this.openCountText = openCountText;
    this.phoneInput = phoneInput;
    this.scanButton = scanButton;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDeliverPageThreeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout parameters only; attaching happens below when requested.
    View root = inflater.inflate(R.layout.package_deliver_page_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverPageThreeBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it still names the missing view.
    int id;
    // Lookups run in field-name order, not layout order, so the reported id is the first absent
    // view in that order.
    missingId: {
      id = R.id.open_box_input_company;
      TextView companyInput = rootView.findViewById(id);
      if (companyInput == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.deliver_open_finish;
      Button deliverButton = rootView.findViewById(id);
      if (deliverButton == null) {
        break missingId;
      }

      id = R.id.open_box_company;
      TextView deputyCompany = rootView.findViewById(id);
      if (deputyCompany == null) {
        break missingId;
      }

      id = R.id.open_box_no;
      TextView deputyExpressNo = rootView.findViewById(id);
      if (deputyExpressNo == null) {
        break missingId;
      }

      id = R.id.ll_last_package;
      LinearLayout deputyPanel = rootView.findViewById(id);
      if (deputyPanel == null) {
        break missingId;
      }

      id = R.id.open_box_phone;
      TextView deputyPhone = rootView.findViewById(id);
      if (deputyPhone == null) {
        break missingId;
      }

      id = R.id.deputy_title;
      TextView deputyTitle = rootView.findViewById(id);
      if (deputyTitle == null) {
        break missingId;
      }

      id = R.id.open_box_input_enter;
      Button enterButton = rootView.findViewById(id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.open_box_input_no;
      EditText expressNoInput = rootView.findViewById(id);
      if (expressNoInput == null) {
        break missingId;
      }

      id = R.id.input_panel;
      LinearLayout inputPanel = rootView.findViewById(id);
      if (inputPanel == null) {
        break missingId;
      }

      id = R.id.open_box_input_listen;
      ImageView listenButton = rootView.findViewById(id);
      if (listenButton == null) {
        break missingId;
      }

      id = R.id.open_box_name;
      TextView mainDeskText = rootView.findViewById(id);
      if (mainDeskText == null) {
        break missingId;
      }

      id = R.id.open_box_count;
      TextView openCountText = rootView.findViewById(id);
      if (openCountText == null) {
        break missingId;
      }

      id = R.id.open_box_input_phone;
      EditText phoneInput = rootView.findViewById(id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan_img;
      ImageView scanButton = rootView.findViewById(id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.open_box_cancel;
      Button sendButton = rootView.findViewById(id);
      if (sendButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException here.
      return new PackageDeliverPageThreeBinding((LinearLayout) rootView, companyInput, confirmButton, deliverButton, deputyCompany, deputyExpressNo, deputyPanel, deputyPhone, deputyTitle, enterButton, expressNoInput, inputPanel, listenButton, mainDeskText, openCountText, phoneInput, scanButton, sendButton);
    }
    // The resource name of the failed id is looked up only for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
