/*
 * Inflates the background-picture item layout and binds its one required image, ivFace, under a
 * ConstraintLayout root; bind throws naming iv_face if it is absent.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

public final class CLgItemBgPicBinding implements ViewBinding {
    @NonNull
    public final MateImageView ivFace;
    @NonNull
    private final ConstraintLayout rootView;

    private CLgItemBgPicBinding(@NonNull ConstraintLayout rootView, @NonNull MateImageView ivFace) {
        this.rootView = rootView;
        this.ivFace = ivFace;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgItemBgPicBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are dropped. Where a parent
        // is known, the three-argument overload lets them apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgItemBgPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_item_bg_pic, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, which then holds the root even if
            // bind throws next.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgItemBgPicBinding bind(@NonNull View rootView) {
        // The view with iv_face must be below the root, not the root itself, and must be a
        // MateImageView. Otherwise the lookup fails with NullPointerException or the cast fails
        // with ClassCastException.
        int i = R.id.iv_face;
        MateImageView ivFace = (MateImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivFace != null) {
            return new CLgItemBgPicBinding((ConstraintLayout) rootView, ivFace);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
