/*
 * Binds the remind edit item, a FrameLayout root holding an avatar, a more icon and a name text.
 * inflate builds the tree and calls bind. bind looks the three children up in order and throws on
 * the first missing one. Field names differ from the layout ids: avatar comes from iv_avatar,
 * moreIcon from iv_more and nameText from tv_name.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCreateRoomRemindEditBinding implements ViewBinding {
    @NonNull
    public final RingAvatarView avatar;
    @NonNull
    public final ImageView moreIcon;
    @NonNull
    public final TextView nameText;
    /**
     * The FrameLayout that getRoot returns. It is the view passed to bind, cast, and never looked
     * up.
     */
    @NonNull
    private final FrameLayout rootView;

    private CVpItemCreateRoomRemindEditBinding(@NonNull FrameLayout rootView, @NonNull RingAvatarView avatar, @NonNull ImageView moreIcon, @NonNull TextView nameText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.moreIcon = moreIcon;
        this.nameText = nameText;
    }

    @NonNull public static CVpItemCreateRoomRemindEditBinding inflate(@NonNull LayoutInflater inflater,
                                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent, but attaching happens only through addView below.
        // attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.c_vp_item_create_room_remind_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemCreateRoomRemindEditBinding.bind(root);
    }

    @NonNull public static CVpItemCreateRoomRemindEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemCreateRoomRemindEditBinding bind(@NonNull View view) {
        // Lookups go iv_avatar, iv_more, tv_name. id is updated before each one, so if iv_more is
        // missing the message names iv_more and tv_name is never searched.
        int id = R.id.iv_avatar;
        RingAvatarView avatar = ViewBindings.findChildViewById(view, id);
        if (avatar != null) {
            id = R.id.iv_more;
            ImageView moreIcon = ViewBindings.findChildViewById(view, id);
            if (moreIcon != null) {
                id = R.id.tv_name;
                TextView nameText = ViewBindings.findChildViewById(view, id);
                if (nameText != null) {
                    // The cast throws ClassCastException when the root is not a FrameLayout, after
                    // all three children have been found.
                    return new CVpItemCreateRoomRemindEditBinding((FrameLayout) view, avatar, moreIcon, nameText);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
