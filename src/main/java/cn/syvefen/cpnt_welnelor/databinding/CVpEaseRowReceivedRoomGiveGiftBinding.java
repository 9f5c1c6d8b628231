/*
 * Binds the c_vp_ease_row_received_room_give_gift layout to typed fields: a LinearLayout bubble
 * and content layout, a gift image and name, head images and name texts for getter and sender, and
 * a user id text. inflate inflates the root unattached, optionally adds it to a parent, and calls
 * bind. bind checks eight child ids in a fixed order and returns an instance only when all are
 * present; otherwise it throws with the first absent id's name. The container field is the root
 * RelativeLayout itself, and every field stays fixed after construction.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpEaseRowReceivedRoomGiveGiftBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, the view to put into a list or parent.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bubble;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView getterHead;

    @NonNull
    public final ImageView senderHead;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * The same object as rootView, set by bind from the root rather than by an id lookup.
     */
    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView getterNameText;

    @NonNull
    public final TextView senderNameText;

    @NonNull
    public final TextView userIdText;

    /**
     * Private, so only bind builds instances, and it does so only after all eight lookups succeed;
     * the root is passed twice, once as rootView and once as container.
     */
    private CVpEaseRowReceivedRoomGiveGiftBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull LinearLayout bubble,
                                                  @NonNull ImageView giftImage,
                                                  @NonNull ImageView getterHead,
                                                  @NonNull ImageView senderHead,
                                                  @NonNull LinearLayout contentLayout,
                                                  @NonNull RelativeLayout container,
                                                  @NonNull TextView giftNameText,
                                                  @NonNull TextView getterNameText,
                                                  @NonNull TextView senderNameText,
                                                  @NonNull TextView userIdText) {
        this.rootView = rootView;
        this.bubble = bubble;
        this.giftImage = giftImage;
        this.getterHead = getterHead;
        this.senderHead = senderHead;
        this.contentLayout = contentLayout;
        this.container = container;
        this.giftNameText = giftNameText;
        this.getterNameText = getterNameText;
        this.senderNameText = senderNameText;
        this.userIdText = userIdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveGiftBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflating with a null parent and false gives a detached root with default layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveGiftBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, and attaching is done by hand below. That way bind
        // always gets the layout's root, while a non-null parent can still shape its layout
        // params.
        View root = inflater.inflate(R.layout.c_vp_ease_row_received_room_give_gift, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, in which case parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpEaseRowReceivedRoomGiveGiftBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block, leaving its id for the error below.
        int id;
        missingId: {
            // Lookup order is bubble, iv_gift, iv_userhead_getter, iv_userhead_sender, ll_content,
            // tv_gift_name, tv_signature_name_getter, tv_signature_name_sender, tv_userid. The
            // first id in this order that is absent is the one the error names.
            id = R.id.bubble;
            // Assigned to a LinearLayout, so this layout's bubble must be one; a view of another
            // type under this id throws ClassCastException here.
            LinearLayout bubble = ViewBindings.findChildViewById(rootView, id);
            if (bubble == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_userhead_getter;
            ImageView getterHead = ViewBindings.findChildViewById(rootView, id);
            if (getterHead == null) {
                break missingId;
            }

            id = R.id.iv_userhead_sender;
            ImageView senderHead = ViewBindings.findChildViewById(rootView, id);
            if (senderHead == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            // Taken from the root, so it has no null check; only a root that is not a
            // RelativeLayout fails, with ClassCastException.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.tv_gift_name;
            TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            id = R.id.tv_signature_name_getter;
            TextView getterNameText = ViewBindings.findChildViewById(rootView, id);
            if (getterNameText == null) {
                break missingId;
            }

            id = R.id.tv_signature_name_sender;
            TextView senderNameText = ViewBindings.findChildViewById(rootView, id);
            if (senderNameText == null) {
                break missingId;
            }

            // Checked last, so tv_userid is reported only when every earlier view was found. For
            // example, if tv_gift_name and tv_userid are both absent, the error names
            // tv_gift_name.
            id = R.id.tv_userid;
            TextView userIdText = ViewBindings.findChildViewById(rootView, id);
            if (userIdText == null) {
                break missingId;
            }

            // All nine child references are non-null here, which is why the constructor's non-null
            // annotations hold.
            return new CVpEaseRowReceivedRoomGiveGiftBinding((RelativeLayout) rootView, bubble,
                    giftImage, getterHead, senderHead, contentLayout, container, giftNameText, getterNameText,
                    senderNameText, userIdText);
        }
        // Only a break reaches here, so id is the lookup that failed; its resource name completes
        // the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
