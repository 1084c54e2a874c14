/*
 * Binds the suggest layout to a holder exposing its LinearLayout root plus the submit button, a
 * text input, two images, a RecyclerView and several text views. inflate creates the tree and
 * delegates to bind; bind looks up every child by id in a fixed order, builds the holder through
 * the private constructor when all are present, and otherwise throws naming the first missing id.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivitySuggestBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button submitButton;

  public final EditText contentEdit;

  public final ImageView suggestBackImage;

  public final ImageView suggestRightImage;

  public final RelativeLayout groupMainLayout;

  public final RecyclerView pictureRecycler;

  public final RelativeLayout suggestRightLayout;

  public final TextView starText;

  public final TextView countText;

  public final TextView suggestCountText;

  public final TextView suggestTitleText;

  public final View lineView;

  /**
   * Private, so instances exist only through bind, which passes every argument non-null.
   */
  private ActivitySuggestBinding(LinearLayout rootView, Button submitButton, EditText contentEdit,
      ImageView suggestBackImage, ImageView suggestRightImage, RelativeLayout groupMainLayout,
      RecyclerView pictureRecycler, RelativeLayout suggestRightLayout, TextView starText,
      TextView countText, TextView suggestCountText, TextView suggestTitleText, View lineView) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.contentEdit = contentEdit;
    this.suggestBackImage = suggestBackImage;
    this.suggestRightImage = suggestRightImage;
    this.groupMainLayout = groupMainLayout;
    this.pictureRecycler = pictureRecycler;
    this.suggestRightLayout = suggestRightLayout;
    this.starText = starText;
    this.countText = countText;
    this.suggestCountText = suggestCountText;
    this.suggestTitleText = suggestTitleText;
    this.lineView = lineView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySuggestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySuggestBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while leaving attachToRoot false yields layout params for parent without
    // attaching; addView then attaches only on request, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_suggest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySuggestBinding bind(View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Each lookup sets id before searching, so breaking out leaves the failing id for the message
    // below; the first missing view in this order is the one reported.
    missingId: {
      id = R.id.btn_submit;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentEdit = rootView.findViewById(id);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.iv_suggest_back;
      ImageView suggestBackImage = rootView.findViewById(id);
      if (suggestBackImage == null) {
        break missingId;
      }

      id = R.id.iv_suggest_right;
      ImageView suggestRightImage = rootView.findViewById(id);
      if (suggestRightImage == null) {
        break missingId;
      }

      // The field names here do not follow the ids, so renames in the layout must be matched by
      // the id used in this lookup, not by the field name.
      id = R.id.rl_gruopmain;
      RelativeLayout groupMainLayout = rootView.findViewById(id);
      if (groupMainLayout == null) {
        break missingId;
      }

      // The id's prefix does not decide the type: this view must be a RecyclerView, and a view of
      // another class with this id throws ClassCastException at the assignment.
      id = R.id.rl_picture_success;
      RecyclerView pictureRecycler = rootView.findViewById(id);
      if (pictureRecycler == null) {
        break missingId;
      }

      id = R.id.rl_suggest_right;
      RelativeLayout suggestRightLayout = rootView.findViewById(id);
      if (suggestRightLayout == null) {
        break missingId;
      }

      id = R.id.star;
      TextView starText = rootView.findViewById(id);
      if (starText == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView countText = rootView.findViewById(id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.tv_suggest_count;
      TextView suggestCountText = rootView.findViewById(id);
      if (suggestCountText == null) {
        break missingId;
      }

      id = R.id.tv_suggest_title;
      TextView suggestTitleText = rootView.findViewById(id);
      if (suggestTitleText == null) {
        break missingId;
      }

      // Held as plain View, so any widget class under view_line satisfies the binding.
      id = R.id.view_line;
      View lineView = rootView.findViewById(id);
      if (lineView == null) {
        break missingId;
      }

      // Reached only if every lookup succeeded; the root must itself be a LinearLayout or this
      // cast throws ClassCastException.
      return new ActivitySuggestBinding((LinearLayout) rootView, submitButton, contentEdit,
          suggestBackImage, suggestRightImage, groupMainLayout, pictureRecycler, suggestRightLayout,
          starText, countText, suggestCountText, suggestTitleText, lineView);
    }
    // The resource name gives the readable package:type/entry form of the id for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
