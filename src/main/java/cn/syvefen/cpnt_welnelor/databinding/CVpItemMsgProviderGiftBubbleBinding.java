/*
 * Wraps the view tree of the c_vp_item_msg_provider_gift_bubble layout and gives typed, non-null
 * references to its eleven named child views and its ConstraintLayout root. Both inflate overloads
 * end in bind. bind looks up every child by id in a fixed order and builds an instance only once
 * all eleven are found. Otherwise it throws a NullPointerException that names the first id it
 * could not find. All fields are final, so an instance stays tied to the one tree it was bound
 * from.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

import com.syvefen.ringgift.view.GiftSendMsgHeadsLayout;

public final class CVpItemMsgProviderGiftBubbleBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GiftSendMsgHeadsLayout giftSendMsgHeadsLayout;

    @NonNull
    public final RingAvatarView ivAvatarSender;

    @NonNull
    public final ImageView ivGift;

    @NonNull
    public final ImageView ivMedal;

    /**
     * A nested ConstraintLayout found beneath the root by its own id, so it is a different object
     * from rootView.
     */
    @NonNull
    public final ConstraintLayout leftContainer;

    @NonNull
    public final TextView mTvUserCount;

    @NonNull
    public final TextView tvGetterName;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvGiftNum;

    @NonNull
    public final TextView tvSendTo;

    @NonNull
    public final TextView tvSenderName;

    private CVpItemMsgProviderGiftBubbleBinding(@NonNull ConstraintLayout rootView,
            @NonNull GiftSendMsgHeadsLayout giftSendMsgHeadsLayout,
            @NonNull RingAvatarView ivAvatarSender, @NonNull ImageView ivGift,
            @NonNull ImageView ivMedal, @NonNull ConstraintLayout leftContainer,
            @NonNull TextView mTvUserCount, @NonNull TextView tvGetterName,
            @NonNull TextView tvGiftName, @NonNull TextView tvGiftNum, @NonNull TextView tvSendTo,
            @NonNull TextView tvSenderName) {
        this.rootView = rootView;
        this.giftSendMsgHeadsLayout = giftSendMsgHeadsLayout;
        this.ivAvatarSender = ivAvatarSender;
        this.ivGift = ivGift;
        this.ivMedal = ivMedal;
        this.leftContainer = leftContainer;
        this.mTvUserCount = mTvUserCount;
        this.tvGetterName = tvGetterName;
        this.tvGiftName = tvGiftName;
        this.tvGiftNum = tvGiftNum;
        this.tvSendTo = tvSendTo;
        this.tvSenderName = tvSenderName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no parent-derived layout params and is
     * attached nowhere; the caller must add getRoot() to a container itself.
     */
    @NonNull
    public static CVpItemMsgProviderGiftBubbleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMsgProviderGiftBubbleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root without attaching it.
        // Attaching is done in the next step instead, because with attachToRoot set to true the
        // inflater would return parent and bind would search the wrong tree.
        View root = inflater.inflate(R.layout.c_vp_item_msg_provider_gift_bubble, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMsgProviderGiftBubbleBinding bind(@NonNull View rootView) {
        // On a failed lookup, id still holds the missing view's id for the error message.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the view that failed. For
        // example, if both ivGift and tvGiftNum are absent, the checks stop at ivGift (the third
        // one) and only ivGift is reported.
        missingId: {
            id = R.id.giftSendMsgHeadsLayout;
            GiftSendMsgHeadsLayout giftSendMsgHeadsLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftSendMsgHeadsLayout == null) {
                break missingId;
            }

            id = R.id.ivAvatarSender;
            RingAvatarView ivAvatarSender = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarSender == null) {
                break missingId;
            }

            id = R.id.ivGift;
            ImageView ivGift = ViewBindings.findChildViewById(rootView, id);
            if (ivGift == null) {
                break missingId;
            }

            id = R.id.ivMedal;
            ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
            if (ivMedal == null) {
                break missingId;
            }

            id = R.id.leftContainer;
            ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.mTvUserCount;
            TextView mTvUserCount = ViewBindings.findChildViewById(rootView, id);
            if (mTvUserCount == null) {
                break missingId;
            }

            id = R.id.tvGetterName;
            TextView tvGetterName = ViewBindings.findChildViewById(rootView, id);
            if (tvGetterName == null) {
                break missingId;
            }

            id = R.id.tvGiftName;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tvGiftNum;
            TextView tvGiftNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftNum == null) {
                break missingId;
            }

            id = R.id.tvSendTo;
            TextView tvSendTo = ViewBindings.findChildViewById(rootView, id);
            if (tvSendTo == null) {
                break missingId;
            }

            id = R.id.tvSenderName;
            TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
            if (tvSenderName == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded. The cast needs the layout root to be
            // a ConstraintLayout and throws ClassCastException otherwise.
            return new CVpItemMsgProviderGiftBubbleBinding((ConstraintLayout) rootView,
                    giftSendMsgHeadsLayout, ivAvatarSender, ivGift, ivMedal, leftContainer,
                    mTvUserCount, tvGetterName, tvGiftName, tvGiftNum, tvSendTo, tvSenderName);
        }
        // Turns the integer id back into its package:type/entry resource name, so the message
        // names the view rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
