/*
 * Binds the c_ct_act_group_chat_invite layout to typed fields. inflate builds the tree from that
 * layout and hands its root to bind. bind finds five required views by id and wraps the included
 * top bar in its own CCtLayoutTitlebarSelectFriendBinding. It then passes all of them to the
 * private constructor. A missing view ends bind with a NullPointerException naming that view's id,
 * and no binding is returned.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActGroupChatInviteBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView groupHead;
    /**
     * Holds the nested binding for the included top bar rather than a raw View, so the top bar's
     * children are reached through topBar's own fields.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView groupJoin;
    @NonNull
    public final TextView groupName;
    @NonNull
    public final TextView groupState;

    private CCtActGroupChatInviteBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView groupHead, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar,
            @NonNull TextView groupJoin, @NonNull TextView groupName,
            @NonNull TextView groupState) {
        this.rootView = rootView;
        this.groupHead = groupHead;
        this.topBar = topBar;
        this.groupJoin = groupJoin;
        this.groupName = groupName;
        this.groupState = groupState;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupChatInviteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupChatInviteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent can lend the root its layout params. With
        // attachToParent true the parent must be non-null, since addView is then called on it.
        View root = inflater.inflate(R.layout.c_ct_act_group_chat_invite, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupChatInviteBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out to the error below with its id.
        int id;
        // The order is fixed: iv_group_head, top_bar, tv_group_join, tv_group_name,
        // tv_group_state. Only the first id found missing is reported.
        missingId: {
            id = R.id.iv_group_head;
            ImageView groupHead = ViewBindings.findChildViewById(rootView, id);
            if (groupHead == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // Looked up as a plain View because it is the root of an included layout, which gets
            // its own binding on the next step.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the nested binding is already built even if a
            // later view such as tv_group_state then turns out to be missing.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            id = R.id.tv_group_join;
            TextView groupJoin = ViewBindings.findChildViewById(rootView, id);
            if (groupJoin == null) {
                break missingId;
            }

            id = R.id.tv_group_name;
            TextView groupName = ViewBindings.findChildViewById(rootView, id);
            if (groupName == null) {
                break missingId;
            }

            id = R.id.tv_group_state;
            TextView groupState = ViewBindings.findChildViewById(rootView, id);
            if (groupState == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed. Otherwise
            // ClassCastException is thrown instead of a binding being returned.
            return new CCtActGroupChatInviteBinding((ConstraintLayout) rootView, groupHead,
                    binding_topBar, groupJoin, groupName, groupState);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
