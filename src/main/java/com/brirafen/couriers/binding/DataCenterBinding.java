/*
 * Gives typed, final references to thirty views of a LinearLayout-rooted screen: a LineChart,
 * three LinearLayouts, two RelativeLayouts, two ImageViews, many TextViews and three plain Views.
 * inflate builds the tree from one layout resource and passes it to bind. bind resolves every
 * child by ID in the order the IDs sort by name, so the first absent ID in that order is the one
 * reported. Construction succeeds only when all thirty lookups return non-null. The private
 * constructor then stores each reference once, and nothing in this class changes them.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * 数据中心页面的视图绑定
 */
public final class DataCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Chart view from the charting library, found under R.id.lineChart; the layout must declare a
   * LineChart or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LineChart lineChart;

  /**
   * The three typeOne/typeTwo/typeThree groups each have a LinearLayout, a TextView and a plain
   * View, found under ll_type_*, tv_type_* and tv_view_* IDs respectively.
   */
  @NonNull
  public final LinearLayout typeOneLayout;

  @NonNull
  public final LinearLayout typeThreeLayout;

  @NonNull
  public final LinearLayout typeTwoLayout;

  /**
   * Found under rl_dispatch_more; like senderMoreLayout, it must be a RelativeLayout in the
   * layout.
   */
  @NonNull
  public final RelativeLayout dispatchMoreLayout;

  @NonNull
  public final RelativeLayout senderMoreLayout;

  /**
   * Found under R.id.textView7.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final TextView dataPackageTotalText;

  @NonNull
  public final TextView dataSenderTotalText;

  /**
   * Found under tv_date_after, but typed as ImageView, so the layout must declare an ImageView
   * there despite the tv_ prefix; the same holds for dateBeforeImage.
   */
  @NonNull
  public final ImageView dateAfterImage;

  @NonNull
  public final ImageView dateBeforeImage;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView inAllText;

  @NonNull
  public final TextView inCancelText;

  @NonNull
  public final TextView inLoadText;

  @NonNull
  public final TextView msgErrorText;

  @NonNull
  public final TextView outAllText;

  @NonNull
  public final TextView outBoxText;

  @NonNull
  public final TextView outLoadingText;

  @NonNull
  public final TextView outOutdateText;

  @NonNull
  public final TextView todayConsumptionText;

  @NonNull
  public final TextView todayIncomeText;

  @NonNull
  public final TextView todayInputText;

  @NonNull
  public final TextView typeOneText;

  @NonNull
  public final TextView typeThreeText;

  @NonNull
  public final TextView typeTwoText;

  /**
   * Typed as plain View, so any widget under tv_view_one satisfies the lookup; the same holds for
   * typeTwoView and typeThreeView.
   */
  @NonNull
  public final View typeOneView;

  @NonNull
  public final View typeThreeView;

  @NonNull
  public final View typeTwoView;

  /**
   * Thirty positional parameters, many of them TextView. The argument order in bind must match
   * this list exactly, since swapping two TextViews would still compile but wire the wrong views
   * to the fields.
   */
  private DataCenterBinding(@NonNull LinearLayout rootView, @NonNull LineChart lineChart,
      @NonNull LinearLayout typeOneLayout, @NonNull LinearLayout typeThreeLayout,
      @NonNull LinearLayout typeTwoLayout, @NonNull RelativeLayout dispatchMoreLayout,
      @NonNull RelativeLayout senderMoreLayout, @NonNull TextView label,
      @NonNull TextView dataPackageTotalText, @NonNull TextView dataSenderTotalText,
      @NonNull ImageView dateAfterImage, @NonNull ImageView dateBeforeImage,
      @NonNull TextView dateText, @NonNull TextView inAllText, @NonNull TextView inCancelText,
      @NonNull TextView inLoadText, @NonNull TextView msgErrorText, @NonNull TextView outAllText,
      @NonNull TextView outBoxText, @NonNull TextView outLoadingText,
      @NonNull TextView outOutdateText, @NonNull TextView todayConsumptionText,
      @NonNull TextView todayIncomeText, @NonNull TextView todayInputText,
      @NonNull TextView typeOneText, @NonNull TextView typeThreeText, @NonNull TextView typeTwoText,
      @NonNull View typeOneView, @NonNull View typeThreeView, @NonNull View typeTwoView) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.typeOneLayout = typeOneLayout;
    this.typeThreeLayout = typeThreeLayout;
    this.typeTwoLayout = typeTwoLayout;
    this.dispatchMoreLayout = dispatchMoreLayout;
    this.senderMoreLayout = senderMoreLayout;
    this.label = label;
    this.dataPackageTotalText = dataPackageTotalText;
    this.dataSenderTotalText = dataSenderTotalText;
    this.dateAfterImage = dateAfterImage;
    this.dateBeforeImage = dateBeforeImage;
    this.dateText = dateText;
    this.inAllText = inAllText;
    this.inCancelText = inCancelText;
    this.inLoadText = inLoadText;
    this.msgErrorText = msgErrorText;
    this.outAllText = outAllText;
    this.outBoxText = outBoxText;
    this.outLoadingText = outLoadingText;
    this.outOutdateText = outOutdateText;
    this.todayConsumptionText = todayConsumptionText;
    this.todayIncomeText = todayIncomeText;
    this.todayInputText = todayInputText;
    this.typeOneText = typeOneText;
    this.typeThreeText = typeThreeText;
    this.typeTwoText = typeTwoText;
    this.typeOneView = typeOneView;
    this.typeThreeView = typeThreeView;
    this.typeTwoView = typeTwoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DataCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root; the parent, when non-null, still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.activity_data_center, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DataCenterBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its ID for the error message.
    int id;
    // Each null lookup breaks out to the throw below; the return inside this block is reached only
    // after all thirty checks pass.
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.ll_type_one;
      LinearLayout typeOneLayout = rootView.findViewById(id);
      if (typeOneLayout == null) {
        break missingId;
      }

      // IDs are checked in name order, so ll_type_three is looked up before ll_type_two; if both
      // are absent, the error names ll_type_three.
      id = R.id.ll_type_three;
      LinearLayout typeThreeLayout = rootView.findViewById(id);
      if (typeThreeLayout == null) {
        break missingId;
      }

      id = R.id.ll_type_two;
      LinearLayout typeTwoLayout = rootView.findViewById(id);
      if (typeTwoLayout == null) {
        break missingId;
      }

      id = R.id.rl_dispatch_more;
      RelativeLayout dispatchMoreLayout = rootView.findViewById(id);
      if (dispatchMoreLayout == null) {
        break missingId;
      }

      id = R.id.rl_sender_more;
      RelativeLayout senderMoreLayout = rootView.findViewById(id);
      if (senderMoreLayout == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView label = rootView.findViewById(id);
      if (label == null) {
        break missingId;
      }

      id = R.id.tv_data_package_total;
      TextView dataPackageTotalText = rootView.findViewById(id);
      if (dataPackageTotalText == null) {
        break missingId;
      }

      id = R.id.tv_data_sender_total;
      TextView dataSenderTotalText = rootView.findViewById(id);
      if (dataSenderTotalText == null) {
        break missingId;
      }

      // findViewById is generic, so the cast to ImageView happens at this assignment; a view of
      // another type under this ID throws ClassCastException here instead of the missing-view
      // error.
      id = R.id.tv_date_after;
      ImageView dateAfterImage = rootView.findViewById(id);
      if (dateAfterImage == null) {
        break missingId;
      }

      id = R.id.tv_date_before;
      ImageView dateBeforeImage = rootView.findViewById(id);
      if (dateBeforeImage == null) {
        break missingId;
      }

      id = R.id.tv_date_date;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.tv_in_all;
      TextView inAllText = rootView.findViewById(id);
      if (inAllText == null) {
        break missingId;
      }

      id = R.id.tv_in_cancel;
      TextView inCancelText = rootView.findViewById(id);
      if (inCancelText == null) {
        break missingId;
      }

      id = R.id.tv_in_load;
      TextView inLoadText = rootView.findViewById(id);
      if (inLoadText == null) {
        break missingId;
      }

      id = R.id.tv_msg_error;
      TextView msgErrorText = rootView.findViewById(id);
      if (msgErrorText == null) {
        break missingId;
      }

      id = R.id.tv_out_all;
      TextView outAllText = rootView.findViewById(id);
      if (outAllText == null) {
        break missingId;
      }

      id = R.id.tv_out_box;
      TextView outBoxText = rootView.findViewById(id);
      if (outBoxText == null) {
        break missingId;
      }

      id = R.id.tv_out_loading;
      TextView outLoadingText = rootView.findViewById(id);
      if (outLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_out_outdate;
      TextView outOutdateText = rootView.findViewById(id);
      if (outOutdateText == null) {
        break missingId;
      }

      id = R.id.tv_today_consumption;
      TextView todayConsumptionText = rootView.findViewById(id);
      if (todayConsumptionText == null) {
        break missingId;
      }

      id = R.id.tv_today_income;
      TextView todayIncomeText = rootView.findViewById(id);
      if (todayIncomeText == null) {
        break missingId;
      }

      id = R.id.tv_today_input;
      TextView todayInputText = rootView.findViewById(id);
      if (todayInputText == null) {
        break missingId;
      }

      id = R.id.tv_type_one;
      TextView typeOneText = rootView.findViewById(id);
      if (typeOneText == null) {
        break missingId;
      }

      id = R.id.tv_type_three;
      TextView typeThreeText = rootView.findViewById(id);
      if (typeThreeText == null) {
        break missingId;
      }

      id = R.id.tv_type_two;
      TextView typeTwoText = rootView.findViewById(id);
      if (typeTwoText == null) {
        break missingId;
      }

      // The three plain-View lookups come last; if one is absent while every earlier view exists,
      // the error names its tv_view_* ID.
      id = R.id.tv_view_one;
      View typeOneView = rootView.findViewById(id);
      if (typeOneView == null) {
        break missingId;
      }

      id = R.id.tv_view_three;
      View typeThreeView = rootView.findViewById(id);
      if (typeThreeView == null) {
        break missingId;
      }

      id = R.id.tv_view_two;
      View typeTwoView = rootView.findViewById(id);
      if (typeTwoView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout, so a root of any other type throws
      // ClassCastException after every child lookup has already succeeded.
      return new DataCenterBinding((LinearLayout) rootView, lineChart, typeOneLayout,
          typeThreeLayout, typeTwoLayout, dispatchMoreLayout, senderMoreLayout, label,
          dataPackageTotalText, dataSenderTotalText, dateAfterImage, dateBeforeImage, dateText,
          inAllText, inCancelText, inLoadText, msgErrorText, outAllText, outBoxText, outLoadingText,
          outOutdateText, todayConsumptionText, todayIncomeText, todayInputText, typeOneText,
          typeThreeText, typeTwoText, typeOneView, typeThreeView, typeTwoView);
    }
    // getResourceName converts the integer held in id into its package:type/entry name, so the
    // exception message identifies the layout entry, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
