/*
 * Binds the c_vp_item_user_medal layout, whose root is a single ImageView exposed both through
 * getRoot() and as ivMedal.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemUserMedalBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;
    /**
     * Same object as rootView; bind passes the one ImageView for both parameters.
     */
    @NonNull
    public final ImageView ivMedal;

    private CVpItemUserMedalBinding(@NonNull ImageView rootView, @NonNull ImageView ivMedal) {
        this.rootView = rootView;
        this.ivMedal = ivMedal;
    }

    @NonNull
    public static CVpItemUserMedalBinding bind(@NonNull View view) {
        // bind does no child lookup: it rejects null with the message rootView and otherwise
        // casts, which throws ClassCastException for a root that is not an ImageView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        ImageView imageView = (ImageView) view;
        return new CVpItemUserMedalBinding(imageView, imageView);
    }

    @NonNull
    public static CVpItemUserMedalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemUserMedalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflation never attaches directly, so the returned view is the ImageView itself and the
        // cast in bind holds.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_user_medal, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
