/*
 * Binds the layout_invite_offsite_middle_view layout, which is inflated directly into a required
 * parent. That parent, not a root of the layout's own, becomes the binding root. inflate adds the
 * layout's views to the parent and calls bind on the parent. bind then resolves seven children in
 * a fixed order: a RingAvatarView, two plain Views typed as View and ImageView, and four
 * TextViews. A binding is returned only when every lookup succeeds. Otherwise the first missing ID
 * is reported in a NullPointerException.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
/**
 * Function: 离域邀请群卡片显示群信息 ViewBinding
 */
public final class LayoutInviteOffsiteMiddleViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final View bg;
    @NonNull
    public final ImageView roomBg;
    @NonNull
    public final TextView roomNum;
    @NonNull
    public final TextView roomType;
    @NonNull
    public final TextView tvRoomName;
    @NonNull
    public final TextView userName;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView   The always non-{@code null} {@link View} in the ViewBinding.
     * @param avatarView The field in this ViewBinding.
     * @param bg         The field in this ViewBinding.
     * @param roomBg     The field in this ViewBinding.
     * @param roomNum    The field in this ViewBinding.
     * @param roomType   The field in this ViewBinding.
     * @param tvRoomName The field in this ViewBinding.
     * @param userName   The field in this ViewBinding.
     */
    private LayoutInviteOffsiteMiddleViewBinding(@NonNull View rootView,
                                                 @NonNull RingAvatarView avatarView,
                                                 @NonNull View bg, @NonNull ImageView roomBg,
                                                 @NonNull TextView roomNum, @NonNull TextView roomType,
                                                 @NonNull TextView tvRoomName,
                                                 @NonNull TextView userName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.bg = bg;
        this.roomBg = roomBg;
        this.roomNum = roomNum;
        this.roomType = roomType;
        this.tvRoomName = tvRoomName;
        this.userName = userName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteOffsiteMiddleViewBinding inflate(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        // Fails fast on a null parent, since the parent is needed both to receive the inflated
        // views and as the root to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the two-argument inflate attaches the inflated content to
        // parent instead of returning a detached view.
        inflater.inflate(R.layout.layout_invite_offsite_middle_view, parent);
        // The lookups in bind therefore run under parent, and getRoot returns parent.
        return bind(parent);
    }

    @NonNull
    public static LayoutInviteOffsiteMiddleViewBinding bind(@NonNull View rootView) {
        // Carries the ID being looked up, so that after a break the thrown message names the
        // failed child.
        int id;
        missingId:
        {
            // Lookups run in this order. If both roomBg and user_name are absent, the break
            // happens at roomBg, so only roomBg is named.
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.bg;
            View bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.roomBg;
            ImageView roomBg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (roomBg == null) {
                break missingId;
            }

            id = R.id.roomNum;
            TextView roomNum = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (roomNum == null) {
                break missingId;
            }

            // The IDs mix naming styles: roomNum keeps camelCase while room_type and the two after
            // it use underscores. A renamed XML ID must match these references exactly.
            id = R.id.room_type;
            TextView roomType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (roomType == null) {
                break missingId;
            }

            id = R.id.tv_room_name;
            TextView tvRoomName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRoomName == null) {
                break missingId;
            }

            id = R.id.user_name;
            TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            // No cast on rootView, so the binding works with any View as its root.
            return new LayoutInviteOffsiteMiddleViewBinding(rootView, avatarView, bg, roomBg, roomNum,
                    roomType, tvRoomName, userName);
        }
        // Converts the last assigned ID into its full resource name, so the message points at the
        // specific child view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
