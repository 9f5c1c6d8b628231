/*
 * Wraps the c_ct_layout_bubble_vh_default layout in a typed holder whose root is a LinearLayout
 * and which exposes one child, userContainerLl. Both inflate overloads end in bind, which looks up
 * that child by ID and either builds the holder or throws with the resource name of the missing
 * view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtLayoutBubbleVhDefaultBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout userContainerLl;

    private CCtLayoutBubbleVhDefaultBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout userContainerLl) {
        this.rootView = rootView;
        this.userContainerLl = userContainerLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutBubbleVhDefaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutBubbleVhDefaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the parent supply layout params without adding
        // the view, and the returned view stays the layout's own root for bind; the add happens
        // afterwards only when asked, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_bubble_vh_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutBubbleVhDefaultBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.userContainerLl;
            LinearLayout userContainerLl = ViewBindings.findChildViewById(rootView, id);
            if (userContainerLl == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a LinearLayout; otherwise a
            // ClassCastException is thrown rather than the missing-view error.
            return new CCtLayoutBubbleVhDefaultBinding((LinearLayout) rootView, userContainerLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
