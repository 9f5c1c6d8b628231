/*
 * Binds the c_vp_item_msg_provider_give_follow layout. It is a ConstraintLayout that holds an
 * avatar frame, an avatar image, a medal image, two emoji text views and a follow text view.
 * inflate turns the layout resource into views and passes the root to bind. bind resolves all six
 * children by id, in order, and constructs the binding only when every one of them exists. The
 * first missing id ends bind with a NullPointerException carrying that id's resource name.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderGiveFollowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound to R.id.flAvatar, not to an id that matches this field's name.
     */
    @NonNull
    public final FrameLayout avatarLayout;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivMedal;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final TextView tvFollow;

    @NonNull
    public final EmojiTextView tvNickname;

    /**
     * Only bind calls this, and only after all six lookups succeeded, so none of the fields is
     * ever null.
     */
    private CVpItemMsgProviderGiveFollowBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout avatarLayout, @NonNull ImageView ivAvatar,
            @NonNull ImageView ivMedal, @NonNull EmojiTextView tvContent, @NonNull TextView tvFollow,
            @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.avatarLayout = avatarLayout;
        this.ivAvatar = ivAvatar;
        this.ivMedal = ivMedal;
        this.tvContent = tvContent;
        this.tvFollow = tvFollow;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent is given, so the XML layout params of the inflated root are dropped and the view
     * comes back unattached.
     */
    @NonNull
    public static CVpItemMsgProviderGiveFollowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderGiveFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout's own root;
        // attaching happens below, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_give_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderGiveFollowBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // The checks run flAvatar, ivAvatar, ivMedal, tvContent, tvFollow, tvNickname. If ivMedal
        // and tvNickname are both missing, id holds R.id.ivMedal at the break, and ivMedal is the
        // name reported.
        missingId: {
            id = R.id.flAvatar;
            FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivMedal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.tvContent;
            EmojiTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvFollow;
            TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
            if (tvFollow == null) {
                break missingId;
            }

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Runs only after all six views were found; the cast requires a ConstraintLayout root.
            return new CVpItemMsgProviderGiveFollowBinding((ConstraintLayout) rootView,
                    avatarLayout, ivAvatar, ivMedal, tvContent, tvFollow, tvNickname);
        }
        // Resolves the id to its resource name so the exception message names the view and not an
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
