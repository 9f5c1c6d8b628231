/*
 * Binds the views of the c_vp_item_card_gift_user_cp layout to typed final fields: two avatars, a
 * background container and two texts. The inflate overloads inflate the layout and call bind,
 * which looks up five child IDs in a fixed order and throws, naming the first one missing. The
 * root ConstraintLayout is stored as both rootView and contentLayout. Each field is set once in
 * the private constructor, so a built instance holds a non-null view for every field.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemCardGiftUserCpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RingAvatarView avatarOne;
    @NonNull
    public final RingAvatarView avatarTwo;
    @NonNull
    public final RelativeLayout giftBackground;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView levelText;
    /**
     * Bound from tv_more_relation, not the tvRelation ID used by the user-relation feature card.
     */
    @NonNull
    public final TextView relationText;

    private CVpItemCardGiftUserCpBinding(@NonNull ConstraintLayout rootView, @NonNull RingAvatarView avatarOne, @NonNull RingAvatarView avatarTwo, @NonNull RelativeLayout giftBackground, @NonNull ConstraintLayout contentLayout, @NonNull TextView levelText, @NonNull TextView relationText) {
        this.rootView = rootView;
        this.avatarOne = avatarOne;
        this.avatarTwo = avatarTwo;
        this.giftBackground = giftBackground;
        this.contentLayout = contentLayout;
        this.levelText = levelText;
        this.relationText = relationText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemCardGiftUserCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemCardGiftUserCpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false only shapes the layout params. The addView below
        // attaches the view, and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_card_gift_user_cp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemCardGiftUserCpBinding bind(@NonNull View rootView) {
        // IDs are checked in order: iv_head_one, iv_head_two, rl_gift_bg, tvLevel,
        // tv_more_relation. tvLevel is camelCase while the rest are snake_case, and each must
        // match the layout exactly.
        int id;
        missingId: {
            id = R.id.iv_head_one;
            RingAvatarView avatarOne = ViewBindings.findChildViewById(rootView, id);
            if (avatarOne == null) {
                break missingId;
            }

            id = R.id.iv_head_two;
            RingAvatarView avatarTwo = ViewBindings.findChildViewById(rootView, id);
            if (avatarTwo == null) {
                break missingId;
            }

            id = R.id.rl_gift_bg;
            RelativeLayout giftBackground = ViewBindings.findChildViewById(rootView, id);
            if (giftBackground == null) {
                break missingId;
            }

            // The root serves as contentLayout. The cast follows the rl_gift_bg check, so earlier
            // missing children are reported first.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.tvLevel;
            TextView levelText = ViewBindings.findChildViewById(rootView, id);
            if (levelText == null) {
                break missingId;
            }

            id = R.id.tv_more_relation;
            TextView relationText = ViewBindings.findChildViewById(rootView, id);
            if (relationText == null) {
                break missingId;
            }

            return new CVpItemCardGiftUserCpBinding(contentLayout, avatarOne, avatarTwo,
                    giftBackground, contentLayout, levelText, relationText);
        }
        // Example: if both avatars are missing, the iv_head_one check breaks first, so only that
        // ID appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
