/*
 * Binds the bar layout R.layout.c_usr_bottom_action_user_home, which CUsrActivityUserHomeBinding
 * binds as its included bottom_action_user_home child. bind looks up ten child views by id, reuses
 * the LinearLayout root as bottomContainer, and returns a binding once all ten are found. When
 * nested, the view passed to bind is the included view that the outer binding found, so that view
 * must be this layout's LinearLayout root.
 */
package cn.syvefen.android.component.home.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.view.CaptureTouchLinearLayout;

public final class CUsrBottomActionUserHomeBinding implements ViewBinding {
    /**
     * Top of the tree, returned by getRoot and identical to bottomContainer.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The chat and follow rows are typed as CaptureTouchLinearLayout, so their own methods are
     * usable without a cast.
     */
    @NonNull
    public final CaptureTouchLinearLayout rlUserBottomChat;

    @NonNull
    public final CaptureTouchLinearLayout rlUserBottomFollow;

    @NonNull
    public final TextView tvChatSecret;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final RingAvatarView userBottomAvatar;

    @NonNull
    public final ImageView userBottomChat;

    @NonNull
    public final ImageView userBottomFollow;

    @NonNull
    public final LinearLayout userBottomFollowDesc;

    /**
     * Filled by casting the root rather than by an id lookup, so it is never reported missing.
     */
    @NonNull
    public final LinearLayout bottomContainer;

    /**
     * Declared as plain View, so only View methods are available on it and on viewFollowMiddle
     * without a cast.
     */
    @NonNull
    public final View viewChatMiddle;

    @NonNull
    public final View viewFollowMiddle;

    /**
     * Called only from bind after every lookup has returned a view.
     */
    private CUsrBottomActionUserHomeBinding(
            @NonNull LinearLayout rootView,
            @NonNull CaptureTouchLinearLayout rlUserBottomChat,
            @NonNull CaptureTouchLinearLayout rlUserBottomFollow,
            @NonNull TextView tvChatSecret,
            @NonNull TextView tvFollow,
            @NonNull RingAvatarView userBottomAvatar,
            @NonNull ImageView userBottomChat,
            @NonNull ImageView userBottomFollow,
            @NonNull LinearLayout userBottomFollowDesc,
            @NonNull LinearLayout bottomContainer,
            @NonNull View viewChatMiddle,
            @NonNull View viewFollowMiddle
    ) {
        this.rootView = rootView;
        this.rlUserBottomChat = rlUserBottomChat;
        this.rlUserBottomFollow = rlUserBottomFollow;
        this.tvChatSecret = tvChatSecret;
        this.tvFollow = tvFollow;
        this.userBottomAvatar = userBottomAvatar;
        this.userBottomChat = userBottomChat;
        this.userBottomFollow = userBottomFollow;
        this.userBottomFollowDesc = userBottomFollowDesc;
        this.bottomContainer = bottomContainer;
        this.viewChatMiddle = viewChatMiddle;
        this.viewFollowMiddle = viewFollowMiddle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes stay unapplied until it is placed
     * in a ViewGroup.
     */
    @NonNull
    public static CUsrBottomActionUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrBottomActionUserHomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the root itself returns for bind. parent is passed only for
        // LayoutParams.
        View root = inflater.inflate(R.layout.c_usr_bottom_action_user_home, parent, false);
        // Attaching is done here. parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrBottomActionUserHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // A break from this block skips the return, and id then names the lookup that found
        // nothing.
        missingId:
        {
            // Lookups run in this fixed order and stop at the first miss. If tv_follow and
            // view_chat_middle are both absent, tv_follow is the id reported.
            id = R.id.rl_user_bottom_chat;
            CaptureTouchLinearLayout rlUserBottomChat = ViewBindings.findChildViewById(rootView, id);
            if (rlUserBottomChat == null) {
                break missingId;
            }

            id = R.id.rl_user_bottom_follow;
            CaptureTouchLinearLayout rlUserBottomFollow = ViewBindings.findChildViewById(rootView, id);
            if (rlUserBottomFollow == null) {
                break missingId;
            }

            id = R.id.tv_chat_secret;
            TextView tvChatSecret = ViewBindings.findChildViewById(rootView, id);
            if (tvChatSecret == null) {
                break missingId;
            }

            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.user_bottom_avatar;
            RingAvatarView userBottomAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userBottomAvatar == null) {
                break missingId;
            }

            id = R.id.user_bottom_chat;
            ImageView userBottomChat = ViewBindings.findChildViewById(rootView, id);
            if (userBottomChat == null) {
                break missingId;
            }

            id = R.id.user_bottom_follow;
            ImageView userBottomFollow = ViewBindings.findChildViewById(rootView, id);
            if (userBottomFollow == null) {
                break missingId;
            }

            id = R.id.user_bottom_follow_desc;
            LinearLayout userBottomFollowDesc = ViewBindings.findChildViewById(rootView, id);
            if (userBottomFollowDesc == null) {
                break missingId;
            }

            // The cast happens before the last two lookups. A root that is not a LinearLayout
            // throws ClassCastException before view_chat_middle is searched for.
            LinearLayout bottomContainer = (LinearLayout) rootView;

            id = R.id.view_chat_middle;
            View viewChatMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewChatMiddle == null) {
                break missingId;
            }

            id = R.id.view_follow_middle;
            View viewFollowMiddle = ViewBindings.findChildViewById(rootView, id);
            if (viewFollowMiddle == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order. The root is passed twice,
            // as rootView and as bottomContainer.
            return new CUsrBottomActionUserHomeBinding((LinearLayout) rootView, rlUserBottomChat,
                    rlUserBottomFollow, tvChatSecret, tvFollow, userBottomAvatar, userBottomChat,
                    userBottomFollow, userBottomFollowDesc, bottomContainer, viewChatMiddle, viewFollowMiddle
            );
        }
        // Converts the failing id to its resource name. When this bind is reached through the
        // outer home binding, the message names an id from this sub-layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
