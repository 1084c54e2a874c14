/*
 * Collects the ten id-bearing views of the app detail layout into one object whose fields are all
 * non-null. inflate builds R.layout.activity_app_detail, optionally adds it to a parent, then
 * delegates to bind. bind checks each id in a fixed order and either constructs the binding around
 * a LinearLayout root or throws, naming the first absent view.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class ActivityAppDetailBinding implements ViewBinding {
  /**
   * Same view that bind received, typed as LinearLayout for getRoot.
   */
  private final LinearLayout rootView;

  public final CardView appDetailCardview;

  public final RelativeLayout appDetailCheckVersion;

  public final RelativeLayout appDetailComplaint;

  public final TextView appDetailUpdate;

  public final RelativeLayout appDetailUpdateLog;

  public final TextView appDetailVersion;

  public final ImageView ivQrCode;

  /**
   * Holds whatever TextView carries id jd_name; the field type is all the code requires of it.
   */
  public final TextView jdName;

  public final RelativeLayout rlRegisterPrivacy;

  public final RelativeLayout rlRegisterRule;

  /**
   * Only bind calls this, so each argument has already passed its null check.
   */
  private ActivityAppDetailBinding(LinearLayout rootView, CardView appDetailCardview,
      RelativeLayout appDetailCheckVersion, RelativeLayout appDetailComplaint,
      TextView appDetailUpdate, RelativeLayout appDetailUpdateLog, TextView appDetailVersion,
      ImageView ivQrCode, TextView jdName, RelativeLayout rlRegisterPrivacy,
      RelativeLayout rlRegisterRule) {
    this.rootView = rootView;
    this.appDetailCardview = appDetailCardview;
    this.appDetailCheckVersion = appDetailCheckVersion;
    this.appDetailComplaint = appDetailComplaint;
    this.appDetailUpdate = appDetailUpdate;
    this.appDetailUpdateLog = appDetailUpdateLog;
    this.appDetailVersion = appDetailVersion;
    this.ivQrCode = ivQrCode;
    this.jdName = jdName;
    this.rlRegisterPrivacy = rlRegisterPrivacy;
    this.rlRegisterRule = rlRegisterRule;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityAppDetailBinding inflate(LayoutInflater inflater) {
    // Null parent with no attaching: the root is returned detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  public static ActivityAppDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is left false here even when the caller wants attaching, so the view is added exactly
    // once by the explicit addView below; a true flag with a null parent fails there with
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppDetailBinding bind(View rootView) {
    // Each id is stored before its lookup so a missing view can be named in the error.
    int id;
    // Every failed lookup exits this block early with id still set to the id that failed, so
    // execution falls through to the throw instead of the return.
    missingId: {
      id = R.id.app_detail_cardview;
      // The generic findViewById result is cast on assignment, so a view of the wrong class throws
      // ClassCastException at this point rather than being reported as missing.
      CardView appDetailCardview = rootView.findViewById(id);
      if (appDetailCardview == null) {
        break missingId;
      }

      id = R.id.app_detail_check_version;
      RelativeLayout appDetailCheckVersion = rootView.findViewById(id);
      if (appDetailCheckVersion == null) {
        break missingId;
      }

      id = R.id.app_detail_complaint;
      RelativeLayout appDetailComplaint = rootView.findViewById(id);
      if (appDetailComplaint == null) {
        break missingId;
      }

      id = R.id.app_detail_update;
      TextView appDetailUpdate = rootView.findViewById(id);
      if (appDetailUpdate == null) {
        break missingId;
      }

      id = R.id.app_detail_update_log;
      RelativeLayout appDetailUpdateLog = rootView.findViewById(id);
      if (appDetailUpdateLog == null) {
        break missingId;
      }

      id = R.id.app_detail_version;
      TextView appDetailVersion = rootView.findViewById(id);
      if (appDetailVersion == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = rootView.findViewById(id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.jd_name;
      TextView jdName = rootView.findViewById(id);
      if (jdName == null) {
        break missingId;
      }

      id = R.id.rl_register_privacy;
      RelativeLayout rlRegisterPrivacy = rootView.findViewById(id);
      if (rlRegisterPrivacy == null) {
        break missingId;
      }

      id = R.id.rl_register_rule;
      RelativeLayout rlRegisterRule = rootView.findViewById(id);
      if (rlRegisterRule == null) {
        break missingId;
      }

      // A rootView that is not a LinearLayout makes this cast throw ClassCastException, even after
      // every child was found.
      return new ActivityAppDetailBinding((LinearLayout) rootView, appDetailCardview,
          appDetailCheckVersion, appDetailComplaint, appDetailUpdate, appDetailUpdateLog,
          appDetailVersion, ivQrCode, jdName, rlRegisterPrivacy, rlRegisterRule);
    }
    // Runs only after a break; the resource name of the unmatched id becomes part of the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
