/*
 * Binds the c_vp_item_window_tip_effect layout, a ConstraintLayout root holding an ImageView and a
 * name TextView. The root is exposed twice, through getRoot() and as rootLayout. Both children
 * must exist, or bind throws a NullPointerException naming the first one missing.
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

public final class CVpItemWindowTipEffectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Same object as rootView; bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvName;

    private CVpItemWindowTipEffectBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivImage,
                                          @NonNull TextView tvName) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.tvName = tvName;
    }

    @NonNull
    public static CVpItemWindowTipEffectBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type fails with
        // ClassCastException before a missing child could be reported.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // If ivImage is missing, the throw names R.id.ivImage and tvName is never searched.
        int id = R.id.ivImage;
        ImageView ivImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivImage != null) {
            id = R.id.tvName;
            TextView tvName = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvName != null) {
                return new CVpItemWindowTipEffectBinding(constraintLayout, constraintLayout, ivImage, tvName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpItemWindowTipEffectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemWindowTipEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root that bind casts; the
        // parent only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_window_tip_effect, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
