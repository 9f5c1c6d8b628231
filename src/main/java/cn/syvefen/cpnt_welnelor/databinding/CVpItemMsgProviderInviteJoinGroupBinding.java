/*
 * Binds the c_vp_item_msg_provider_invite_join_group layout. It exposes an avatar, a medal
 * container, content and nickname emoji text views, and a MsgClickButton, all beneath a
 * ConstraintLayout root. Callers either use inflate, which creates the tree and can add it to a
 * parent, or call bind on a view they already hold. Both paths need all five ids to be present.
 * bind stops at the first id it cannot find and throws a NullPointerException that names it.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;
import cn.syvefen.cpnt_welnelor.widget.MsgClickButton;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderInviteJoinGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * Despite the tv prefix this is a MsgClickButton; the layout must declare that type at
     * R.id.tvJoinPartyGroup, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final MsgClickButton tvJoinPartyGroup;

    @NonNull
    public final EmojiTextView tvNickname;

    /**
     * Reached only from bind after all five lookups returned non-null views, so every field is
     * set.
     */
    private CVpItemMsgProviderInviteJoinGroupBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
            @NonNull EmojiTextView tvContent, @NonNull MsgClickButton tvJoinPartyGroup,
            @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvJoinPartyGroup = tvJoinPartyGroup;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderInviteJoinGroupBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as passing a null parent and attachToParent false: no layout params come from a
        // container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderInviteJoinGroupBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false because with true the inflater would return parent, and bind
        // would then search parent instead of the item root.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_invite_join_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderInviteJoinGroupBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // Lookups run ivAvatar, medalContainer, tvContent, tvJoinPartyGroup, tvNickname. For
        // example, if only tvNickname is absent, the first four succeed, and id is R.id.tvNickname
        // at the break.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.medalContainer;
            MedalContainerView medalContainer = ViewBindings.findChildViewById(rootView, id);
            if (medalContainer == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvJoinPartyGroup;
            MsgClickButton tvJoinPartyGroup = ViewBindings.findChildViewById(rootView, id);
            if (tvJoinPartyGroup == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
            return new CVpItemMsgProviderInviteJoinGroupBinding((ConstraintLayout) rootView,
                    ivAvatar, medalContainer, tvContent, tvJoinPartyGroup, tvNickname);
        }
        // Converts the failed id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
