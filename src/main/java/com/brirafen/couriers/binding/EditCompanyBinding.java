/*
 * Binds the four views of the edit company layout, a submit button, a LinearLayout container and
 * two text labels, to final fields. Inflating goes through the inflate overloads into bind. bind
 * checks each ID in order and either throws on the first one absent or constructs the binding. The
 * root is cast to ConstraintLayout, so the layout's top view must be of that type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * A view binding class for the layout 'activity_edit_company'.
 */
public final class EditCompanyBinding implements ViewBinding {
    /**
     * The root view of this binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The following views have IDs set in the layout XML.
     * They will be present in this binding as final fields.
     */
    @NonNull
    public final TextView company;

    @NonNull
    public final LinearLayout companyLayout;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView top;

    /**
     * Parameter order (submitButton, companyLayout, company, top) follows bind's lookup order
     * rather than the field declarations. company and top are both TextView, so swapping them
     * would compile.
     */
    private EditCompanyBinding(@NonNull ConstraintLayout rootView, @NonNull Button submitButton,
            @NonNull LinearLayout companyLayout, @NonNull TextView company,
            @NonNull TextView top) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.companyLayout = companyLayout;
        this.company = company;
        this.top = top;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attaching: the root keeps no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditCompanyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done by the addView below rather than by the inflater, so bind gets the
        // inflated view itself. A true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.activity_edit_company, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditCompanyBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so when a check breaks out, id still names the view that
        // was absent. With tv_company missing, for instance, the message names tv_company even
        // though btn_submit and ll_company were found.
        missingId: {
            id = R.id.btn_submit;
            Button submitButton = rootView.findViewById(id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.ll_company;
            LinearLayout companyLayout = rootView.findViewById(id);
            if (companyLayout == null) {
                break missingId;
            }

            id = R.id.tv_company;
            TextView company = rootView.findViewById(id);
            if (company == null) {
                break missingId;
            }

            id = R.id.tv_top;
            TextView top = rootView.findViewById(id);
            if (top == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a ConstraintLayout, after all
            // children were already found.
            return new EditCompanyBinding((ConstraintLayout) rootView, submitButton, companyLayout,
                    company, top);
        }
        // getResourceName converts the integer ID to its readable resource name so the exception
        // says which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
