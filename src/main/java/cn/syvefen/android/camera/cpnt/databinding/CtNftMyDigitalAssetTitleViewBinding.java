/*
 * Wraps the title-view layout, whose root is itself a TabLayout with no child views to look up.
 * inflate builds the tree and optionally adds it to the parent; bind only checks and casts the
 * root.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.camera.cpnt.R;
import com.google.android.material.tabs.TabLayout;

/** Views of ct_nft_my_digital_asset_title_view. */
public final class CtNftMyDigitalAssetTitleViewBinding implements ViewBinding {
    @NonNull
    private final TabLayout rootView;

    private CtNftMyDigitalAssetTitleViewBinding(@NonNull TabLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TabLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftMyDigitalAssetTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftMyDigitalAssetTitleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ct_nft_my_digital_asset_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftMyDigitalAssetTitleViewBinding bind(@NonNull View rootView) {
        // Only the root is required, so a null root is the only error bind reports; it throws with
        // the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the view passed in is not a TabLayout.
        return new CtNftMyDigitalAssetTitleViewBinding((TabLayout) rootView);
    }
}
