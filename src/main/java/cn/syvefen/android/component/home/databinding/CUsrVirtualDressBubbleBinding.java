/*
 * Binds a bubble layout whose FrameLayout root holds one MateImageView, found under
 * iv_virtual_dress_bubble. Inflation goes through bind, which requires that child to be present
 * and casts the root only after finding it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;

public final class CUsrVirtualDressBubbleBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MateImageView dressBubbleImage;

    private CUsrVirtualDressBubbleBinding(@NonNull FrameLayout rootView, @NonNull MateImageView dressBubbleImage) {
        this.rootView = rootView;
        this.dressBubbleImage = dressBubbleImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrVirtualDressBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrVirtualDressBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. When attachToParent is true the
        // view is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.c_usr_virtual_dress_bubble, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrVirtualDressBubbleBinding bind(@NonNull View rootView) {
        // With a single required child no labeled block is used: the lookup is checked inline, and
        // a miss throws NullPointerException carrying the id's resource name.
        int id = R.id.iv_virtual_dress_bubble;
        MateImageView dressBubbleImage = ViewBindings.findChildViewById(rootView, id);
        if (dressBubbleImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // A root that is not a FrameLayout throws ClassCastException here, but only after the
        // child was found.
        return new CUsrVirtualDressBubbleBinding((FrameLayout) rootView, dressBubbleImage);
    }
}
