/*
 * Binds the three child views of the c_vp_customer_tab_layout layout to fields. inflate builds the
 * view tree, and bind finds each child by id under the root and, only when all three are present,
 * passes them to the private constructor. A missing id makes bind throw, so a returned object
 * never holds a null view.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpCustomerTabLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivTabRightIcon;

    @NonNull
    public final TextView tvTab;

    /**
     * Typed as plain View, so bind accepts any view class under id viewLine.
     */
    @NonNull
    public final View viewLine;

    private CVpCustomerTabLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivTabRightIcon, @NonNull TextView tvTab, @NonNull View viewLine) {
        this.rootView = rootView;
        this.ivTabRightIcon = ivTabRightIcon;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCustomerTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Uses parent only for layout params, then attaches the root itself when attachToParent is
     * true, which needs a non-null parent.
     */
    @NonNull
    public static CVpCustomerTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_customer_tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run ivTabRightIcon, tvTab, viewLine in that order, and the first absent id is the
     * one named in the thrown message; if every child is missing, the message names
     * iv_tab_right_icon.
     */
    @NonNull
    public static CVpCustomerTabLayoutBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.iv_tab_right_icon;
            ImageView ivTabRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTabRightIcon == null) {
                break missingId;
            }

            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; any other view type ends in
            // ClassCastException instead of the missing-view error.
            return new CVpCustomerTabLayoutBinding((ConstraintLayout) rootView, ivTabRightIcon,
                    tvTab, viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
