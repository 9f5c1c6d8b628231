/*
 * Binds the views of the room user list's top avatar layout to typed fields, so callers reach them
 * without repeated id lookups. inflate builds the view tree from the layout resource and passes
 * its root to bind. bind finds each required child in a fixed order, wraps the four owner
 * sub-layouts in their own binding classes, and fails on the first child that is absent. The
 * object holds no state beyond final references, which the constructor sets once.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.avatar.RoomUserListAvatarLayout;

/**
 * Instances come only from bind, because the constructor is private; every field is assigned once
 * and never changes.
 */
public final class CVpLayoutRoomUserListAvatarTopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RoomUserListAvatarLayout dignitaryPositionOne;

    @NonNull
    public final RoomUserListAvatarLayout dignitaryPositionTwo;

    /**
     * ownerCp, ownerHoster, ownerPusher and ownerRoot are nested bindings, each built by calling
     * its own bind on the matching child view, so their views are reached through one more level
     * of fields.
     */
    @NonNull
    public final CVpItemRoomUserListOwnerCpBinding ownerCp;

    @NonNull
    public final CVpItemRoomUserListHosterBinding ownerHoster;

    @NonNull
    public final CVpItemRoomUserListPusherBinding ownerPusher;

    @NonNull
    public final CVpItemRoomUserListOwnerBinding ownerRoot;

    private CVpLayoutRoomUserListAvatarTopBinding(@NonNull LinearLayout rootView, @NonNull RoomUserListAvatarLayout dignitaryPositionOne, @NonNull RoomUserListAvatarLayout dignitaryPositionTwo, @NonNull CVpItemRoomUserListOwnerCpBinding ownerCp, @NonNull CVpItemRoomUserListHosterBinding ownerHoster, @NonNull CVpItemRoomUserListPusherBinding ownerPusher, @NonNull CVpItemRoomUserListOwnerBinding ownerRoot) {
        this.rootView = rootView;
        this.dignitaryPositionOne = dignitaryPositionOne;
        this.dignitaryPositionTwo = dignitaryPositionTwo;
        this.ownerCp = ownerCp;
        this.ownerHoster = ownerHoster;
        this.ownerPusher = ownerPusher;
        this.ownerRoot = ownerRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpLayoutRoomUserListAvatarTopBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutRoomUserListAvatarTopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater; the parent only supplies layout params,
        // and the root is added afterwards by addView. A true flag with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.c_vp_layout_room_user_list_avatar_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutRoomUserListAvatarTopBinding bind(@NonNull View rootView) {
        // holds the id of the last looked-up child, reported if it is missing
        int id = R.id.dignitaryPositionOne;
        // Each lookup runs only if all earlier ones succeeded, so the first missing child ends the
        // chain and later ids are never checked.
        RoomUserListAvatarLayout dignitaryPositionOne = (RoomUserListAvatarLayout) ViewBindings.findChildViewById(rootView, id);
        if (dignitaryPositionOne != null) {
            id = R.id.dignitaryPositionTwo;
            RoomUserListAvatarLayout dignitaryPositionTwo = (RoomUserListAvatarLayout) ViewBindings.findChildViewById(rootView, id);
            if (dignitaryPositionTwo != null) {
                id = R.id.ownerCp;
                View ownerCpView = ViewBindings.findChildViewById(rootView, id);
                if (ownerCpView != null) {
                    // A nested bind can throw its own missing-view error for a child inside
                    // ownerCp before this method finishes.
                    CVpItemRoomUserListOwnerCpBinding ownerCp = CVpItemRoomUserListOwnerCpBinding.bind(ownerCpView);
                    id = R.id.ownerHoster;
                    View ownerHosterView = ViewBindings.findChildViewById(rootView, id);
                    if (ownerHosterView != null) {
                        CVpItemRoomUserListHosterBinding ownerHoster = CVpItemRoomUserListHosterBinding.bind(ownerHosterView);
                        id = R.id.ownerPusher;
                        View ownerPusherView = ViewBindings.findChildViewById(rootView, id);
                        if (ownerPusherView != null) {
                            CVpItemRoomUserListPusherBinding ownerPusher = CVpItemRoomUserListPusherBinding.bind(ownerPusherView);
                            id = R.id.ownerRoot;
                            View ownerRootView = ViewBindings.findChildViewById(rootView, id);
                            if (ownerRootView != null) {
                                // Casting the root to LinearLayout throws ClassCastException if
                                // bind is given a view of another type.
                                return new CVpLayoutRoomUserListAvatarTopBinding((LinearLayout) rootView, dignitaryPositionOne, dignitaryPositionTwo, ownerCp, ownerHoster, ownerPusher, CVpItemRoomUserListOwnerBinding.bind(ownerRootView));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if ownerPusher is absent, id
        // still holds R.id.ownerPusher and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
