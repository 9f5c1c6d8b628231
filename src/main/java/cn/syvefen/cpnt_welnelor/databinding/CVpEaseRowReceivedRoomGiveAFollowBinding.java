/*
 * Binds the c_vp_ease_row_received_room_give_a_follow layout to typed fields: a bubble, a head
 * image with its FrameLayout backing, an emoji text view and a follow text view. inflate builds
 * the root and calls bind. bind looks up five child ids in a fixed order and throws with the name
 * of the first absent one. The container field is the root RelativeLayout itself, so it has no
 * lookup and can't be missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpEaseRowReceivedRoomGiveAFollowBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bubble;

    @NonNull
    public final ImageView userHead;

    /**
     * The view under iv_userhead_bg is a FrameLayout, not an image, so the layout must declare it
     * as one for the lookup to return a usable view.
     */
    @NonNull
    public final FrameLayout userHeadBg;

    /**
     * The same object as rootView, taken from the root by bind rather than found by id.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final EmojiTextView chatContent;

    @NonNull
    public final TextView followHouseText;

    /**
     * Private, so every instance comes from bind with all six child references already checked for
     * null.
     */
    private CVpEaseRowReceivedRoomGiveAFollowBinding(@NonNull RelativeLayout rootView,
                                                     @NonNull RelativeLayout bubble,
                                                     @NonNull ImageView userHead,
                                                     @NonNull FrameLayout userHeadBg,
                                                     @NonNull RelativeLayout container,
                                                     @NonNull EmojiTextView chatContent,
                                                     @NonNull TextView followHouseText) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.userHead = userHead;
        this.userHeadBg = userHeadBg;
        this.container = container;
        this.chatContent = chatContent;
        this.followHouseText = followHouseText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveAFollowBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent, leaving the row unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveAFollowBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is inflated without attaching, so bind always gets its root; a given parent only
        // sets layout params before the optional attach below.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_give_a_follow, parent,
                false);
        if (attachToParent) {
            // Runs only when attachToParent is true, so the parent must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveAFollowBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // Lookups go bubble, iv_userhead, iv_userhead_bg, tv_chatcontent, tv_follow_houser, so
            // that is the order in which an absent id gets reported.
            id = R.id.bubble;
            RelativeLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_userhead;
            ImageView userHead = ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            // Assigned to a FrameLayout, so the view under this id must be a FrameLayout; a view
            // of another type under this id makes the assignment fail with a ClassCastException.
            id = R.id.iv_userhead_bg;
            FrameLayout userHeadBg = ViewBindings.findChildViewById(rootView, id);
            if (userHeadBg == null) {
                break missingId;
            }

            // Needs no null check because it is the root itself; only a root that is not a
            // RelativeLayout fails, here with ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.tv_chatcontent;
            EmojiTextView chatContent = ViewBindings.findChildViewById(rootView, id);
            if (chatContent == null) {
                break missingId;
            }

            // Checked last, so it is reported only if all four earlier lookups succeeded.
            id = R.id.tv_follow_houser;
            TextView followHouseText = ViewBindings.findChildViewById(rootView, id);
            if (followHouseText == null) {
                break missingId;
            }

            return new CVpEaseRowReceivedRoomGiveAFollowBinding((RelativeLayout) rootView, bubble,
                    userHead, userHeadBg, container, chatContent, followHouseText);
        }
        // id holds the lookup that returned null when the block was left by break; its resource
        // name is put into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
