/*
 * Binds the layout_invite_offsite_group_share_view layout, which is inflated straight into a
 * caller-supplied parent rather than into a root of its own. inflate requires that parent,
 * inflates the layout into it and then binds the parent itself. getRoot therefore returns that
 * parent, and the four children are looked up beneath it. No inflate overload without a parent
 * exists, and there is no attachToParent flag. bind can still be called directly on any view that
 * contains the four IDs.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.chatroom.view.GroupCardView;

/**
 * Function: 离域邀请个人卡片显示 ViewBinding
 */
public final class LayoutInviteOffsiteGroupShareViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingAvatarView avatarView;
    @NonNull
    public final GroupCardView groupCardView;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvUserName;

    /**
     * Simple constructor to hold onto the rootView of the View.
     *
     * @param rootView       The always non-{@code null} {@link View} in the ViewBinding.
     * @param avatarView     The field in this ViewBinding.
     * @param groupCardView  The field in this ViewBinding.
     * @param tvTip          The field in this ViewBinding.
     * @param tvUserName     The field in this ViewBinding.
     */
    private LayoutInviteOffsiteGroupShareViewBinding(@NonNull View rootView,
                                                          @NonNull RingAvatarView avatarView,
                                                          @NonNull GroupCardView groupCardView,
                                                          @NonNull TextView tvTip,
                                                          @NonNull TextView tvUserName) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.groupCardView = groupCardView;
        this.tvTip = tvTip;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutInviteOffsiteGroupShareViewBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @NonNull ViewGroup parent) {
        // Enforces the @NonNull contract at runtime, because the parent is both the inflation
        // target and the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, the two-argument inflate attaches the inflated content to parent,
        // so the layout's views become descendants of parent.
        inflater.inflate(R.layout.layout_invite_offsite_group_share_view, parent);
        // Binds parent rather than the inflated view, so the lookups below search the views under
        // parent.
        return bind(parent);
    }

    @NonNull
    public static LayoutInviteOffsiteGroupShareViewBinding bind(@NonNull View rootView) {
        // Holds the ID under lookup, so after a break the exception names the first of the four
        // children that was not found.
        int id;
        missingId:
        {
            // Resolved in the order avatarView, groupCardView, tvTip, tvUserName. Only the first
            // absent one is reported.
            id = R.id.avatarView;
            RingAvatarView avatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.groupCardView;
            // A view with this ID that is not a GroupCardView makes this cast throw
            // ClassCastException.
            GroupCardView groupCardView = (GroupCardView) ViewBindings.findChildViewById(rootView, id);
            if (groupCardView == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.tvUserName;
            TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            // rootView is passed without a cast, so any View type can serve as the root.
            return new LayoutInviteOffsiteGroupShareViewBinding(rootView, avatarView, groupCardView,
                    tvTip, tvUserName);
        }
        // Reached only via a break. It converts the remembered ID into its full resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
