/*
 * View binding for the ct_cm_nft_exhibitin_share_btn layout, which exposes no child views, so the
 * binding only wraps the FrameLayout root.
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


public final class CtCmNftExhibitinShareBtnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private CtCmNftExhibitinShareBtnBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static CtCmNftExhibitinShareBtnBinding bind(@NonNull View view) {
        // With no children to look up, this explicit check is the only validation, and a null view
        // fails with the message rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with ClassCastException unless the root is a FrameLayout.
        return new CtCmNftExhibitinShareBtnBinding((FrameLayout) view);
    }

    @NonNull
    public static CtCmNftExhibitinShareBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CtCmNftExhibitinShareBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so that the add below stays under the caller's control.
        View root = inflater.inflate(R.layout.ct_cm_nft_exhibitin_share_btn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
