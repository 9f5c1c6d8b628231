/*
 * View binding for the ct_cm_nft_exhibitin_right_btn layout: a FrameLayout root with one required
 * ImageView child. inflate builds the root unattached, optionally adds it to the parent, and
 * passes it to bind. bind resolves the child by id or fails with a NullPointerException that names
 * the missing resource.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;


public final class CtCmNftExhibitinRightBtnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivExhibitsStoreDot;

    private CtCmNftExhibitinRightBtnBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivExhibitsStoreDot) {
        this.rootView = rootView;
        this.ivExhibitsStoreDot = ivExhibitsStoreDot;
    }

    @NonNull
    public static CtCmNftExhibitinRightBtnBinding bind(@NonNull View view) {
        // i is kept so the exception message can name this id if the lookup returns null.
        int i = R.id.ivExhibitsStoreDot;
        ImageView iv_exhibitsStoreDot = (ImageView) ViewBindings.findChildViewById(view, i);
        if (iv_exhibitsStoreDot != null) {
            // Casting the bound view fails with ClassCastException unless it is a FrameLayout.
            return new CtCmNftExhibitinRightBtnBinding((FrameLayout) view, iv_exhibitsStoreDot);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CtCmNftExhibitinRightBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CtCmNftExhibitinRightBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ct_cm_nft_exhibitin_right_btn, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
