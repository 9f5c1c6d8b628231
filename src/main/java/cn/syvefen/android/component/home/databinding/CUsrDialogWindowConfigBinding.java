/*
 * Binds the views of the c_usr_dialog_window_config layout, whose root is a LinearLayout with two
 * required ImageView children, ivClose and ivMain. An inflate overload creates the view and hands
 * it to bind, or callers can pass a view they already have straight to bind. Either way, bind
 * confirms both children exist before it builds the immutable holder, and getRoot then returns the
 * root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogWindowConfigBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final ImageView mainImage;

    private CUsrDialogWindowConfigBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView closeImage, @NonNull ImageView mainImage) {
        this.rootLayout = rootLayout;
        this.closeImage = closeImage;
        this.mainImage = mainImage;
    }

    @NonNull
    public static CUsrDialogWindowConfigBinding bind(@NonNull View view) {
        // The id variable is reused for each lookup, so at the throw it still holds the id that
        // failed. If ivClose is absent, the message names ivClose and ivMain is never searched.
        int ivClose = R.id.ivClose;
        ImageView closeImage = (ImageView) ViewBindings.findChildViewById(view, ivClose);
        if (closeImage != null) {
            ivClose = R.id.ivMain;
            ImageView mainImage = (ImageView) ViewBindings.findChildViewById(view, ivClose);
            if (mainImage != null) {
                // The root is cast without a check, so a layout whose root is not a LinearLayout
                // throws ClassCastException here.
                return new CUsrDialogWindowConfigBinding((LinearLayout) view, closeImage, mainImage);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ivClose)));
    }

    @NonNull
    public static CUsrDialogWindowConfigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogWindowConfigBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent. Attaching is done by hand, so attachToParent true with a null parent throws
        // NullPointerException.
        View view = inflater.inflate(R.layout.c_usr_dialog_window_config, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
