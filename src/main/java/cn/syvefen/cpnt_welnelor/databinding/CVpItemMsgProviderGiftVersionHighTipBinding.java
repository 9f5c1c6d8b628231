/*
 * Binds the c_vp_item_msg_provider_gift_version_high_tip layout. inflate creates the tree and
 * hands its root to bind. bind resolves an avatar, an emoji text view and an update text view
 * beneath the ConstraintLayout root before it returns an instance. If a child is missing, bind
 * stops at the first absent id and throws a NullPointerException carrying that id's resource name.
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

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderGiftVersionHighTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up by R.id.ivAvatar, so the field name and the layout id differ; renaming either one
     * needs the matching change in bind.
     */
    @NonNull
    public final RingAvatarView avatar;

    /**
     * Looked up by R.id.tvContent. The lookup result is assigned to EmojiTextView without a check,
     * so a different view type at that id fails with ClassCastException during bind.
     */
    @NonNull
    public final EmojiTextView content;

    @NonNull
    public final TextView tvUpdate;

    private CVpItemMsgProviderGiftVersionHighTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull RingAvatarView avatar, @NonNull EmojiTextView content,
            @NonNull TextView tvUpdate) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.tvUpdate = tvUpdate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderGiftVersionHighTipBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderGiftVersionHighTipBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given. Attaching is left to the next step so
        // that bind receives the item root and not the parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_gift_version_high_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderGiftVersionHighTipBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // The three lookups run in field order; any break skips the return and falls through to
        // the throw below.
        missingId: {
            id = R.id.ivAvatar;
            RingAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tvUpdate;
            TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdate == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CVpItemMsgProviderGiftVersionHighTipBinding((ConstraintLayout) rootView,
                    avatar, content, tvUpdate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
