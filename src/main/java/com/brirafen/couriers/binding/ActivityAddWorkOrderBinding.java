/*
 * Holds typed references to the views of the add work order layout so callers reach them without
 * repeated lookups. Either inflate overload builds the tree from R.layout.activity_add_work_order
 * and passes the root to bind. bind resolves all thirteen child views by id and hands them, with
 * the root, to the private constructor. A binding therefore exists only when every listed view was
 * found, so none of its public fields is ever null. The root must be a RelativeLayout, and getRoot
 * returns that same view.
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

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityAddWorkOrderBinding implements ViewBinding {
  /**
   * Root view exposed through getRoot with its concrete RelativeLayout type; it is the same object
   * that was passed to bind.
   */
  private final RelativeLayout rootView;

  public final Button btnSubmit;

  public final EditText etContent;

  /**
   * Declared as TextView, so the view with id et_phone may be any TextView, an EditText included.
   */
  public final TextView etPhone;

  public final AppCompatAutoCompleteTextView etStation;

  public final ImageView ivStation;

  public final LinearLayout llPhone;

  public final RelativeLayout rlGruopmain;

  public final RecyclerView rlPictureSuccess;

  public final RelativeLayout rlProduct;

  public final RelativeLayout rlStation;

  public final TextView tvCount;

  public final TextView tvProductName;

  public final TextView tvStationName;

  /**
   * Private, so instances come only from bind, after every reference has been checked for null.
   */
  private ActivityAddWorkOrderBinding(RelativeLayout rootView, Button btnSubmit,
      EditText etContent, TextView etPhone, AppCompatAutoCompleteTextView etStation,
      ImageView ivStation, LinearLayout llPhone, RelativeLayout rlGruopmain,
      RecyclerView rlPictureSuccess, RelativeLayout rlProduct, RelativeLayout rlStation,
      TextView tvCount, TextView tvProductName, TextView tvStationName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.etStation = etStation;
    this.ivStation = ivStation;
    this.llPhone = llPhone;
    this.rlGruopmain = rlGruopmain;
    this.rlPictureSuccess = rlPictureSuccess;
    this.rlProduct = rlProduct;
    this.rlStation = rlStation;
    this.tvCount = tvCount;
    this.tvProductName = tvProductName;
    this.tvStationName = tvStationName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityAddWorkOrderBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  public static ActivityAddWorkOrderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params, because the inflater is never asked to attach;
    // attaching happens below, once, when requested. With attachToParent true the parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_work_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a lookup fails the root has already been added to the
    // parent.
    return bind(root);
  }

  public static ActivityAddWorkOrderBinding bind(View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // A null lookup breaks out of this labeled block and skips the remaining lookups and the
    // constructor; only a full pass reaches the return. For example, if tv_count is absent, id
    // still holds R.id.tv_count when control lands below.
    missingId: {
      id = R.id.btn_submit;
      // findViewById searches rootView and its descendants. The result is cast to the declared
      // type on assignment, so a view of another type throws ClassCastException instead of
      // breaking out.
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextView etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_station;
      AppCompatAutoCompleteTextView etStation = rootView.findViewById(id);
      if (etStation == null) {
        break missingId;
      }

      id = R.id.iv_station;
      ImageView ivStation = rootView.findViewById(id);
      if (ivStation == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = rootView.findViewById(id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.rl_gruopmain;
      RelativeLayout rlGruopmain = rootView.findViewById(id);
      if (rlGruopmain == null) {
        break missingId;
      }

      id = R.id.rl_picture_success;
      RecyclerView rlPictureSuccess = rootView.findViewById(id);
      if (rlPictureSuccess == null) {
        break missingId;
      }

      id = R.id.rl_product;
      RelativeLayout rlProduct = rootView.findViewById(id);
      if (rlProduct == null) {
        break missingId;
      }

      id = R.id.rl_station;
      RelativeLayout rlStation = rootView.findViewById(id);
      if (rlStation == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = rootView.findViewById(id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_station_name;
      TextView tvStationName = rootView.findViewById(id);
      if (tvStationName == null) {
        break missingId;
      }

      // The root itself is cast, so bind throws ClassCastException when rootView is not a
      // RelativeLayout.
      return new ActivityAddWorkOrderBinding((RelativeLayout) rootView, btnSubmit, etContent,
          etPhone, etStation, ivStation, llPhone, rlGruopmain, rlPictureSuccess, rlProduct,
          rlStation, tvCount, tvProductName, tvStationName);
    }
    // Reached only through a break; it turns the failed id into its resource name, so the
    // exception names the first missing view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
