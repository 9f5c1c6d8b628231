/*
 * Binds the c_vp_item_window_tip_mic layout, a ConstraintLayout root holding one required
 * TextView, tvMicApply, obtained through bind or either inflate method.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemWindowTipMicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvMicApply;

    private CVpItemWindowTipMicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMicApply) {
        this.rootView = rootView;
        this.tvMicApply = tvMicApply;
    }

    @NonNull
    public static CVpItemWindowTipMicBinding bind(@NonNull View view) {
        // If tvMicApply is not found below the root, the throw reports its resource name; the root
        // cast is reached only when the child is found.
        int id = R.id.tvMicApply;
        TextView tvMicApply = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvMicApply != null) {
            return new CVpItemWindowTipMicBinding((ConstraintLayout) view, tvMicApply);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpItemWindowTipMicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment; the result has no parent
        // layout parameters until it is added to a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemWindowTipMicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root, which bind expects, rather
        // than the parent.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_window_tip_mic, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
