/*
 * Wraps the c_vp_ktv_tool_guide layout and binds its three child views: a MateImageView, a
 * TextView and an ImageView. bind looks them up in that order and throws a NullPointerException
 * naming the first absent id. Both inflate overloads end in bind.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpKtvToolGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as MateImageView. A view of another class under R.id.bgImg makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final MateImageView bgImg;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ImageView imgClose;

    private CVpKtvToolGuideBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView bgImg, @NonNull TextView btnNext, @NonNull ImageView imgClose) {
        this.rootView = rootView;
        this.bgImg = bgImg;
        this.btnNext = btnNext;
        this.imgClose = imgClose;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpKtvToolGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpKtvToolGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_ktv_tool_guide, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpKtvToolGuideBinding bind(@NonNull View rootView) {
        int id = R.id.bgImg;
        MateImageView bgImg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (bgImg != null) {
            id = R.id.btnNext;
            TextView btnNext = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnNext != null) {
                id = R.id.imgClose;
                ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imgClose != null) {
                    // The root must be a ConstraintLayout for this cast to succeed.
                    return new CVpKtvToolGuideBinding((ConstraintLayout) rootView, bgImg, btnNext, imgClose);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
