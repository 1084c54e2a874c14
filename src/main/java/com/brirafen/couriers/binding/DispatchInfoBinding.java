/*
 * Exposes the 22 views of the dispatch info layout as final fields: 14 TextView labels, three
 * ImageView icons, four RelativeLayout sections and one LinearLayout. The inflate overloads create
 * the view tree and hand it to bind. bind resolves each ID in a fixed order and throws, naming the
 * first ID it could not find. When every lookup succeeds, bind passes the views to the private
 * constructor and casts the root to RelativeLayout. The instance only holds references, so the
 * views' state lives in the tree, not in this object.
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

/**
 * A view binding class for the layout 'activity_dispatch_info'.
 */
public final class DispatchInfoBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The following views have IDs set in the layout XML.
     * They will be present in this binding as final fields.
     */
    @NonNull
    public final TextView address;

    @NonNull
    public final TextView collect;

    /**
     * huohao is bound from tv_huohao and, like its neighbours, is a plain TextView.
     */
    @NonNull
    public final TextView huohao;

    @NonNull
    public final TextView inTime;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final LinearLayout llMain;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView no;

    @NonNull
    public final TextView outTime;

    @NonNull
    public final TextView packageIn;

    @NonNull
    public final TextView phone;

    @NonNull
    public final TextView picture;

    /**
     * rlCollect, rlDetailInfo, rlPicture and rlTime are RelativeLayout containers rather than
     * labels, bound from the IDs that start with rl_.
     */
    @NonNull
    public final RelativeLayout rlCollect;

    @NonNull
    public final RelativeLayout rlDetailInfo;

    @NonNull
    public final RelativeLayout rlPicture;

    @NonNull
    public final RelativeLayout rlTime;

    /**
     * rightIcon comes from iv_right and stationIcon from iv_station. Both are ImageView, so a
     * layout that puts another view type under those IDs would fail the implicit cast inside bind.
     */
    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView sender;

    @NonNull
    public final TextView state;

    @NonNull
    public final ImageView stationIcon;

    @NonNull
    public final TextView stationName;

    /**
     * The parameters come in a different order from the lookups in bind. With 14 TextView
     * parameters, a positional mistake in bind's call compiles unnoticed and silently swaps two
     * labels.
     */
    private DispatchInfoBinding(@NonNull RelativeLayout rootView, @NonNull TextView address,
            @NonNull TextView collect, @NonNull TextView huohao, @NonNull TextView inTime,
            @NonNull ImageView logo, @NonNull LinearLayout llMain, @NonNull TextView message,
            @NonNull TextView name, @NonNull TextView no, @NonNull TextView outTime,
            @NonNull TextView packageIn, @NonNull TextView phone, @NonNull TextView picture,
            @NonNull RelativeLayout rlCollect, @NonNull RelativeLayout rlDetailInfo,
            @NonNull RelativeLayout rlPicture, @NonNull RelativeLayout rlTime,
            @NonNull ImageView rightIcon, @NonNull TextView sender, @NonNull TextView state,
            @NonNull ImageView stationIcon, @NonNull TextView stationName) {
        this.rootView = rootView;
        this.address = address;
        this.collect = collect;
        this.huohao = huohao;
        this.inTime = inTime;
        this.logo = logo;
        this.llMain = llMain;
        this.message = message;
        this.name = name;
        this.no = no;
        this.outTime = outTime;
        this.packageIn = packageIn;
        this.phone = phone;
        this.picture = picture;
        this.rlCollect = rlCollect;
        this.rlDetailInfo = rlDetailInfo;
        this.rlPicture = rlPicture;
        this.rlTime = rlTime;
        this.rightIcon = rightIcon;
        this.sender = sender;
        this.state = state;
        this.stationIcon = stationIcon;
        this.stationName = stationName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DispatchInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root has no parent and no
        // layout parameters from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DispatchInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is used only to build layout parameters. The explicit addView
        // below does the attaching and requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dispatch_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DispatchInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run grouped by ID prefix, iv_ then ll_ then rl_ then tv_. This order, not the
        // field or constructor order, decides which view is reported when several are missing. For
        // example, if both tv_address and iv_logo are absent, the exception names iv_logo.
        missingId: {
            id = R.id.iv_logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView rightIcon = rootView.findViewById(id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.iv_station;
            ImageView stationIcon = rootView.findViewById(id);
            if (stationIcon == null) {
                break missingId;
            }

            id = R.id.ll_main;
            LinearLayout llMain = rootView.findViewById(id);
            if (llMain == null) {
                break missingId;
            }

            id = R.id.rl_collect;
            RelativeLayout rlCollect = rootView.findViewById(id);
            if (rlCollect == null) {
                break missingId;
            }

            id = R.id.rl_detail_info;
            RelativeLayout rlDetailInfo = rootView.findViewById(id);
            if (rlDetailInfo == null) {
                break missingId;
            }

            id = R.id.rl_picture;
            RelativeLayout rlPicture = rootView.findViewById(id);
            if (rlPicture == null) {
                break missingId;
            }

            id = R.id.rl_time;
            RelativeLayout rlTime = rootView.findViewById(id);
            if (rlTime == null) {
                break missingId;
            }

            id = R.id.tv_address;
            TextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.tv_collect;
            TextView collect = rootView.findViewById(id);
            if (collect == null) {
                break missingId;
            }

            id = R.id.tv_huohao;
            TextView huohao = rootView.findViewById(id);
            if (huohao == null) {
                break missingId;
            }

            id = R.id.tv_in_time;
            TextView inTime = rootView.findViewById(id);
            if (inTime == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView no = rootView.findViewById(id);
            if (no == null) {
                break missingId;
            }

            id = R.id.tv_out_time;
            TextView outTime = rootView.findViewById(id);
            if (outTime == null) {
                break missingId;
            }

            id = R.id.tv_package_in;
            TextView packageIn = rootView.findViewById(id);
            if (packageIn == null) {
                break missingId;
            }

            id = R.id.tv_phone;
            TextView phone = rootView.findViewById(id);
            if (phone == null) {
                break missingId;
            }

            id = R.id.tv_picture;
            TextView picture = rootView.findViewById(id);
            if (picture == null) {
                break missingId;
            }

            id = R.id.tv_sender;
            TextView sender = rootView.findViewById(id);
            if (sender == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView state = rootView.findViewById(id);
            if (state == null) {
                break missingId;
            }

            // tv_station fills stationName, while iv_station above fills stationIcon. The two
            // share the station suffix but differ in prefix and view type.
            id = R.id.tv_station;
            TextView stationName = rootView.findViewById(id);
            if (stationName == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, not the lookup order above. The
            // cast requires the root to be a RelativeLayout.
            return new DispatchInfoBinding((RelativeLayout) rootView, address, collect, huohao,
                    inTime, logo, llMain, message, name, no, outTime, packageIn, phone, picture,
                    rlCollect, rlDetailInfo, rlPicture, rlTime, rightIcon, sender, state,
                    stationIcon, stationName);
        }
        // Only reached through a break, when id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
