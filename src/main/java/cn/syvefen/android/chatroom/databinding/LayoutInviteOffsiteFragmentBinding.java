/*
 * Binds the layout_invite_offsite_fragment layout, a ConstraintLayout containing one
 * SharePlatformView, to a typed field. The inflate overloads create the tree and pass its root to
 * bind. bind looks up platform_view, and if that view is absent it throws with the view's resource
 * name.
 */
package cn.syvefen.android.chatroom.databinding;

import cn.syvefen.android.chatroom.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.share.view.SharePlatformView;

/**
 * Function: ViewBinding LayoutInviteOffsiteFragment
 */
public final class LayoutInviteOffsiteFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final SharePlatformView platformView;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView      The always non-{@code null} {@link View} in the ViewBinding.
     * @param platformView  The field in this ViewBinding.
     */
    private LayoutInviteOffsiteFragmentBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull SharePlatformView platformView) {
        this.rootView = rootView;
        this.platformView = platformView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteOffsiteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The returned root has no layout params from a container and is
        // not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutInviteOffsiteFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        // Uses parent only to derive the root's layout params. Adding the view to parent depends
        // on attachToParent.
        View root = inflater.inflate(R.layout.layout_invite_offsite_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutInviteOffsiteFragmentBinding bind(@NonNull View rootView) {
        // With only one lookup, id always holds platform_view whenever the exception is thrown.
        int id;
        missingId:
        {
            id = R.id.platform_view;
            // A view with this ID that is not a SharePlatformView makes this cast throw
            // ClassCastException.
            SharePlatformView platformView = (SharePlatformView) ViewBindings.findChildViewById(rootView, id);
            if (platformView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast fails after the child has
            // been found.
            return new LayoutInviteOffsiteFragmentBinding((ConstraintLayout) rootView, platformView);
        }
        // Reached only when platform_view is absent. The message carries that ID's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
