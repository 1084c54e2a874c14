/*
 * Collects the views of the edit message layout into final fields. There are five
 * TextInputEditText inputs from the Material Components library, one TextView and a button. Either
 * inflate overload builds the view tree and passes it to bind. bind looks up each required ID in
 * sequence. It throws an exception naming the first ID it cannot find; otherwise it constructs the
 * binding with a LinearLayout root.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * A view binding class for the layout 'activity_edit_message'.
 */
public final class EditMessageBinding implements ViewBinding {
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
    public final TextView cancelSave;

    /**
     * distributeWay, phoneNumber, quhuoCode, smsCompany and smsNumber are TextInputEditText, while
     * cancelSave above is a plain TextView even though its ID begins with et_.
     */
    @NonNull
    public final TextInputEditText distributeWay;

    @NonNull
    public final TextInputEditText phoneNumber;

    @NonNull
    public final TextInputEditText quhuoCode;

    /**
     * Bound from btn_send_again_2, so the layout must carry an ID with that exact suffix.
     */
    @NonNull
    public final Button sendAgainButton;

    @NonNull
    public final TextInputEditText smsCompany;

    @NonNull
    public final TextInputEditText smsNumber;

    /**
     * sendAgainButton comes first here, matching bind's lookup order rather than field order. Four
     * of the five TextInputEditText parameters sit next to each other, so a swap in bind's call
     * would compile unnoticed.
     */
    private EditMessageBinding(@NonNull LinearLayout rootView, @NonNull Button sendAgainButton,
            @NonNull TextView cancelSave, @NonNull TextInputEditText distributeWay,
            @NonNull TextInputEditText phoneNumber, @NonNull TextInputEditText quhuoCode,
            @NonNull TextInputEditText smsCompany, @NonNull TextInputEditText smsNumber) {
        this.rootView = rootView;
        this.sendAgainButton = sendAgainButton;
        this.cancelSave = cancelSave;
        this.distributeWay = distributeWay;
        this.phoneNumber = phoneNumber;
        this.quhuoCode = quhuoCode;
        this.smsCompany = smsCompany;
        this.smsNumber = smsNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the result is a detached view
        // tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, and the addView below does so only on request. A true
        // attachToParent therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break carries out the ID of the first missing
        // view. Lookups run btn_send_again_2, et_cancle_save, then the et_ inputs alphabetically.
        // If both et_phone_number and et_sms_number are absent, et_phone_number is reported.
        missingId: {
            id = R.id.btn_send_again_2;
            Button sendAgainButton = rootView.findViewById(id);
            if (sendAgainButton == null) {
                break missingId;
            }

            // The et_cancle_save view is fetched as a TextView. An EditText under that ID would
            // also be accepted, since EditText extends TextView.
            id = R.id.et_cancle_save;
            TextView cancelSave = rootView.findViewById(id);
            if (cancelSave == null) {
                break missingId;
            }

            id = R.id.et_distribute_way;
            TextInputEditText distributeWay = rootView.findViewById(id);
            if (distributeWay == null) {
                break missingId;
            }

            id = R.id.et_phone_number;
            TextInputEditText phoneNumber = rootView.findViewById(id);
            if (phoneNumber == null) {
                break missingId;
            }

            id = R.id.et_quhuo_code;
            TextInputEditText quhuoCode = rootView.findViewById(id);
            if (quhuoCode == null) {
                break missingId;
            }

            id = R.id.et_sms_company;
            TextInputEditText smsCompany = rootView.findViewById(id);
            if (smsCompany == null) {
                break missingId;
            }

            id = R.id.et_sms_number;
            TextInputEditText smsNumber = rootView.findViewById(id);
            if (smsNumber == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException when the layout root is any other
            // type.
            return new EditMessageBinding((LinearLayout) rootView, sendAgainButton, cancelSave,
                    distributeWay, phoneNumber, quhuoCode, smsCompany, smsNumber);
        }
        // Reached only by a break, with id holding the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
