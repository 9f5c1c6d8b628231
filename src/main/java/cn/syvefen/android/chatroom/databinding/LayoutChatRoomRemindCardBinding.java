/*
 * Binds the layout_chat_room_remind_card layout, a ConstraintLayout containing a RingAvatarView
 * and three TextViews, to typed fields. The inflate overloads create the tree and pass its root to
 * bind, which fetches the four children by ID in a fixed order. bind either returns a binding
 * holding all four children or throws, naming the first one it could not find.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
/**
 * Description:群聊 提醒卡片
 */
public final class LayoutChatRoomRemindCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView follow;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView remind;

    /**
     * Private, so instances come only from bind, after each of the four child lookups has returned
     * a view.
     */
    private LayoutChatRoomRemindCardBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull RingAvatarView avatar, @NonNull TextView follow, @NonNull TextView name, @NonNull TextView remind) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.follow = follow;
        this.name = name;
        this.remind = remind;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutChatRoomRemindCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatRoomRemindCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root. Attaching happens
        // separately, and only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_chat_room_remind_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatRoomRemindCardBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it identifies the failed child for the
        // error message.
        int id;
        missingId:
        {
            id = R.id.avatar;
            RingAvatarView avatar = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // Checked after avatar. If avatar and follow are both absent, only avatar is reported,
            // because the first break ends the block.
            id = R.id.follow;
            TextView follow = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (follow == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.remind;
            TextView remind = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (remind == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
            return new LayoutChatRoomRemindCardBinding((ConstraintLayout) rootView, avatar, follow,
                    name, remind);
        }
        // Converts the last assigned ID into its full resource name, so the message names the
        // exact child view that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
