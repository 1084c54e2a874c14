/*
 * Gives typed access to a LinearLayout root holding a money TextView, an included layout wrapped
 * by FunctionWhiteBinding, nine LinearLayout containers and three more TextViews. There is no
 * inflate method, so bind takes an existing view. bind runs fourteen lookups in a fixed order,
 * resolving the nested binding partway through, and returns only when every view is present. Any
 * miss, whether in the outer layout or the included one, ends in a NullPointerException that names
 * the missing id.
 */
package com.brirafen.couriers.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

public final class MeFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView functionHeadMeMoney;

  /**
   * Holds a nested binding rather than a raw view, so the four children of the included layout are
   * reached through this field, for example as layoutFunctionWhite.ivScan1.
   */
  @NonNull
  public final FunctionWhiteBinding layoutFunctionWhite;

  @NonNull
  public final LinearLayout llChargeMoney;

  @NonNull
  public final LinearLayout llDaiqu;

  @NonNull
  public final LinearLayout llDataCenter;

  @NonNull
  public final LinearLayout llExpressEntry;

  @NonNull
  public final LinearLayout llLeasehold;

  @NonNull
  public final LinearLayout llParcelCabinets;

  @NonNull
  public final LinearLayout llRepeatSendMessage;

  @NonNull
  public final LinearLayout llTuigui;

  @NonNull
  public final LinearLayout llZhiliu;

  @NonNull
  public final TextView tvDaiqujian;

  @NonNull
  public final TextView tvTuiguijian;

  @NonNull
  public final TextView tvZhiliujian;

  /**
   * Private; bind is the only caller and passes fifteen non-null references.
   */
  private MeFunctionBinding(@NonNull LinearLayout rootView, @NonNull TextView functionHeadMeMoney,
      @NonNull FunctionWhiteBinding layoutFunctionWhite, @NonNull LinearLayout llChargeMoney,
      @NonNull LinearLayout llDaiqu, @NonNull LinearLayout llDataCenter,
      @NonNull LinearLayout llExpressEntry, @NonNull LinearLayout llLeasehold,
      @NonNull LinearLayout llParcelCabinets, @NonNull LinearLayout llRepeatSendMessage,
      @NonNull LinearLayout llTuigui, @NonNull LinearLayout llZhiliu, @NonNull TextView tvDaiqujian,
      @NonNull TextView tvTuiguijian, @NonNull TextView tvZhiliujian) {
    this.rootView = rootView;
    this.functionHeadMeMoney = functionHeadMeMoney;
    this.layoutFunctionWhite = layoutFunctionWhite;
    this.llChargeMoney = llChargeMoney;
    this.llDaiqu = llDaiqu;
    this.llDataCenter = llDataCenter;
    this.llExpressEntry = llExpressEntry;
    this.llLeasehold = llLeasehold;
    this.llParcelCabinets = llParcelCabinets;
    this.llRepeatSendMessage = llRepeatSendMessage;
    this.llTuigui = llTuigui;
    this.llZhiliu = llZhiliu;
    this.tvDaiqujian = tvDaiqujian;
    this.tvTuiguijian = tvTuiguijian;
    this.tvZhiliujian = tvZhiliujian;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, so the exception below names the right view. For
    // example, a layout lacking only tv_zhiliujian passes thirteen checks and then reports
    // tv_zhiliujian.
    missingId: {
      id = R.id.function_head_me_money;
      TextView functionHeadMeMoney = rootView.findViewById(id);
      if (functionHeadMeMoney == null) {
        break missingId;
      }

      id = R.id.layout_function_white;
      // Fetched as a plain View because it is handed to FunctionWhiteBinding.bind rather than
      // stored directly.
      View layoutFunctionWhite = rootView.findViewById(id);
      if (layoutFunctionWhite == null) {
        break missingId;
      }
      // The nested bind runs before ll_charge_money is checked and throws on its own. If the
      // included view lacks iv_search, the error names iv_search from inside FunctionWhiteBinding,
      // and the later outer ids are never checked. The included view must also be a LinearLayout,
      // since the nested bind casts it.
      FunctionWhiteBinding binding_layoutFunctionWhite = FunctionWhiteBinding.bind(layoutFunctionWhite);

      id = R.id.ll_charge_money;
      LinearLayout llChargeMoney = rootView.findViewById(id);
      if (llChargeMoney == null) {
        break missingId;
      }

      id = R.id.ll_daiqu;
      LinearLayout llDaiqu = rootView.findViewById(id);
      if (llDaiqu == null) {
        break missingId;
      }

      id = R.id.ll_data_center;
      LinearLayout llDataCenter = rootView.findViewById(id);
      if (llDataCenter == null) {
        break missingId;
      }

      id = R.id.ll_express_entry;
      LinearLayout llExpressEntry = rootView.findViewById(id);
      if (llExpressEntry == null) {
        break missingId;
      }

      id = R.id.ll_leasehold;
      LinearLayout llLeasehold = rootView.findViewById(id);
      if (llLeasehold == null) {
        break missingId;
      }

      id = R.id.ll_parcel_cabinets;
      LinearLayout llParcelCabinets = rootView.findViewById(id);
      if (llParcelCabinets == null) {
        break missingId;
      }

      id = R.id.ll_repeat_send_message;
      LinearLayout llRepeatSendMessage = rootView.findViewById(id);
      if (llRepeatSendMessage == null) {
        break missingId;
      }

      id = R.id.ll_tuigui;
      LinearLayout llTuigui = rootView.findViewById(id);
      if (llTuigui == null) {
        break missingId;
      }

      id = R.id.ll_zhiliu;
      LinearLayout llZhiliu = rootView.findViewById(id);
      if (llZhiliu == null) {
        break missingId;
      }

      id = R.id.tv_daiqujian;
      TextView tvDaiqujian = rootView.findViewById(id);
      if (tvDaiqujian == null) {
        break missingId;
      }

      id = R.id.tv_tuiguijian;
      TextView tvTuiguijian = rootView.findViewById(id);
      if (tvTuiguijian == null) {
        break missingId;
      }

      id = R.id.tv_zhiliujian;
      TextView tvZhiliujian = rootView.findViewById(id);
      if (tvZhiliujian == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout. The nested binding built above is passed here in
      // place of the included view.
      return new MeFunctionBinding((LinearLayout) rootView, functionHeadMeMoney,
          binding_layoutFunctionWhite, llChargeMoney, llDaiqu, llDataCenter, llExpressEntry,
          llLeasehold, llParcelCabinets, llRepeatSendMessage, llTuigui, llZhiliu, tvDaiqujian,
          tvTuiguijian, tvZhiliujian);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
