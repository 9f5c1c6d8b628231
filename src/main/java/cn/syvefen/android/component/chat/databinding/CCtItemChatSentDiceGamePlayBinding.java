/*
 * Binds the chat dice game item layout, whose root is a LinearLayout, and exposes nine child views
 * found by id, plus the root under two names. Both inflate overloads lead into bind. bind casts
 * the root first and then looks up the children in a fixed order. It either returns a fully
 * populated binding or throws an exception naming the first id it could not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

public final class CCtItemChatSentDiceGamePlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Same object as the private root, since bind passes rootLayout for both, so reading it is
     * equivalent to calling getRoot.
     */
    @NonNull
    public final LinearLayout rootCopy;
    /**
     * Both avatar fields have the same custom view type but come from two different ids,
     * chat_dice_avatar and chat_dice_avatar_send.
     */
    @NonNull
    public final ChatAvatarTouchAnimatorView diceAvatar;
    @NonNull
    public final ChatAvatarTouchAnimatorView diceAvatarSend;
    @NonNull
    public final ImageView image;
    @NonNull
    public final ImageView imgDice2;
    @NonNull
    public final LinearLayout diceLeftLayout;
    @NonNull
    public final LinearLayout diceRightLayout;
    @NonNull
    public final RelativeLayout diceThreeLayout;
    @NonNull
    public final TextView sumText;
    @NonNull
    public final TextView tipsText;

    /**
     * Only bind calls this, and only after each child lookup has returned non-null.
     */
    private CCtItemChatSentDiceGamePlayBinding(@NonNull LinearLayout rootLayout,
                                               @NonNull LinearLayout rootCopy,
                                               @NonNull ChatAvatarTouchAnimatorView diceAvatar,
                                               @NonNull ChatAvatarTouchAnimatorView diceAvatarSend, @NonNull ImageView image,
                                               @NonNull ImageView imgDice2, @NonNull LinearLayout diceLeftLayout,
                                               @NonNull LinearLayout diceRightLayout,
                                               @NonNull RelativeLayout diceThreeLayout, @NonNull TextView sumText,
                                               @NonNull TextView tipsText) {
        this.rootLayout = rootLayout;
        this.rootCopy = rootCopy;
        this.diceAvatar = diceAvatar;
        this.diceAvatarSend = diceAvatarSend;
        this.image = image;
        this.imgDice2 = imgDice2;
        this.diceLeftLayout = diceLeftLayout;
        this.diceRightLayout = diceRightLayout;
        this.diceThreeLayout = diceThreeLayout;
        this.sumText = sumText;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemChatSentDiceGamePlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatSentDiceGamePlayBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes inflate return the layout root itself, which is
        // what bind needs. Attachment, if asked for, is done by hand below.
        View root = inflater.inflate(R.layout.c_ct_item_chat_sent_dice_game_play, parent, false);
        // With attachToParent true, parent must be non-null because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatSentDiceGamePlayBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still set to the view that was not
        // found, and the code after the block reports that id.
        missingId: {
            // The cast runs before any lookup, so a root that is not a LinearLayout fails with a
            // ClassCastException even if every child exists.
            LinearLayout rootLayout = (LinearLayout) rootView;

            id = R.id.chat_dice_avatar;
            ChatAvatarTouchAnimatorView diceAvatar = ViewBindings.findChildViewById(rootView, id);
            if (diceAvatar == null) {
                break missingId;
            }

            id = R.id.chat_dice_avatar_send;
            ChatAvatarTouchAnimatorView diceAvatarSend = ViewBindings.findChildViewById(rootView, id);
            if (diceAvatarSend == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.img_dice2;
            ImageView imgDice2 = ViewBindings.findChildViewById(rootView, id);
            if (imgDice2 == null) {
                break missingId;
            }

            id = R.id.ll_dice_l;
            LinearLayout diceLeftLayout = ViewBindings.findChildViewById(rootView, id);
            if (diceLeftLayout == null) {
                break missingId;
            }

            id = R.id.ll_dice_r;
            LinearLayout diceRightLayout = ViewBindings.findChildViewById(rootView, id);
            if (diceRightLayout == null) {
                break missingId;
            }

            id = R.id.rl_dice3;
            RelativeLayout diceThreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (diceThreeLayout == null) {
                break missingId;
            }

            id = R.id.tv_sum;
            TextView sumText = ViewBindings.findChildViewById(rootView, id);
            if (sumText == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            TextView tipsText = ViewBindings.findChildViewById(rootView, id);
            if (tipsText == null) {
                break missingId;
            }

            // rootLayout is passed twice, filling both the private root and the public rootCopy.
            return new CCtItemChatSentDiceGamePlayBinding(rootLayout, rootLayout, diceAvatar,
                    diceAvatarSend, image, imgDice2, diceLeftLayout, diceRightLayout,
                    diceThreeLayout, sumText, tipsText);
        }
        // Reached only through a break. getResourceName converts the int id back to its resource
        // name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
