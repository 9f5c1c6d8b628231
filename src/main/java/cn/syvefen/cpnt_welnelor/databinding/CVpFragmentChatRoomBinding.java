/*
 * Binds the chat-room layout, a ConstraintLayout root holding a FrameLayout container and an
 * AlleTorStateView, to typed fields. Either inflate overload inflates the layout and passes its
 * root to bind, which can also take an existing tree. bind looks up the container, then the state
 * view, and returns a binding only when both exist; otherwise it throws a NullPointerException
 * whose message names the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.page.AlleTorStateView;

public final class CVpFragmentChatRoomBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AlleTorStateView houseStateView;

    private CVpFragmentChatRoomBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull AlleTorStateView houseStateView) {
        this.rootView = rootView;
        this.container = container;
        this.houseStateView = houseStateView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentChatRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so only addView below attaches the root, and only when
        // attachToParent is true; in that case parent must be non-null.
        View root = inflater.inflate(R.layout.c_vp_fragment_chat_room, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentChatRoomBinding bind(@NonNull View rootView) {
        // A missing required child breaks out to report its id.
        int id;
        missingId: {
            // Unlike a binding whose root is the container, here the container is a separate child
            // that must be found under the root.
            id = R.id.flContainer;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.soulHouseStateView;
            // Reached only once the container is found, so when both views are missing the message
            // names flContainer.
            AlleTorStateView houseStateView = ViewBindings.findChildViewById(rootView, id);
            if (houseStateView == null) {
                break missingId;
            }

            // The root cast happens last, so a wrong root type throws ClassCastException only
            // after both children are found.
            return new CVpFragmentChatRoomBinding((ConstraintLayout) rootView, container,
                    houseStateView);
        }
        // Resolves the failed int id to its package:id/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
