/*
 * Binds the c_ct_layout_bubble_vh_empty layout, a LinearLayout root holding a single TextView. The
 * one-argument inflate delegates to the three-argument form, which inflates the tree and passes it
 * to bind; bind resolves the one child and fails with its resource name if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

/**
 * Binding for c_ct_layout_bubble_vh_empty. The field confirmTv is filled from R.id.comfirmTv. The
 * Java name and the resource ID differ, so the layout must keep the comfirmTv spelling.
 */
public final class CCtLayoutBubbleVhEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmTv;

    private CCtLayoutBubbleVhEmptyBinding(@NonNull LinearLayout rootView,
            @NonNull TextView confirmTv) {
        this.rootView = rootView;
        this.confirmTv = confirmTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleVhEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false means the root's layout attributes are not turned into
        // LayoutParams, and the view stays detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleVhEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_vh_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleVhEmptyBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.comfirmTv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            // The root is cast without a check, so a layout whose top view is not a LinearLayout
            // throws ClassCastException here.
            return new CCtLayoutBubbleVhEmptyBinding((LinearLayout) rootView, confirmTv);
        }
        // Reached only through the break, with id still holding R.id.comfirmTv, so the message
        // names that resource, with text ending in id/comfirmTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
