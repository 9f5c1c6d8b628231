/*
 * Binds the c_vp_item_msg_provider_invite_up_seat layout: an avatar, a medal container, content
 * and nickname emoji text views, and a plain text view beneath a ConstraintLayout root. inflate
 * builds the tree, optionally adds it to a parent, and then calls bind. bind checks the five ids
 * in order, constructs the binding only if all of them resolve, and otherwise throws a
 * NullPointerException naming the first id that did not resolve.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderInviteUpSeatBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvContent;

    /**
     * A plain TextView, unlike the two EmojiTextView fields; the view at R.id.tvInviteOpenMic must
     * be a TextView or a subclass of it.
     */
    @NonNull
    public final TextView tvInviteOpenMic;

    @NonNull
    public final EmojiTextView tvNickname;

    /**
     * Private and called only by bind once every lookup succeeded, which keeps each field
     * non-null.
     */
    private CVpItemMsgProviderInviteUpSeatBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView ivAvatar, @NonNull MedalContainerView medalContainer,
            @NonNull EmojiTextView tvContent, @NonNull TextView tvInviteOpenMic,
            @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvInviteOpenMic = tvInviteOpenMic;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderInviteUpSeatBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller must place getRoot() into a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderInviteUpSeatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is never attached here even when attachToParent is true; the explicit addView
        // below does that, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_invite_up_seat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderInviteUpSeatBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // Any failed lookup breaks out with id still set, so the checks after it never run.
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

            id = R.id.tvInviteOpenMic;
            TextView tvInviteOpenMic = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteOpenMic == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CVpItemMsgProviderInviteUpSeatBinding((ConstraintLayout) rootView, ivAvatar,
                    medalContainer, tvContent, tvInviteOpenMic, tvNickname);
        }
        // Reports the first missing view by resource name, not by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
