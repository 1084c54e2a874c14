/*
 * Gives typed access to the thirty child views of the activity_collect_details layout plus its
 * RelativeLayout root. Control runs from either inflate overload into bind, which looks up each
 * view by id in a fixed order and hands all of them to the private constructor in one call, so no
 * instance exists until every lookup has succeeded. The fields are final and point at the views of
 * the inflated tree itself, so text or visibility set through them changes what that tree shows.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class CollectDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final Button btnRefuse;

  @NonNull
  public final ImageView ivCompany;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMailCall;

  @NonNull
  public final LinearLayout llCollectLayout;

  @NonNull
  public final LinearLayout llSiteLayout;

  @NonNull
  public final LinearLayout llTimeLayout;

  @NonNull
  public final TextView tvCollectAddress;

  @NonNull
  public final TextView tvCollectContacts;

  @NonNull
  public final TextView tvCollectTime;

  @NonNull
  public final TextView tvHour1;

  @NonNull
  public final TextView tvHour2;

  @NonNull
  public final TextView tvLatticePrice;

  @NonNull
  public final TextView tvLatticeType;

  @NonNull
  public final TextView tvMailAddress;

  @NonNull
  public final TextView tvMailContacts;

  @NonNull
  public final TextView tvMailPrice;

  @NonNull
  public final TextView tvMailTime;

  @NonNull
  public final TextView tvMinute1;

  @NonNull
  public final TextView tvMinute2;

  @NonNull
  public final TextView tvOrderCode;

  @NonNull
  public final TextView tvPackageState;

  @NonNull
  public final TextView tvPackageType;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond1;

  @NonNull
  public final TextView tvSecond2;

  @NonNull
  public final TextView tvSiteAddress;

  @NonNull
  public final TextView tvSiteName;

  @NonNull
  public final TextView tvTitleDetails;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Arguments are positional and twenty-three of them are TextViews, so the order here must match
   * the call at the end of bind exactly; swapping two would still compile and attach each field to
   * the other's view.
   */
  private CollectDetailsBinding(@NonNull RelativeLayout root, @NonNull Button btnRefuse,
      @NonNull ImageView ivCompany, @NonNull ImageView ivLocation, @NonNull ImageView ivMailCall,
      @NonNull LinearLayout llCollectLayout, @NonNull LinearLayout llSiteLayout,
      @NonNull LinearLayout llTimeLayout, @NonNull TextView tvCollectAddress,
      @NonNull TextView tvCollectContacts, @NonNull TextView tvCollectTime,
      @NonNull TextView tvHour1, @NonNull TextView tvHour2, @NonNull TextView tvLatticePrice,
      @NonNull TextView tvLatticeType, @NonNull TextView tvMailAddress,
      @NonNull TextView tvMailContacts, @NonNull TextView tvMailPrice, @NonNull TextView tvMailTime,
      @NonNull TextView tvMinute1, @NonNull TextView tvMinute2, @NonNull TextView tvOrderCode,
      @NonNull TextView tvPackageState, @NonNull TextView tvPackageType, @NonNull TextView tvPrice,
      @NonNull TextView tvSecond1, @NonNull TextView tvSecond2, @NonNull TextView tvSiteAddress,
      @NonNull TextView tvSiteName, @NonNull TextView tvTitleDetails,
      @NonNull TextView tvTitleName) {
    // The constructor only stores references and does no lookups or checks, relying on bind to
    // have rejected every null first.
    this.root = root;
    this.btnRefuse = btnRefuse;
    this.ivCompany = ivCompany;
    this.ivLocation = ivLocation;
    this.ivMailCall = ivMailCall;
    this.llCollectLayout = llCollectLayout;
    this.llSiteLayout = llSiteLayout;
    this.llTimeLayout = llTimeLayout;
    this.tvCollectAddress = tvCollectAddress;
    this.tvCollectContacts = tvCollectContacts;
    this.tvCollectTime = tvCollectTime;
    this.tvHour1 = tvHour1;
    this.tvHour2 = tvHour2;
    this.tvLatticePrice = tvLatticePrice;
    this.tvLatticeType = tvLatticeType;
    this.tvMailAddress = tvMailAddress;
    this.tvMailContacts = tvMailContacts;
    this.tvMailPrice = tvMailPrice;
    this.tvMailTime = tvMailTime;
    this.tvMinute1 = tvMinute1;
    this.tvMinute2 = tvMinute2;
    this.tvOrderCode = tvOrderCode;
    this.tvPackageState = tvPackageState;
    this.tvPackageType = tvPackageType;
    this.tvPrice = tvPrice;
    this.tvSecond1 = tvSecond1;
    this.tvSecond2 = tvSecond2;
    this.tvSiteAddress = tvSiteAddress;
    this.tvSiteName = tvSiteName;
    this.tvTitleDetails = tvTitleDetails;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CollectDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams, and the returned
    // tree is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollectDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that addView below is the only place the root joins a parent;
    // parent is still passed because it supplies the LayoutParams. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_collect_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child fails only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static CollectDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is declared outside the labelled block so its last value survives the break and can be
    // named in the exception; the label and the later String share the name missingId without
    // clashing because Java keeps labels and variables apart.
    missingId: {
      id = R.id.btn_refuse;
      // findViewById is generic, so this assignment casts the result; a view with this id but of
      // another type throws ClassCastException rather than breaking out.
      Button btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = R.id.iv_company;
      ImageView ivCompany = rootView.findViewById(id);
      if (ivCompany == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = rootView.findViewById(id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_mail_call;
      ImageView ivMailCall = rootView.findViewById(id);
      if (ivMailCall == null) {
        break missingId;
      }

      id = R.id.ll_collect_layout;
      LinearLayout llCollectLayout = rootView.findViewById(id);
      if (llCollectLayout == null) {
        break missingId;
      }

      id = R.id.ll_site_layout;
      LinearLayout llSiteLayout = rootView.findViewById(id);
      if (llSiteLayout == null) {
        break missingId;
      }

      id = R.id.ll_time_layout;
      LinearLayout llTimeLayout = rootView.findViewById(id);
      if (llTimeLayout == null) {
        break missingId;
      }

      id = R.id.tv_collect_address;
      TextView tvCollectAddress = rootView.findViewById(id);
      if (tvCollectAddress == null) {
        break missingId;
      }

      id = R.id.tv_collect_contacts;
      TextView tvCollectContacts = rootView.findViewById(id);
      if (tvCollectContacts == null) {
        break missingId;
      }

      id = R.id.tv_collect_time;
      TextView tvCollectTime = rootView.findViewById(id);
      if (tvCollectTime == null) {
        break missingId;
      }

      id = R.id.tv_hour1;
      TextView tvHour1 = rootView.findViewById(id);
      if (tvHour1 == null) {
        break missingId;
      }

      // With tv_hour1 present and tv_hour2 absent, the break happens with id equal to
      // R.id.tv_hour2, and the eighteen later lookups, tv_lattice_price through tv_title_name, are
      // skipped.
      id = R.id.tv_hour2;
      TextView tvHour2 = rootView.findViewById(id);
      if (tvHour2 == null) {
        break missingId;
      }

      id = R.id.tv_lattice_price;
      TextView tvLatticePrice = rootView.findViewById(id);
      if (tvLatticePrice == null) {
        break missingId;
      }

      id = R.id.tv_lattice_type;
      TextView tvLatticeType = rootView.findViewById(id);
      if (tvLatticeType == null) {
        break missingId;
      }

      id = R.id.tv_mail_address;
      TextView tvMailAddress = rootView.findViewById(id);
      if (tvMailAddress == null) {
        break missingId;
      }

      id = R.id.tv_mail_contacts;
      TextView tvMailContacts = rootView.findViewById(id);
      if (tvMailContacts == null) {
        break missingId;
      }

      id = R.id.tv_mail_price;
      TextView tvMailPrice = rootView.findViewById(id);
      if (tvMailPrice == null) {
        break missingId;
      }

      id = R.id.tv_mail_time;
      TextView tvMailTime = rootView.findViewById(id);
      if (tvMailTime == null) {
        break missingId;
      }

      id = R.id.tv_minute1;
      TextView tvMinute1 = rootView.findViewById(id);
      if (tvMinute1 == null) {
        break missingId;
      }

      id = R.id.tv_minute2;
      TextView tvMinute2 = rootView.findViewById(id);
      if (tvMinute2 == null) {
        break missingId;
      }

      id = R.id.tv_order_code;
      TextView tvOrderCode = rootView.findViewById(id);
      if (tvOrderCode == null) {
        break missingId;
      }

      id = R.id.tv_package_state;
      TextView tvPackageState = rootView.findViewById(id);
      if (tvPackageState == null) {
        break missingId;
      }

      id = R.id.tv_package_type;
      TextView tvPackageType = rootView.findViewById(id);
      if (tvPackageType == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_second1;
      TextView tvSecond1 = rootView.findViewById(id);
      if (tvSecond1 == null) {
        break missingId;
      }

      id = R.id.tv_second2;
      TextView tvSecond2 = rootView.findViewById(id);
      if (tvSecond2 == null) {
        break missingId;
      }

      id = R.id.tv_site_address;
      TextView tvSiteAddress = rootView.findViewById(id);
      if (tvSiteAddress == null) {
        break missingId;
      }

      id = R.id.tv_site_name;
      TextView tvSiteName = rootView.findViewById(id);
      if (tvSiteName == null) {
        break missingId;
      }

      id = R.id.tv_title_details;
      TextView tvTitleDetails = rootView.findViewById(id);
      if (tvTitleDetails == null) {
        break missingId;
      }

      id = R.id.tv_title_name;
      TextView tvTitleName = rootView.findViewById(id);
      if (tvTitleName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the root itself must still be a
      // RelativeLayout, since a root of another type throws ClassCastException here even though
      // every child was found.
      return new CollectDetailsBinding((RelativeLayout) rootView, btnRefuse, ivCompany, ivLocation,
          ivMailCall, llCollectLayout, llSiteLayout, llTimeLayout, tvCollectAddress,
          tvCollectContacts, tvCollectTime, tvHour1, tvHour2, tvLatticePrice, tvLatticeType,
          tvMailAddress, tvMailContacts, tvMailPrice, tvMailTime, tvMinute1, tvMinute2, tvOrderCode,
          tvPackageState, tvPackageType, tvPrice, tvSecond1, tvSecond2, tvSiteAddress, tvSiteName,
          tvTitleDetails, tvTitleName);
    }
    // getResourceName turns the int id into its package:type/entry name for the message, such as
    // one ending in id/tv_hour2.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers of bind or inflate get no
    // compile-time signal and see it only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
