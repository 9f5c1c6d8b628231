/*
 * Gives typed access to the root and two children of the layout_bgm_select tree, a TextView and a
 * RecyclerView. Both inflate overloads delegate to bind, which checks the children in order and
 * throws, naming the resource id, on the first one it cannot find.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;

public final class LayoutBgmSelectBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView bgmCutting;
    @NonNull
    public final RecyclerView bgmHistoryView;

    private LayoutBgmSelectBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView bgmCutting,
            @NonNull RecyclerView bgmHistoryView) {
        this.rootLayout = rootLayout;
        this.bgmCutting = bgmCutting;
        this.bgmHistoryView = bgmHistoryView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutBgmSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBgmSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater build layout parameters for it, while attaching is
        // done explicitly so that inflation never attaches the root by itself.
        View root = inflater.inflate(R.layout.layout_bgm_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBgmSelectBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // The lookup order sets which id is reported: when both children are absent, the
            // message names bgmCutting, not bgmHistoryView.
            id = R.id.bgmCutting;
            TextView bgmCutting = ViewBindings.findChildViewById(rootView, id);
            if (bgmCutting == null) {
                break missingId;
            }

            id = R.id.bgmHistoryView;
            RecyclerView bgmHistoryView = ViewBindings.findChildViewById(rootView, id);
            if (bgmHistoryView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException
            // after both lookups have already succeeded.
            return new LayoutBgmSelectBinding((ConstraintLayout) rootView, bgmCutting,
                    bgmHistoryView);
        }
        // Only reached by a break; id still holds the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
