/*
 * Binds an item layout whose ConstraintLayout root holds a MateImageView and a second view kept as
 * a plain View. inflate builds the layout and delegates to bind, which finds both by id and
 * returns a binding only if both exist; otherwise it throws a NullPointerException naming the
 * missing id.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

public final class LCmItemEditFuncMosaicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final MateImageView ivBeautifyIcon;
    @NonNull
    public final View ivSelectStatus;

    /**
     * Only bind constructs instances, after its null checks pass.
     */
    private LCmItemEditFuncMosaicBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivBeautifyIcon, @NonNull View ivSelectStatus) {
        this.rootLayout = rootView;
        this.ivBeautifyIcon = ivBeautifyIcon;
        this.ivSelectStatus = ivSelectStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static LCmItemEditFuncMosaicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmItemEditFuncMosaicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true; otherwise it only shapes the root's
        // LayoutParams.
        View root = inflater.inflate(R.layout.l_cm_item_edit_func_mosaic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmItemEditFuncMosaicBinding bind(@NonNull View rootView) {
        int id = R.id.ivBeautifyIcon;
        // The icon is looked up first and must be a MateImageView, or the cast throws
        // ClassCastException.
        MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (mateImageView != null) {
            id = R.id.ivSelectStatus;
            // The result is kept as View with no cast, so any view class under this id is
            // accepted.
            View ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
            if (ivSelectStatus != null) {
                // The root cast requires the layout's top view to be a ConstraintLayout.
                return new LCmItemEditFuncMosaicBinding((ConstraintLayout) rootView, mateImageView, ivSelectStatus);
            }
        }
        // id names whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
