/*
 * Gives typed access to the five views of the account recharge layout: a code input, two buttons
 * and two text labels. Both inflate methods funnel into bind. bind checks each required ID in turn
 * and throws on the first one that is missing; otherwise it returns an instance with every field
 * set and final. The root must be a LinearLayout.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * A view binding class for the layout 'activity_account_recharge'.
 */
public final class AccountRechargeBinding implements ViewBinding {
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
    public final Button enterButton;

    @NonNull
    public final Button messageButton;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView totalMoney;

    /**
     * Only bind calls this. money and totalMoney share the TextView type, and enterButton and
     * messageButton share Button, so swapped arguments would compile but wire the wrong view.
     */
    private AccountRechargeBinding(@NonNull LinearLayout rootView, @NonNull Button enterButton,
            @NonNull Button messageButton, @NonNull EditText codeInput, @NonNull TextView money,
            @NonNull TextView totalMoney) {
        this.rootView = rootView;
        this.enterButton = enterButton;
        this.messageButton = messageButton;
        this.codeInput = codeInput;
        this.money = money;
        this.totalMoney = totalMoney;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and attaching is done separately below. That way bind receives
        // the inflated view itself rather than the parent, which inflate would return when
        // attaching. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_account_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountRechargeBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block leaves id set to the first ID whose lookup returned null, and
        // the code after the block reports it. IDs are checked in the order btn_enter,
        // btn_message, et_code, tv_money, tv_total_money.
        missingId: {
            id = R.id.btn_enter;
            Button enterButton = rootView.findViewById(id);
            if (enterButton == null) {
                break missingId;
            }

            id = R.id.btn_message;
            Button messageButton = rootView.findViewById(id);
            if (messageButton == null) {
                break missingId;
            }

            id = R.id.et_code;
            EditText codeInput = rootView.findViewById(id);
            if (codeInput == null) {
                break missingId;
            }

            id = R.id.tv_money;
            TextView money = rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            id = R.id.tv_total_money;
            TextView totalMoney = rootView.findViewById(id);
            if (totalMoney == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the inflated root is not a LinearLayout.
            return new AccountRechargeBinding((LinearLayout) rootView, enterButton, messageButton,
                    codeInput, money, totalMoney);
        }
        // The thrown message ends with the resource name, for example package:id/tv_money when
        // that label is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
