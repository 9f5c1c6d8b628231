/*
 * Gives typed access to the LinearLayout root and the two required children of
 * l_cm_meta_plaza_self_action_view. Callers either inflate the layout through this class or pass
 * an already inflated root to bind. Both routes check that coolButton and coolCountText exist
 * before a binding is built.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * Holds the views of l_cm_meta_plaza_self_action_view, the bottom bar on the user's own plaza page: the
 * cool button and the cool count.
 */
public final class LCmMetaPlazaSelfActionViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView coolButton;
    @NonNull
    public final TextView coolCountText;

    private LCmMetaPlazaSelfActionViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView coolButton, @NonNull TextView coolCountText) {
        this.rootView = rootView;
        this.coolButton = coolButton;
        this.coolCountText = coolCountText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, so the returned root has no parent layout
     * params.
     */
    @NonNull
    public static LCmMetaPlazaSelfActionViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaPlazaSelfActionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is always inflated unattached. The explicit addView is the only place it joins
        // parent, and that call needs parent to be non-null.
        View root = inflater.inflate(R.layout.l_cm_meta_plaza_self_action_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaPlazaSelfActionViewBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block skips the constructor and goes to the throw, with id still set
        // to the lookup that came back null.
        missingId: {
            id = R.id.coolButton;
            ImageView coolButton = ViewBindings.findChildViewById(rootView, id);
            if (coolButton == null) {
                break missingId;
            }
            id = R.id.coolCountText;
            TextView coolCountText = ViewBindings.findChildViewById(rootView, id);
            if (coolCountText == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout. Any other root type throws
            // ClassCastException here, after both children have been found.
            return new LCmMetaPlazaSelfActionViewBinding((LinearLayout) rootView, coolButton, coolCountText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
