/*
 * View binding for the ct_cm_nft_exhibition_activity layout, where the root FrameLayout is also
 * exposed as contentLayout. inflate builds the root unattached, optionally adds it to the parent,
 * and passes it to bind.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.camera.cpnt.R;


public final class CtCmNftExhibitionActivityBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout contentLayout;

    private CtCmNftExhibitionActivityBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static CtCmNftExhibitionActivityBinding bind(@NonNull View view) {
        // No children are looked up, so this null check is the only validation bind performs.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout contentLayout = (FrameLayout) view;

        // The same view fills both fields, so getRoot() and contentLayout are one object, and
        // children added to contentLayout go straight into the root.
        return new CtCmNftExhibitionActivityBinding(contentLayout, contentLayout);
    }

    @NonNull
    public static CtCmNftExhibitionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CtCmNftExhibitionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ct_cm_nft_exhibition_activity, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
