/*
 * Wraps the inflated c_vp_item_msg_provider_welcome_text layout and keeps typed references to
 * seven of its child views, so callers do not have to look them up. Both inflate overloads end in
 * bind. bind finds each child by id in a fixed order and builds the instance only when all seven
 * exist. Otherwise it throws, naming the first id it could not find. Every field is final and set
 * once in the private constructor, so a binding always points into the one view tree it was built
 * from.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderWelcomeTextBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is typed as ConstraintLayout because bind casts
     * the root to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so any widget-specific call on it needs a cast.
     */
    @NonNull
    public final View guide;

    @NonNull
    public final ImageView imgWelcomeAdd;

    @NonNull
    public final RingAvatarView ivAvatar;

    @NonNull
    public final ImageView ivRankTop;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final EmojiTextView tvContent;

    @NonNull
    public final EmojiTextView tvNickname;

    private CVpItemMsgProviderWelcomeTextBinding(@NonNull ConstraintLayout rootView,
                                                 @NonNull View guide, @NonNull ImageView imgWelcomeAdd, @NonNull RingAvatarView ivAvatar,
                                                 @NonNull ImageView ivRankTop, @NonNull MedalContainerView medalContainer,
                                                 @NonNull EmojiTextView tvContent, @NonNull EmojiTextView tvNickname) {
        this.rootView = rootView;
        this.guide = guide;
        this.imgWelcomeAdd = imgWelcomeAdd;
        this.ivAvatar = ivAvatar;
        this.ivRankTop = ivRankTop;
        this.medalContainer = medalContainer;
        this.tvContent = tvContent;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMsgProviderWelcomeTextBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderWelcomeTextBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit that container. The false
        // stops it from attaching, because attaching is done just below. Either way bind runs on
        // the same root.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_welcome_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderWelcomeTextBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup. When a lookup returns null and breaks out of
        // this labeled block, id still holds the missing view's id for the message below.
        missingId:
        {
            id = R.id.guide;
            View guide = ViewBindings.findChildViewById(rootView, id);
            if (guide == null) {
                break missingId;
            }

            id = R.id.imgWelcomeAdd;
            ImageView imgWelcomeAdd = ViewBindings.findChildViewById(rootView, id);
            if (imgWelcomeAdd == null) {
                break missingId;
            }

            id = R.id.ivAvatar;
            RingAvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.ivRankTop;
            ImageView ivRankTop = ViewBindings.findChildViewById(rootView, id);
            if (ivRankTop == null) {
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

            id = R.id.tvNickname;
            EmojiTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CVpItemMsgProviderWelcomeTextBinding((ConstraintLayout) rootView, guide,
                    imgWelcomeAdd, ivAvatar, ivRankTop, medalContainer, tvContent, tvNickname);
        }
        // Only the first missing id in lookup order is reported. If both ivAvatar and tvNickname
        // were absent, the message would name ivAvatar, because its lookup runs third and
        // tvNickname's runs last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
