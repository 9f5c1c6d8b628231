/*
 * Holds typed references to the views of the reward-gift-combo message item layout, so callers can
 * reach each view without repeated id lookups. Callers get an instance in one of two ways: through
 * either inflate overload, which inflates the layout and then calls bind, or by passing a root
 * they inflated themselves to bind. bind resolves thirteen child views by id in a fixed order. It
 * builds the instance only when every lookup succeeds, and otherwise throws, naming the first id
 * that is missing. All fields are final and point into the single view tree returned by getRoot.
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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;

import com.airbnb.lottie.LottieAnimationView;
import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout;
import com.vanniktech.emoji.EmojiTextView;

public final class CVpItemMsgProviderRewardGiftComboBinding implements ViewBinding {
    /**
     * Root of the tree. It is the view passed to bind, cast rather than looked up by id, and
     * callers reach it only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flNum;
    @NonNull
    public final ImageView giftBuyTag;
    /**
     * A nested ConstraintLayout found by id below the root. It is a different view from rootView
     * even though both have the same type.
     */
    @NonNull
    public final ConstraintLayout giftContainer;
    @NonNull
    public final GiftSendMsgHeadsLayout giftSendMsgHeadsLayout;
    @NonNull
    public final RingAvatarView ivAvatar;
    @NonNull
    public final ImageView ivGift;
    @NonNull
    public final LottieAnimationView lottieBg;
    @NonNull
    public final MedalContainerView medalContainer;
    /**
     * rewardSoul and tvRewardSoul are two separate text views resolved from two different ids, so
     * setting one leaves the other unchanged.
     */
    @NonNull
    public final TextView rewardSoul;
    @NonNull
    public final EmojiTextView tvContent;
    @NonNull
    public final TextView tvGiftNum;
    @NonNull
    public final EmojiTextView tvNickname;
    @NonNull
    public final TextView tvRewardSoul;

    private CVpItemMsgProviderRewardGiftComboBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout2, @NonNull GiftSendMsgHeadsLayout giftSendMsgHeadsLayout, @NonNull RingAvatarView ringAvatarView, @NonNull ImageView imageView2, @NonNull LottieAnimationView lottieAnimationView, @NonNull MedalContainerView medalContainerView, @NonNull TextView textView, @NonNull EmojiTextView emojiTextView, @NonNull TextView textView2, @NonNull EmojiTextView emojiTextView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.flNum = frameLayout;
        this.giftBuyTag = imageView;
        this.giftContainer = constraintLayout2;
        this.giftSendMsgHeadsLayout = giftSendMsgHeadsLayout;
        this.ivAvatar = ringAvatarView;
        this.ivGift = imageView2;
        this.lottieBg = lottieAnimationView;
        this.medalContainer = medalContainerView;
        this.rewardSoul = textView;
        this.tvContent = emojiTextView;
        this.tvGiftNum = textView2;
        this.tvNickname = emojiTextView2;
        this.tvRewardSoul = textView3;
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftComboBinding bind(@NonNull View view) {
        // i always holds the id requested most recently, so when the chain falls through it names
        // the missing view. For example, if ivGift is absent, i is R.id.ivGift, the lottieBg
        // lookup never runs, and the exception reports ivGift.
        int i = R.id.flNum;
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout2 != null) {
            i = R.id.giftBuyTag;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.giftContainer;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                if (constraintLayout != null) {
                    i = R.id.giftSendMsgHeadsLayout;
                    GiftSendMsgHeadsLayout giftSendMsgHeadsLayout = (GiftSendMsgHeadsLayout) ViewBindings.findChildViewById(view, i);
                    if (giftSendMsgHeadsLayout != null) {
                        i = R.id.ivAvatar;
                        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, i);
                        if (ringAvatarView != null) {
                            i = R.id.ivGift;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView2 != null) {
                                i = R.id.lottieBg;
                                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, i);
                                if (lottieAnimationView != null) {
                                    i = R.id.medalContainer;
                                    MedalContainerView medalContainerView = (MedalContainerView) ViewBindings.findChildViewById(view, i);
                                    if (medalContainerView != null) {
                                        i = R.id.rewardSoul;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView != null) {
                                            i = R.id.tvContent;
                                            EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, i);
                                            if (emojiTextView != null) {
                                                i = R.id.tvGiftNum;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView2 != null) {
                                                    i = R.id.tvNickname;
                                                    EmojiTextView emojiTextView2 = (EmojiTextView) ViewBindings.findChildViewById(view, i);
                                                    if (emojiTextView2 != null) {
                                                        i = R.id.tvRewardSoul;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView3 != null) {
                                                            // The root is cast, not found by id. A layout whose
                                                            // top element is not a ConstraintLayout therefore
                                                            // fails here with ClassCastException, not with the
                                                            // missing-view message.
                                                            return new CVpItemMsgProviderRewardGiftComboBinding((ConstraintLayout) view, frameLayout2, imageView, constraintLayout, giftSendMsgHeadsLayout, ringAvatarView, imageView2, lottieAnimationView, medalContainerView, textView, emojiTextView, textView2, emojiTextView2, textView3);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id in i
        // into its package:id/name form, so the message identifies the view by its resource name
        // rather than by a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftComboBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument overload with no parent. No container supplies layout params
        // to the root, and the view is not attached anywhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderRewardGiftComboBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false. With true, LayoutInflater would return the parent, and
        // bind would search the wrong view. A non-null parent here still supplies layout params
        // for the root.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_msg_provider_reward_gift_combo, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView. If a child is missing, the exception propagates
        // while the view is already attached to the parent.
        return bind(inflate);
    }
}
