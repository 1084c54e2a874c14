/*
 * Binds the five views of the system setup layout to final fields: three RelativeLayout rows, a
 * CheckBox and a TextView. Either inflate overload builds the tree and calls bind. bind checks the
 * IDs in order and throws with the name of the first one missing. Otherwise it constructs the
 * binding around a LinearLayout root.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * A view binding class for the layout 'activity_system_setup'.
 */
public final class SystemSetupBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The following views have IDs set in the layout XML.
     * They will be present in this binding as final fields.
     */
    @NonNull
    public final RelativeLayout notificationSetting;

    @NonNull
    public final RelativeLayout overdueSetting;

    @NonNull
    public final RelativeLayout telModel;

    /**
     * sysSetup is a CheckBox bound from sys_setup. Its checked state lives in the view, not in
     * this binding.
     */
    @NonNull
    public final CheckBox sysSetup;

    /**
     * Bound from the ID tv_ocrModel, which unlike the others mixes camel case into the XML name.
     */
    @NonNull
    public final TextView ocrModel;

    /**
     * notificationSetting, overdueSetting and telModel are all RelativeLayout, so their order here
     * must match bind's call exactly; a swap would compile.
     */
    private SystemSetupBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout notificationSetting, @NonNull RelativeLayout overdueSetting,
            @NonNull RelativeLayout telModel, @NonNull CheckBox sysSetup,
            @NonNull TextView ocrModel) {
        this.rootView = rootView;
        this.notificationSetting = notificationSetting;
        this.overdueSetting = overdueSetting;
        this.telModel = telModel;
        this.sysSetup = sysSetup;
        this.ocrModel = ocrModel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemSetupBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, yielding a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemSetupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind always receives the inflated root itself. Attaching
        // happens only through the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_system_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SystemSetupBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id first, so a break leaves the absent view's ID in id. For instance,
        // if rl_tel_model is missing, the exception names it even though both earlier rows were
        // found.
        missingId: {
            id = R.id.rl_notification_setting;
            RelativeLayout notificationSetting = rootView.findViewById(id);
            if (notificationSetting == null) {
                break missingId;
            }

            id = R.id.rl_overdue_setting;
            RelativeLayout overdueSetting = rootView.findViewById(id);
            if (overdueSetting == null) {
                break missingId;
            }

            id = R.id.rl_tel_model;
            RelativeLayout telModel = rootView.findViewById(id);
            if (telModel == null) {
                break missingId;
            }

            id = R.id.sys_setup;
            CheckBox sysSetup = rootView.findViewById(id);
            if (sysSetup == null) {
                break missingId;
            }

            id = R.id.tv_ocrModel;
            TextView ocrModel = rootView.findViewById(id);
            if (ocrModel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new SystemSetupBinding((LinearLayout) rootView, notificationSetting,
                    overdueSetting, telModel, sysSetup, ocrModel);
        }
        // getResourceName turns the stored ID into its readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
