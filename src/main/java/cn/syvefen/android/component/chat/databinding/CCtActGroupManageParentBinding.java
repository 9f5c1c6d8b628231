/*
 * Binds the c_ct_act_group_manage_parent layout, a LinearLayout holding GroupSettingSwitchView and
 * GroupSettingItemView rows, to typed fields. inflate builds the tree from that layout and passes
 * the root to bind. bind looks up eleven required views by id in a fixed order and wraps the
 * included top bar in CCtLayoutTitlebarSelectFriendBinding. It then passes everything to the
 * private constructor. Each field's type must match the class the layout declares for that id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.group.view.GroupSettingItemView;
import cn.syvefen.android.component.group.view.GroupSettingSwitchView;

public final class CCtActGroupManageParentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Six of the fields are GroupSettingSwitchView: this one, atAllLimit, gssAllCreateRoom,
     * inviteFriendLimit, joinGroupNeedVerify and kickNoSayMember.
     */
    @NonNull
    public final GroupSettingSwitchView allowHistoryMessage;
    @NonNull
    public final GroupSettingSwitchView atAllLimit;
    /**
     * Three fields are GroupSettingItemView: this one, groupManager and joinGroupApply. Because
     * the types are fixed here, changing a row's class in the layout means changing the field type
     * as well.
     */
    @NonNull
    public final GroupSettingItemView groupManageTransfer;
    @NonNull
    public final GroupSettingItemView groupManager;
    @NonNull
    public final GroupSettingSwitchView gssAllCreateRoom;
    @NonNull
    public final GroupSettingSwitchView inviteFriendLimit;
    @NonNull
    public final GroupSettingItemView joinGroupApply;
    @NonNull
    public final GroupSettingSwitchView joinGroupNeedVerify;
    @NonNull
    public final GroupSettingSwitchView kickNoSayMember;
    /**
     * Typed as plain View, so any view class with id line satisfies bind.
     */
    @NonNull
    public final View line;
    /**
     * The included title bar is stored as its nested binding, not as the raw view, so its own
     * children are reached through topBar.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    /**
     * Parameters arrive in the same order bind looks the views up, which is alphabetical by id.
     * Adding a view means adding a lookup in bind plus a parameter, a field and an assignment
     * here, in matching positions.
     */
    private CCtActGroupManageParentBinding(@NonNull LinearLayout rootView,
            @NonNull GroupSettingSwitchView allowHistoryMessage,
            @NonNull GroupSettingSwitchView atAllLimit,
            @NonNull GroupSettingItemView groupManageTransfer,
            @NonNull GroupSettingItemView groupManager,
            @NonNull GroupSettingSwitchView gssAllCreateRoom,
            @NonNull GroupSettingSwitchView inviteFriendLimit,
            @NonNull GroupSettingItemView joinGroupApply,
            @NonNull GroupSettingSwitchView joinGroupNeedVerify,
            @NonNull GroupSettingSwitchView kickNoSayMember, @NonNull View line,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.allowHistoryMessage = allowHistoryMessage;
        this.atAllLimit = atAllLimit;
        this.groupManageTransfer = groupManageTransfer;
        this.groupManager = groupManager;
        this.gssAllCreateRoom = gssAllCreateRoom;
        this.inviteFriendLimit = inviteFriendLimit;
        this.joinGroupApply = joinGroupApply;
        this.joinGroupNeedVerify = joinGroupNeedVerify;
        this.kickNoSayMember = kickNoSayMember;
        this.line = line;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActGroupManageParentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActGroupManageParentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout params only. The attach below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_act_group_manage_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActGroupManageParentBinding bind(@NonNull View rootView) {
        // Any view that is not found breaks out to the error below with its id.
        int id;
        // Lookups stop at the first miss, so only one id is ever reported. For example, if both
        // group_manager and line are missing, the message names group_manager.
        missingId: {
            id = R.id.allow_history_message;
            // Each result is cast to the declared type on assignment. A view of the wrong class
            // under this id therefore throws ClassCastException instead of the missing-view error.
            GroupSettingSwitchView allowHistoryMessage = ViewBindings.findChildViewById(rootView, id);
            if (allowHistoryMessage == null) {
                break missingId;
            }

            id = R.id.at_all_limit;
            GroupSettingSwitchView atAllLimit = ViewBindings.findChildViewById(rootView, id);
            if (atAllLimit == null) {
                break missingId;
            }

            id = R.id.group_manage_transfer;
            GroupSettingItemView groupManageTransfer = ViewBindings.findChildViewById(rootView, id);
            if (groupManageTransfer == null) {
                break missingId;
            }

            id = R.id.group_manager;
            GroupSettingItemView groupManager = ViewBindings.findChildViewById(rootView, id);
            if (groupManager == null) {
                break missingId;
            }

            id = R.id.gss_all_create_room;
            GroupSettingSwitchView gssAllCreateRoom = ViewBindings.findChildViewById(rootView, id);
            if (gssAllCreateRoom == null) {
                break missingId;
            }

            id = R.id.invite_friend_limit;
            GroupSettingSwitchView inviteFriendLimit = ViewBindings.findChildViewById(rootView, id);
            if (inviteFriendLimit == null) {
                break missingId;
            }

            id = R.id.join_group_apply;
            GroupSettingItemView joinGroupApply = ViewBindings.findChildViewById(rootView, id);
            if (joinGroupApply == null) {
                break missingId;
            }

            id = R.id.join_group_need_verify;
            GroupSettingSwitchView joinGroupNeedVerify = ViewBindings.findChildViewById(rootView, id);
            if (joinGroupNeedVerify == null) {
                break missingId;
            }

            id = R.id.kick_no_say_member;
            GroupSettingSwitchView kickNoSayMember = ViewBindings.findChildViewById(rootView, id);
            if (kickNoSayMember == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The top bar is bound last, through its own binding class, after all ten other
            // lookups have succeeded.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // The cast needs the root to be a LinearLayout. A different root type throws
            // ClassCastException here rather than the missing-view error.
            return new CCtActGroupManageParentBinding((LinearLayout) rootView, allowHistoryMessage,
                    atAllLimit, groupManageTransfer, groupManager, gssAllCreateRoom,
                    inviteFriendLimit, joinGroupApply, joinGroupNeedVerify, kickNoSayMember, line,
                    binding_topBar);
        }
        // The message carries the full resource name of the first missing id, in
        // package:type/entry form, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
