/*
 * View binding for the ct_cm_nft_exhibitin_letter_btn layout: a FrameLayout root with one required
 * RingRedDotView child. inflate creates the root unattached, adds it to the parent only when
 * asked, and hands it to bind. bind finds the child by id or throws NullPointerException naming
 * the missing resource.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.melvono.lib.ring_view.reddot.RingRedDotView;

public final class CtCmNftExhibitinLetterBtnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RingRedDotView ivExhibitsLetterDot;

    private CtCmNftExhibitinLetterBtnBinding(@NonNull FrameLayout rootView, @NonNull RingRedDotView ivExhibitsLetterDot) {
        this.rootView = rootView;
        this.ivExhibitsLetterDot = ivExhibitsLetterDot;
    }

    @NonNull
    public static CtCmNftExhibitinLetterBtnBinding bind(@NonNull View view) {
        // With a single lookup, i is this id whenever the exception below is thrown.
        int i = R.id.ivExhibitsLetterDot;
        RingRedDotView ring_red_dot_view = (RingRedDotView) ViewBindings.findChildViewById(view, i);
        if (ring_red_dot_view != null) {
            // The bound view must be a FrameLayout, or this cast throws ClassCastException.
            return new CtCmNftExhibitinLetterBtnBinding((FrameLayout) view, ring_red_dot_view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CtCmNftExhibitinLetterBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither given parent layout params nor attached.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CtCmNftExhibitinLetterBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ct_cm_nft_exhibitin_letter_btn, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
