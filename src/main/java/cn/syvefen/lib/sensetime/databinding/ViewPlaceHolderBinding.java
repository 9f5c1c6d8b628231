/*
 * Gives typed access to six views inside the view_place_holder layout under a ConstraintLayout
 * root; one of them, operateView, is itself a ConstraintLayout. inflate always ends in bind, and
 * bind fills the fields only after finding each id, naming the first missing one in a
 * NullPointerException.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.syvefen.lib.sensetime.R;

public final class ViewPlaceHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconPermission;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    /**
     * This is a nested ConstraintLayout. bind looks for it among the root's children and their
     * descendants, so it is a separate view in the tree, not the root returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout operateView;

    @NonNull
    public final TextView titleOne;

    @NonNull
    public final TextView tvPermission;

    /**
     * Called only by bind, with arguments in field order.
     */
    private ViewPlaceHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconPermission, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
            @NonNull ConstraintLayout operateView, @NonNull TextView titleOne,
            @NonNull TextView tvPermission) {
        this.rootView = rootView;
        this.iconPermission = iconPermission;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.operateView = operateView;
        this.titleOne = titleOne;
        this.tvPermission = tvPermission;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPlaceHolderBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root stays detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPlaceHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false plus a later addView gives the same attachment, while a non-null parent
        // still shapes the layout params. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.view_place_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPlaceHolderBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.icon_permission;
            ImageView iconPermission = ViewBindings.findChildViewById(rootView, id);
            if (iconPermission == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.operateView;
            // The found view is cast to ConstraintLayout on assignment, so a view of another class
            // under operateView throws ClassCastException before the null check.
            ConstraintLayout operateView = ViewBindings.findChildViewById(rootView, id);
            if (operateView == null) {
                break missingId;
            }

            id = R.id.title_one;
            TextView titleOne = ViewBindings.findChildViewById(rootView, id);
            if (titleOne == null) {
                break missingId;
            }

            id = R.id.tvPermission;
            TextView tvPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvPermission == null) {
                break missingId;
            }

            // The root, too, must be a ConstraintLayout for this cast to succeed.
            return new ViewPlaceHolderBinding((ConstraintLayout) rootView, iconPermission, ivBack,
                    ivClose, operateView, titleOne, tvPermission);
        }
        // The id comes from the failed step. For example, a missing ivClose is reported as
        // ivClose, and operateView, title_one and tvPermission are not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
