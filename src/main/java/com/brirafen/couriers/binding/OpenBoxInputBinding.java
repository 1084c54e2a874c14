/*
 * Gives typed, final references to the views of a LinearLayout-rooted block: text views, an edit
 * field for a number, an edit field for a phone, two images, a button and nested layouts. There is
 * no inflate method, so callers must pass an already inflated view to bind. bind looks up sixteen
 * children by ID in a fixed order. It either builds the instance or throws naming the first absent
 * ID. The root is stored twice, as the private rootView returned by getRoot and as the public
 * container field.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * 开箱录入的视图绑定
 */
public final class OpenBoxInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deliverOpenFinishText;

  /**
   * Found under R.id.ll_last_package.
   */
  @NonNull
  public final LinearLayout lastPackageLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView inputCompanyText;

  /**
   * Found under open_box_input_enter and must be a RelativeLayout in the layout.
   */
  @NonNull
  public final RelativeLayout inputEnterLayout;

  @NonNull
  public final ImageView inputListenImage;

  @NonNull
  public final EditText inputNoEdit;

  @NonNull
  public final EditText inputPhoneEdit;

  /**
   * Found under open_box_input_scan as a LinearLayout; the image under open_box_input_scan_img is
   * stored separately in inputScanImage.
   */
  @NonNull
  public final LinearLayout inputScanLayout;

  @NonNull
  public final ImageView inputScanImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noText;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView phoneText;

  /**
   * Holds the same object as rootView, so container and getRoot() return one identical view.
   */
  @NonNull
  public final LinearLayout container;

  /**
   * Private, so instances come from bind; the argument order there must match this list, because
   * many parameters share the TextView type and a swap would compile silently.
   */
  private OpenBoxInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView deliverOpenFinishText, @NonNull LinearLayout lastPackageLayout,
      @NonNull Button cancelButton, @NonNull TextView companyText, @NonNull TextView countText,
      @NonNull TextView inputCompanyText, @NonNull RelativeLayout inputEnterLayout,
      @NonNull ImageView inputListenImage, @NonNull EditText inputNoEdit,
      @NonNull EditText inputPhoneEdit, @NonNull LinearLayout inputScanLayout,
      @NonNull ImageView inputScanImage, @NonNull TextView nameText, @NonNull TextView noText,
      @NonNull TextView numberText, @NonNull TextView phoneText,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.deliverOpenFinishText = deliverOpenFinishText;
    this.lastPackageLayout = lastPackageLayout;
    this.cancelButton = cancelButton;
    this.companyText = companyText;
    this.countText = countText;
    this.inputCompanyText = inputCompanyText;
    this.inputEnterLayout = inputEnterLayout;
    this.inputListenImage = inputListenImage;
    this.inputNoEdit = inputNoEdit;
    this.inputPhoneEdit = inputPhoneEdit;
    this.inputScanLayout = inputScanLayout;
    this.inputScanImage = inputScanImage;
    this.nameText = nameText;
    this.noText = noText;
    this.numberText = numberText;
    this.phoneText = phoneText;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller supplies a view that is already inflated, so this class never chooses or inflates a
   * layout resource itself.
   */
  @NonNull
  public static OpenBoxInputBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that failed.
      id = R.id.deliver_open_finish;
      TextView deliverOpenFinishText = rootView.findViewById(id);
      if (deliverOpenFinishText == null) {
        break missingId;
      }

      id = R.id.ll_last_package;
      LinearLayout lastPackageLayout = rootView.findViewById(id);
      if (lastPackageLayout == null) {
        break missingId;
      }

      // The view under open_box_cancel must be a Button or a subclass; any other type throws
      // ClassCastException at this assignment.
      id = R.id.open_box_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.open_box_company;
      TextView companyText = rootView.findViewById(id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.open_box_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.open_box_input_company;
      TextView inputCompanyText = rootView.findViewById(id);
      if (inputCompanyText == null) {
        break missingId;
      }

      id = R.id.open_box_input_enter;
      RelativeLayout inputEnterLayout = rootView.findViewById(id);
      if (inputEnterLayout == null) {
        break missingId;
      }

      id = R.id.open_box_input_listen;
      ImageView inputListenImage = rootView.findViewById(id);
      if (inputListenImage == null) {
        break missingId;
      }

      // open_box_input_no and open_box_input_phone must be EditTexts, while open_box_no and
      // open_box_phone further down are read as TextViews.
      id = R.id.open_box_input_no;
      EditText inputNoEdit = rootView.findViewById(id);
      if (inputNoEdit == null) {
        break missingId;
      }

      id = R.id.open_box_input_phone;
      EditText inputPhoneEdit = rootView.findViewById(id);
      if (inputPhoneEdit == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan;
      LinearLayout inputScanLayout = rootView.findViewById(id);
      if (inputScanLayout == null) {
        break missingId;
      }

      id = R.id.open_box_input_scan_img;
      ImageView inputScanImage = rootView.findViewById(id);
      if (inputScanImage == null) {
        break missingId;
      }

      id = R.id.open_box_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.open_box_no;
      TextView noText = rootView.findViewById(id);
      if (noText == null) {
        break missingId;
      }

      id = R.id.open_box_number;
      TextView numberText = rootView.findViewById(id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.open_box_phone;
      TextView phoneText = rootView.findViewById(id);
      if (phoneText == null) {
        break missingId;
      }

      // Cast without a check, so a root that is not a LinearLayout throws ClassCastException after
      // all sixteen lookups have passed.
      LinearLayout container = (LinearLayout) rootView;

      // rootView is passed twice, once as the root and once as container, so both fields refer to
      // one object.
      return new OpenBoxInputBinding((LinearLayout) rootView, deliverOpenFinishText,
          lastPackageLayout, cancelButton, companyText, countText, inputCompanyText,
          inputEnterLayout, inputListenImage, inputNoEdit, inputPhoneEdit, inputScanLayout,
          inputScanImage, nameText, noText, numberText, phoneText, container);
    }
    // Reached only through a break; getResourceName gives the readable package:type/entry form of
    // the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
