/*
 * Binds the popup_tuya_bottom_guide layout, a FrameLayout holding one required TextView, tvGuide.
 * inflate builds the tree, and bind checks that tvGuide exists before calling the private
 * constructor, throwing a NullPointerException with the id's resource name otherwise.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class PopupTuyaBottomGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvGuide;

    private PopupTuyaBottomGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView tvGuide) {
        this.rootView = rootView;
        this.tvGuide = tvGuide;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupTuyaBottomGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupTuyaBottomGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the returned view is the FrameLayout root, not parent;
        // the root is added to parent only when attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.popup_tuya_bottom_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupTuyaBottomGuideBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.tv_guide;
            TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
            if (tvGuide == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException even though tvGuide was found.
            return new PopupTuyaBottomGuideBinding((FrameLayout) rootView, tvGuide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
