/*
 * Binds the 17 views of the system message info layout to final fields. They include three page
 * containers, a list, three buttons, two icons and several text labels. The inflate overloads
 * create the tree and pass it to bind. bind resolves every ID in a fixed order, throws on the
 * first that is absent, and otherwise constructs the binding with a LinearLayout root. All 17
 * views must exist in the layout, whichever of them the caller later uses.
 */
package com.brirafen.couriers.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brirafen.jd.courier.R;

/**
 * A view binding class for the layout 'activity_system_message_info'.
 */
public final class SystemMessageInfoBinding implements ViewBinding {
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
    public final TextView content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView nameTwo;

    @NonNull
    public final TextView notice;

    @NonNull
    public final TextView noticeTitle;

    /**
     * pageOne is a LinearLayout, while pageTwo and pageThree are NestedScrollView. Code switching
     * between the pages must use the matching types.
     */
    @NonNull
    public final LinearLayout pageOne;

    @NonNull
    public final NestedScrollView pageThree;

    @NonNull
    public final NestedScrollView pageTwo;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * leftButton and rightButton come from smi_button_left and smi_button_right. updateState,
     * bound from smi_update_state, is a third Button.
     */
    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView state;

    @NonNull
    public final TextView time;

    @NonNull
    public final Button updateState;

    /**
     * The parameter order here differs from bind's lookup order. With nine TextView parameters, an
     * argument placed in the wrong slot compiles and silently wires the wrong label.
     */
    private SystemMessageInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
            @NonNull ImageView icon, @NonNull ImageView iconTwo, @NonNull TextView money,
            @NonNull TextView name, @NonNull TextView nameTwo, @NonNull TextView notice,
            @NonNull TextView noticeTitle, @NonNull LinearLayout pageOne,
            @NonNull NestedScrollView pageThree, @NonNull NestedScrollView pageTwo,
            @NonNull RecyclerView recyclerView, @NonNull Button leftButton,
            @NonNull Button rightButton, @NonNull TextView state, @NonNull TextView time,
            @NonNull Button updateState) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.iconTwo = iconTwo;
        this.money = money;
        this.name = name;
        this.nameTwo = nameTwo;
        this.notice = notice;
        this.noticeTitle = noticeTitle;
        this.pageOne = pageOne;
        this.pageThree = pageThree;
        this.pageTwo = pageTwo;
        this.recyclerView = recyclerView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.state = state;
        this.time = time;
        this.updateState = updateState;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the returned root is detached and has no
        // parent-derived layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SystemMessageInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; the addView below does so only when attachToParent
        // is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_system_message_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SystemMessageInfoBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run rv first, then the smi_ IDs alphabetically, then tv_notice and
        // tv_notice_title. A break leaves id set to the first missing one, so if both rv and
        // tv_notice are absent, rv is reported.
        missingId: {
            // The same R.id.rv constant is used in AccountDetailBinding. findViewById returns the
            // first view in this tree with that ID, so the ID should appear once in this layout
            // for the list to be the intended one.
            id = R.id.rv;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.smi_button_left;
            Button leftButton = rootView.findViewById(id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.smi_button_right;
            Button rightButton = rootView.findViewById(id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.smi_content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.smi_icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.smi_icon_two;
            ImageView iconTwo = rootView.findViewById(id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.smi_money;
            TextView money = rootView.findViewById(id);
            if (money == null) {
                break missingId;
            }

            id = R.id.smi_name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.smi_name_two;
            TextView nameTwo = rootView.findViewById(id);
            if (nameTwo == null) {
                break missingId;
            }

            id = R.id.smi_page_one;
            LinearLayout pageOne = rootView.findViewById(id);
            if (pageOne == null) {
                break missingId;
            }

            id = R.id.smi_page_three;
            NestedScrollView pageThree = rootView.findViewById(id);
            if (pageThree == null) {
                break missingId;
            }

            id = R.id.smi_page_two;
            NestedScrollView pageTwo = rootView.findViewById(id);
            if (pageTwo == null) {
                break missingId;
            }

            id = R.id.smi_state;
            TextView state = rootView.findViewById(id);
            if (state == null) {
                break missingId;
            }

            id = R.id.smi_time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.smi_update_state;
            Button updateState = rootView.findViewById(id);
            if (updateState == null) {
                break missingId;
            }

            // notice and noticeTitle use tv_ IDs rather than the smi_ prefix, so they are checked
            // last.
            id = R.id.tv_notice;
            TextView notice = rootView.findViewById(id);
            if (notice == null) {
                break missingId;
            }

            id = R.id.tv_notice_title;
            TextView noticeTitle = rootView.findViewById(id);
            if (noticeTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor order. The cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new SystemMessageInfoBinding((LinearLayout) rootView, content, icon, iconTwo,
                    money, name, nameTwo, notice, noticeTitle, pageOne, pageThree, pageTwo,
                    recyclerView, leftButton, rightButton, state, time, updateState);
        }
        // Only a break reaches here. The resource name makes the exception identify the absent
        // view rather than a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
