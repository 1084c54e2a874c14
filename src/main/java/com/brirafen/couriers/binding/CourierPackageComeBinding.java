/*
 * Binds the views of the activity_courier_pacakge_come layout to typed public fields whose root is
 * a RelativeLayout. inflate inflates the layout and passes the tree to bind; bind can also be
 * called on its own with a tree that was inflated elsewhere. bind looks up sixteen ids in turn and
 * builds the instance only when all sixteen are found. Otherwise the first id that is absent is
 * named in a thrown NullPointerException. The private constructor sets every field once, and no
 * field is reassigned after that.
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
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * The only way to get an instance is through bind; the constructor is private.
 */
public final class CourierPackageComeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the view it is given to RelativeLayout
   * before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnInsert;

  @NonNull
  public final Button btnStartOcr;

  @NonNull
  public final EditText etDaifu;

  @NonNull
  public final EditText etDaofu;

  @NonNull
  public final EditText etExpressNo;

  /**
   * Declared with the AppCompat auto-complete class, so a plain EditText under this id fails the
   * cast in bind.
   */
  @NonNull
  public final AppCompatAutoCompleteTextView etPhoneNo;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llInputPhone;

  @NonNull
  public final LinearLayout llTitleSs;

  @NonNull
  public final LinearLayout llVisibleNumber;

  @NonNull
  public final RelativeLayout rlTopScan;

  /**
   * Bound from the id rv, so the field name and the layout id differ.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button startUp;

  @NonNull
  public final TextView tvSelectCom;

  /**
   * Plain assignment of values that bind has already checked for null.
   */
  private CourierPackageComeBinding(@NonNull RelativeLayout rootView, @NonNull Button btnInsert,
      @NonNull Button btnStartOcr, @NonNull EditText etDaifu, @NonNull EditText etDaofu,
      @NonNull EditText etExpressNo, @NonNull AppCompatAutoCompleteTextView etPhoneNo,
      @NonNull ImageView ivListen, @NonNull ImageView ivScan, @NonNull LinearLayout llInputPhone,
      @NonNull LinearLayout llTitleSs, @NonNull LinearLayout llVisibleNumber,
      @NonNull RelativeLayout rlTopScan, @NonNull RecyclerView recyclerView,
      @NonNull Button startUp, @NonNull TextView tvSelectCom) {
    this.rootView = rootView;
    this.btnInsert = btnInsert;
    this.btnStartOcr = btnStartOcr;
    this.etDaifu = etDaifu;
    this.etDaofu = etDaofu;
    this.etExpressNo = etExpressNo;
    this.etPhoneNo = etPhoneNo;
    this.ivListen = ivListen;
    this.ivScan = ivScan;
    this.llInputPhone = llInputPhone;
    this.llTitleSs = llTitleSs;
    this.llVisibleNumber = llVisibleNumber;
    this.rlTopScan = rlTopScan;
    this.recyclerView = recyclerView;
    this.startUp = startUp;
    this.tvSelectCom = tvSelectCom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching, then binds the result.
   */
  @NonNull
  public static CourierPackageComeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourierPackageComeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout parameters; attachToRoot
    // stays false so that adding the view is decided by the next step.
    View root = inflater.inflate(R.layout.activity_courier_pacakge_come, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent; a null one throws a NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below and stop at the first null. Example: if btn_insert and
   * btn_start_ocr are found but et_daifu is not, the exception names et_daifu, and et_daofu and
   * all later ids are never looked up.
   */
  @NonNull
  public static CourierPackageComeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Falling out of this block by break leads to the throw; a run where every view is found
    // returns from inside it.
    missingId: {
      id = R.id.btn_insert;
      Button btnInsert = (Button) rootView.findViewById(id);
      if (btnInsert == null) {
        break missingId;
      }

      id = R.id.btn_start_ocr;
      Button btnStartOcr = (Button) rootView.findViewById(id);
      if (btnStartOcr == null) {
        break missingId;
      }

      id = R.id.et_daifu;
      EditText etDaifu = (EditText) rootView.findViewById(id);
      if (etDaifu == null) {
        break missingId;
      }

      id = R.id.et_daofu;
      EditText etDaofu = (EditText) rootView.findViewById(id);
      if (etDaofu == null) {
        break missingId;
      }

      id = R.id.et_express_no;
      EditText etExpressNo = (EditText) rootView.findViewById(id);
      if (etExpressNo == null) {
        break missingId;
      }

      id = R.id.et_phone_no;
      AppCompatAutoCompleteTextView etPhoneNo =
          (AppCompatAutoCompleteTextView) rootView.findViewById(id);
      if (etPhoneNo == null) {
        break missingId;
      }

      id = R.id.iv_listen;
      ImageView ivListen = (ImageView) rootView.findViewById(id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = (ImageView) rootView.findViewById(id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.ll_input_phone;
      LinearLayout llInputPhone = (LinearLayout) rootView.findViewById(id);
      if (llInputPhone == null) {
        break missingId;
      }

      id = R.id.ll_title_ss;
      LinearLayout llTitleSs = (LinearLayout) rootView.findViewById(id);
      if (llTitleSs == null) {
        break missingId;
      }

      id = R.id.ll_visible_number;
      LinearLayout llVisibleNumber = (LinearLayout) rootView.findViewById(id);
      if (llVisibleNumber == null) {
        break missingId;
      }

      id = R.id.rlTopScan;
      RelativeLayout rlTopScan = (RelativeLayout) rootView.findViewById(id);
      if (rlTopScan == null) {
        break missingId;
      }

      // RegisterCodeBinding also uses the id rv, but findViewById searches only below the given
      // root, so each binding finds the view in its own tree.
      id = R.id.rv;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.start_up;
      Button startUp = (Button) rootView.findViewById(id);
      if (startUp == null) {
        break missingId;
      }

      id = R.id.tv_select_com;
      TextView tvSelectCom = (TextView) rootView.findViewById(id);
      if (tvSelectCom == null) {
        break missingId;
      }

      // This cast needs the layout's root to be a RelativeLayout; any other root class throws a
      // ClassCastException at this point.
      return new CourierPackageComeBinding((RelativeLayout) rootView, btnInsert, btnStartOcr,
          etDaifu, etDaofu, etExpressNo, etPhoneNo, ivListen, ivScan, llInputPhone, llTitleSs,
          llVisibleNumber, rlTopScan, recyclerView, startUp, tvSelectCom);
    }
    // The id holds whichever lookup failed last, and it is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
