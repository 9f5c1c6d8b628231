/*
 * Binds the l_cm_avatar_action_fragment layout: a FrameLayout root holding one RecyclerView with
 * id rvAction. inflate passes the root to bind, which looks that list up and returns a binding, or
 * throws a NullPointerException naming rvAction when it is missing.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class LCmAvatarActionFragmentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    public final RecyclerView actionList;

    private LCmAvatarActionFragmentBinding(@NonNull FrameLayout rootLayout,
                                           @NonNull RecyclerView actionList) {
        this.rootLayout = rootLayout;
        this.actionList = actionList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LCmAvatarActionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmAvatarActionFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; addView attaches afterwards and needs parent
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_avatar_action_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmAvatarActionFragmentBinding bind(@NonNull View rootView) {
        // id keeps the looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.rvAction;
            // findChildViewById searches below rootView, so an rvAction id on the root itself
            // would not count.
            RecyclerView actionList = ViewBindings.findChildViewById(rootView, id);
            if (actionList == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout's root is not a FrameLayout.
            return new LCmAvatarActionFragmentBinding((FrameLayout) rootView, actionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
