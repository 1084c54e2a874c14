/*
 * Holds references to the views of package_deliver_page_two: two number texts, two rows of four
 * slot texts, a desk panel, a total text and an open button. inflate builds the layout and hands
 * its root to bind. bind finds each view by id in the order of the field names and returns a
 * binding only when all of them are present; the first missing one raises an exception naming its
 * id.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Binding for package_deliver_page_two.xml, one page of the bulk delivery screen.
 */
public final class PackageDeliverPageTwoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by the id package_zhugui.
   */
  @NonNull
  public final TextView boxNoText;

  /**
   * boxSlot1 to boxSlot4 are found by package_small_zhu, package_mid_zhu, package_big_zhu and
   * package_big_super_zhu, in that order.
   */
  @NonNull
  public final TextView boxSlot1;

  @NonNull
  public final TextView boxSlot2;

  @NonNull
  public final TextView boxSlot3;

  @NonNull
  public final TextView boxSlot4;

  /**
   * deskBox1 to deskBox4 are found by package_small, package_mid, package_big and
   * package_big_super, matching the slot order above.
   */
  @NonNull
  public final TextView deskBox1;

  @NonNull
  public final TextView deskBox2;

  @NonNull
  public final TextView deskBox3;

  @NonNull
  public final TextView deskBox4;

  /**
   * Found by package_fugui; desksText uses package_fugui_sum.
   */
  @NonNull
  public final TextView deskNoText;

  @NonNull
  public final LinearLayout deskPanel;

  @NonNull
  public final TextView desksText;

  /**
   * Found by package_open_box.
   */
  @NonNull
  public final Button openBoxButton;

  private PackageDeliverPageTwoBinding(@NonNull LinearLayout rootView, @NonNull TextView boxNoText, @NonNull TextView boxSlot1, @NonNull TextView boxSlot2, @NonNull TextView boxSlot3, @NonNull TextView boxSlot4, @NonNull TextView deskBox1, @NonNull TextView deskBox2, @NonNull TextView deskBox3, @NonNull TextView deskBox4, @NonNull TextView deskNoText, @NonNull LinearLayout deskPanel, @NonNull TextView desksText, @NonNull Button openBoxButton) {
    this.rootView = rootView;
    this.boxNoText = boxNoText;
    this.boxSlot1 = boxSlot1;
    this.boxSlot2 = boxSlot2;
    this.boxSlot3 = boxSlot3;
    this.boxSlot4 = boxSlot4;
    this.deskBox1 = deskBox1;
    this.deskBox2 = deskBox2;
    this.deskBox3 = deskBox3;
    this.deskBox4 = deskBox4;
    this.deskNoText = deskNoText;
    this.deskPanel = deskPanel;
    this.desksText = desksText;
    this.openBoxButton = openBoxButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PackageDeliverPageTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent for layout parameters but not attached; the addView below attaches
    // it only when asked.
    View root = inflater.inflate(R.layout.package_deliver_page_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PackageDeliverPageTwoBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the throw can name the view that was absent.
    int id;
    // A break from any of the thirteen checks skips the return and goes straight to the throw.
    missingId: {
      id = R.id.package_zhugui;
      TextView boxNoText = rootView.findViewById(id);
      if (boxNoText == null) {
        break missingId;
      }

      id = R.id.package_small_zhu;
      TextView boxSlot1 = rootView.findViewById(id);
      if (boxSlot1 == null) {
        break missingId;
      }

      id = R.id.package_mid_zhu;
      TextView boxSlot2 = rootView.findViewById(id);
      if (boxSlot2 == null) {
        break missingId;
      }

      id = R.id.package_big_zhu;
      TextView boxSlot3 = rootView.findViewById(id);
      if (boxSlot3 == null) {
        break missingId;
      }

      id = R.id.package_big_super_zhu;
      TextView boxSlot4 = rootView.findViewById(id);
      if (boxSlot4 == null) {
        break missingId;
      }

      id = R.id.package_small;
      TextView deskBox1 = rootView.findViewById(id);
      if (deskBox1 == null) {
        break missingId;
      }

      id = R.id.package_mid;
      TextView deskBox2 = rootView.findViewById(id);
      if (deskBox2 == null) {
        break missingId;
      }

      id = R.id.package_big;
      TextView deskBox3 = rootView.findViewById(id);
      if (deskBox3 == null) {
        break missingId;
      }

      id = R.id.package_big_super;
      TextView deskBox4 = rootView.findViewById(id);
      if (deskBox4 == null) {
        break missingId;
      }

      id = R.id.package_fugui;
      TextView deskNoText = rootView.findViewById(id);
      if (deskNoText == null) {
        break missingId;
      }

      id = R.id.desk_panel;
      LinearLayout deskPanel = rootView.findViewById(id);
      if (deskPanel == null) {
        break missingId;
      }

      id = R.id.package_fugui_sum;
      TextView desksText = rootView.findViewById(id);
      if (desksText == null) {
        break missingId;
      }

      id = R.id.package_open_box;
      Button openBoxButton = rootView.findViewById(id);
      if (openBoxButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout for this cast to succeed.
      return new PackageDeliverPageTwoBinding((LinearLayout) rootView, boxNoText, boxSlot1, boxSlot2, boxSlot3, boxSlot4, deskBox1, deskBox2, deskBox3, deskBox4, deskNoText, deskPanel, desksText, openBoxButton);
    }
    // The failed id's full resource name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
