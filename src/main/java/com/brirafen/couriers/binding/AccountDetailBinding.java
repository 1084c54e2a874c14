/*
 * Holds typed references to the views of the account detail layout, so callers can reach them
 * without repeating lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated view straight to bind. bind looks
 * up each required child by ID and throws at the first one that is absent. Otherwise it builds an
 * instance whose fields are final and set once. The root is cast to RelativeLayout, so bind
 * accepts only a tree whose top view has that type.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * A view binding class for the layout 'activity_account_detail'.
 */
public final class AccountDetailBinding implements ViewBinding {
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
    public final Button cancelLogin;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout llTitle;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView phoneNo;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView userName;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. phoneNo and userName are both TextView, so swapping them in bind's call would still
     * compile but would wire the wrong view.
     */
    private AccountDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button cancelLogin,
                @NonNull View divider, @NonNull LinearLayout llTitle,
            @NonNull RecyclerView recyclerView, @NonNull TextView phoneNo,
            @NonNull ImageView userImage, @NonNull TextView userName) {
        this.rootView = rootView;
        this.cancelLogin = cancelLogin;
        this.divider = divider;
        this.llTitle = llTitle;
        this.recyclerView = recyclerView;
        this.phoneNo = phoneNo;
        this.userImage = userImage;
        this.userName = userName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout parameters from, so the
        // layout_ attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout parameters and the
        // view is added by hand below. A true attachToParent with a null parent fails at addView
        // with a NullPointerException.
        View root = inflater.inflate(R.layout.activity_account_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id naming the first
        // absent view. For example, if cancel_login is found but divider is not, the block exits
        // with id equal to R.id.divider and the message names that resource.
        missingId: {
            id = R.id.cancel_login;
            Button cancelLogin = rootView.findViewById(id);
            if (cancelLogin == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = rootView.findViewById(id);
            if (llTitle == null) {
                break missingId;
            }

            // The field recyclerView is bound from the ID rv, and userImage below from
            // tv_user_img, so field names do not always echo the XML IDs.
            id = R.id.rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_phone_no;
            TextView phoneNo = rootView.findViewById(id);
            if (phoneNo == null) {
                break missingId;
            }

            id = R.id.tv_user_img;
            ImageView userImage = rootView.findViewById(id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView userName = rootView.findViewById(id);
            if (userName == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a RelativeLayout, even when every child
            // was found.
            return new AccountDetailBinding((RelativeLayout) rootView, cancelLogin, divider,
                    llTitle, recyclerView, phoneNo, userImage, userName);
        }
        // Reached only by a break. getResourceName turns the numeric ID into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
