/*
 * Gives typed access to the views of the activity_authentication layout: two EditTexts, four
 * ImageViews, seven LinearLayouts, two Buttons, eight TextViews and one RelativeLayout below a
 * LinearLayout root. The inflate overloads build the tree and call bind, which looks up all
 * twenty-four views by ID and passes them to the private constructor in one positional call. bind
 * can also be called on a tree that was inflated elsewhere. The object holds only view references,
 * so the text in the EditTexts must be read from the views when it is needed.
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
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * Instances exist only through bind, which fails rather than store a null, so every public field
 * is safe to dereference.
 */
public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  public final EditText authenticationIdcard;

  /**
   * The numbered ImageView and LinearLayout fields run One, Three, Two because they follow the
   * alphabetical order of their IDs; the constructor and bind keep that same order.
   */
  @NonNull
  public final ImageView authenticationImgOne;

  @NonNull
  public final ImageView authenticationImgThree;

  @NonNull
  public final ImageView authenticationImgTwo;

  @NonNull
  public final LinearLayout authenticationMainOne;

  @NonNull
  public final LinearLayout authenticationMainThree;

  @NonNull
  public final LinearLayout authenticationMainTwo;

  @NonNull
  public final EditText authenticationName;

  @NonNull
  public final Button authenticationNext;

  @NonNull
  public final LinearLayout authenticationPageOne;

  @NonNull
  public final LinearLayout authenticationPageTwo;

  @NonNull
  public final Button authenticationSubmit;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final ImageView ivAuthenticationBack;

  @NonNull
  public final LinearLayout registerExpressCompany;

  @NonNull
  public final TextView registerExpressCompanyName;

  @NonNull
  public final TextView registerProvinceCity;

  /**
   * Unlike the other containers this field is typed RelativeLayout, so the rl_title_layout view
   * must be a RelativeLayout or a subclass of it.
   */
  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final LinearLayout timeSelect;

  @NonNull
  public final TextView tvMidTime;

  @NonNull
  public final TextView tvRight1;

  @NonNull
  public final TextView tvStartLocation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes twenty-four positional view arguments, eight of them TextViews and seven LinearLayouts,
   * so two swapped arguments of the same type still compile but bind the wrong views; keep the
   * order aligned with the call at the end of bind.
   */
  private ActivityAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText authenticationIdcard, @NonNull ImageView authenticationImgOne,
      @NonNull ImageView authenticationImgThree, @NonNull ImageView authenticationImgTwo,
      @NonNull LinearLayout authenticationMainOne, @NonNull LinearLayout authenticationMainThree,
      @NonNull LinearLayout authenticationMainTwo, @NonNull EditText authenticationName,
      @NonNull Button authenticationNext, @NonNull LinearLayout authenticationPageOne,
      @NonNull LinearLayout authenticationPageTwo, @NonNull Button authenticationSubmit,
      @NonNull TextView endTime, @NonNull ImageView ivAuthenticationBack,
      @NonNull LinearLayout registerExpressCompany, @NonNull TextView registerExpressCompanyName,
      @NonNull TextView registerProvinceCity, @NonNull RelativeLayout rlTitleLayout,
      @NonNull TextView startTime, @NonNull LinearLayout timeSelect, @NonNull TextView tvMidTime,
      @NonNull TextView tvRight1, @NonNull TextView tvStartLocation, @NonNull TextView tvTitle) {
    // rootView is stored apart from the children because getRoot returns it and no child lookup
    // covers the root.
    this.rootView = rootView;
    this.authenticationIdcard = authenticationIdcard;
    this.authenticationImgOne = authenticationImgOne;
    this.authenticationImgThree = authenticationImgThree;
    this.authenticationImgTwo = authenticationImgTwo;
    this.authenticationMainOne = authenticationMainOne;
    this.authenticationMainThree = authenticationMainThree;
    this.authenticationMainTwo = authenticationMainTwo;
    this.authenticationName = authenticationName;
    this.authenticationNext = authenticationNext;
    this.authenticationPageOne = authenticationPageOne;
    this.authenticationPageTwo = authenticationPageTwo;
    this.authenticationSubmit = authenticationSubmit;
    this.endTime = endTime;
    this.ivAuthenticationBack = ivAuthenticationBack;
    this.registerExpressCompany = registerExpressCompany;
    this.registerExpressCompanyName = registerExpressCompanyName;
    this.registerProvinceCity = registerProvinceCity;
    this.rlTitleLayout = rlTitleLayout;
    this.startTime = startTime;
    this.timeSelect = timeSelect;
    this.tvMidTime = tvMidTime;
    this.tvRight1 = tvRight1;
    this.tvStartLocation = tvStartLocation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent layout parameters; the caller adds it to a window or
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching is left to the addView call below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.authentication_idcard;
      // findViewById searches the whole subtree of rootView, so a view nested at any depth is
      // found, and where two views share an ID the first match wins.
      EditText authenticationIdcard = rootView.findViewById(id);
      if (authenticationIdcard == null) {
        break missingId;
      }

      id = R.id.authentication_img_one;
      ImageView authenticationImgOne = rootView.findViewById(id);
      if (authenticationImgOne == null) {
        break missingId;
      }

      id = R.id.authentication_img_three;
      ImageView authenticationImgThree = rootView.findViewById(id);
      if (authenticationImgThree == null) {
        break missingId;
      }

      id = R.id.authentication_img_two;
      ImageView authenticationImgTwo = rootView.findViewById(id);
      if (authenticationImgTwo == null) {
        break missingId;
      }

      id = R.id.authentication_main_one;
      LinearLayout authenticationMainOne = rootView.findViewById(id);
      if (authenticationMainOne == null) {
        break missingId;
      }

      id = R.id.authentication_main_three;
      LinearLayout authenticationMainThree = rootView.findViewById(id);
      if (authenticationMainThree == null) {
        break missingId;
      }

      id = R.id.authentication_main_two;
      LinearLayout authenticationMainTwo = rootView.findViewById(id);
      if (authenticationMainTwo == null) {
        break missingId;
      }

      id = R.id.authentication_name;
      EditText authenticationName = rootView.findViewById(id);
      if (authenticationName == null) {
        break missingId;
      }

      // A Button field requires the view with this ID to be a Button or a subclass; a view of
      // another class throws ClassCastException at this assignment instead of taking the
      // missing-ID path.
      id = R.id.authentication_next;
      Button authenticationNext = rootView.findViewById(id);
      if (authenticationNext == null) {
        break missingId;
      }

      id = R.id.authentication_page_one;
      LinearLayout authenticationPageOne = rootView.findViewById(id);
      if (authenticationPageOne == null) {
        break missingId;
      }

      id = R.id.authentication_page_two;
      LinearLayout authenticationPageTwo = rootView.findViewById(id);
      if (authenticationPageTwo == null) {
        break missingId;
      }

      id = R.id.authentication_submit;
      Button authenticationSubmit = rootView.findViewById(id);
      if (authenticationSubmit == null) {
        break missingId;
      }

      // From here the lookups leave the authentication_ prefix but stay in alphabetical order of
      // ID name, so end_time is checked before iv_authentication_back and tv_title is checked
      // last.
      id = R.id.end_time;
      TextView endTime = rootView.findViewById(id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.iv_authentication_back;
      ImageView ivAuthenticationBack = rootView.findViewById(id);
      if (ivAuthenticationBack == null) {
        break missingId;
      }

      id = R.id.register_express_company;
      LinearLayout registerExpressCompany = rootView.findViewById(id);
      if (registerExpressCompany == null) {
        break missingId;
      }

      id = R.id.register_express_company_name;
      TextView registerExpressCompanyName = rootView.findViewById(id);
      if (registerExpressCompanyName == null) {
        break missingId;
      }

      id = R.id.register_province_city;
      TextView registerProvinceCity = rootView.findViewById(id);
      if (registerProvinceCity == null) {
        break missingId;
      }

      id = R.id.rl_title_layout;
      RelativeLayout rlTitleLayout = rootView.findViewById(id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      id = R.id.start_time;
      TextView startTime = rootView.findViewById(id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.time_select;
      LinearLayout timeSelect = rootView.findViewById(id);
      if (timeSelect == null) {
        break missingId;
      }

      id = R.id.tv_mid_time;
      TextView tvMidTime = rootView.findViewById(id);
      if (tvMidTime == null) {
        break missingId;
      }

      // The ID is tv_right1 with a digit, and the field is named tvRight1 to match it.
      id = R.id.tv_right1;
      TextView tvRight1 = rootView.findViewById(id);
      if (tvRight1 == null) {
        break missingId;
      }

      id = R.id.tv_start_location;
      TextView tvStartLocation = rootView.findViewById(id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; the arguments follow the
      // constructor's positional order listed above.
      return new ActivityAuthenticationBinding((LinearLayout) rootView, authenticationIdcard,
          authenticationImgOne, authenticationImgThree, authenticationImgTwo, authenticationMainOne,
          authenticationMainThree, authenticationMainTwo, authenticationName, authenticationNext,
          authenticationPageOne, authenticationPageTwo, authenticationSubmit, endTime,
          ivAuthenticationBack, registerExpressCompany, registerExpressCompanyName,
          registerProvinceCity, rlTitleLayout, startTime, timeSelect, tvMidTime, tvRight1,
          tvStartLocation, tvTitle);
    }
    // Reached only through a break; for example, if the layout had no start_time view, the first
    // eighteen lookups succeed, id still holds R.id.start_time, and the exception message ends
    // with that resource's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
