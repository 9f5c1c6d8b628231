/*
 * Holds the views of one preset-avatar grid item. inflate builds the item layout and passes its
 * root to bind. bind looks up the avatar image and the check-mark image by id and wraps them with
 * the root, which getRoot hands back.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;

/**
 * Binding for one preset avatar of the registration avatar page: the avatar and its check mark.
 */
public final class CLgItemRegisterAvtarBinding implements ViewBinding {
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivChoice;
    @NonNull
    private final FrameLayout rootView;

    private CLgItemRegisterAvtarBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivChoice) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivChoice = ivChoice;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgItemRegisterAvtarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated against the parent for its layout params but not attached; the view is added by
        // hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_lg_item_register_avtar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgItemRegisterAvtarBinding bind(@NonNull View rootView) {
        // i keeps the id being looked up, so the exception names the first view that is missing.
        // The root is cast to FrameLayout, so the layout's root must be one.
        int i = R.id.iv_avatar;
        ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (ivAvatar != null) {
            i = R.id.iv_choice;
            ImageView ivChoice = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (ivChoice != null) {
                return new CLgItemRegisterAvtarBinding((FrameLayout) rootView, ivAvatar, ivChoice);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
