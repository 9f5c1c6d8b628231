/*
 * Binds the notice-conversation header layout to typed view references. inflate loads the layout
 * and hands its root to bind, which looks up ten child views by id and passes them, with the root,
 * to the private constructor. Every field is final, so the references stay fixed for the life of
 * the binding. If a required child is absent, bind stops at the first missing one in its lookup
 * order and throws a NullPointerException naming that id. The root must be a FrameLayout, and it
 * is exposed both through getRoot and as the frame field.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemNoticeConversationHeaderBinding implements ViewBinding {
    /**
     * Holds the inflated root, which is the same object as frame because bind fills both from one
     * cast of the root view.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView cCtSystemNoticeName;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Unlike the other fields, this is not found by id: bind casts the root itself, so it and
     * getRoot always return the same FrameLayout.
     */
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView latestSystemMessage;

    @NonNull
    public final ImageView officialCheckBox;

    @NonNull
    public final TextView swipeDelete;

    @NonNull
    public final RingRedDotView systemNoticeIcon;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final RingRedDotView unreadSystemMsgNumber;

    /**
     * The parameter order differs from the field order, with frame after swipeDelete, so a new
     * call site has to follow this list and not the field declarations.
     */
    private CCtItemNoticeConversationHeaderBinding(@NonNull FrameLayout rootView,
            @NonNull TextView cCtSystemNoticeName, @NonNull RelativeLayout contentLayout,
            @NonNull ImageView giftImage, @NonNull ImageView imgLogo,
            @NonNull TextView latestSystemMessage, @NonNull ImageView officialCheckBox,
            @NonNull TextView swipeDelete, @NonNull FrameLayout frame,
            @NonNull RingRedDotView systemNoticeIcon, @NonNull TextView tvTime,
            @NonNull RingRedDotView unreadSystemMsgNumber) {
        this.rootView = rootView;
        this.cCtSystemNoticeName = cCtSystemNoticeName;
        this.contentLayout = contentLayout;
        this.giftImage = giftImage;
        this.imgLogo = imgLogo;
        this.latestSystemMessage = latestSystemMessage;
        this.officialCheckBox = officialCheckBox;
        this.swipeDelete = swipeDelete;
        this.frame = frame;
        this.systemNoticeIcon = systemNoticeIcon;
        this.tvTime = tvTime;
        this.unreadSystemMsgNumber = unreadSystemMsgNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, LayoutInflater has nothing to build LayoutParams from, so the root's layout_
     * attributes from the XML are not applied until the view is added somewhere.
     */
    @NonNull
    public static CCtItemNoticeConversationHeaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemNoticeConversationHeaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false and attaches by hand below; the parent is still used so the root
        // gets LayoutParams of the parent's type.
        View root = inflater.inflate(R.layout.c_ct_item_notice_conversation_header, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemNoticeConversationHeaderBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still set to the view that
        // was missing, so control falls through to the throw; only a full set of views reaches the
        // return inside.
        missingId: {
            id = R.id.c_ct_system_notice_name;
            // findChildViewById searches the root's descendants, not the root view itself, and
            // returns null when nothing with that id is found.
            TextView cCtSystemNoticeName = ViewBindings.findChildViewById(rootView, id);
            if (cCtSystemNoticeName == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.giftImage;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.latestSystemMessage;
            TextView latestSystemMessage = ViewBindings.findChildViewById(rootView, id);
            if (latestSystemMessage == null) {
                break missingId;
            }

            id = R.id.official_check_box;
            ImageView officialCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (officialCheckBox == null) {
                break missingId;
            }

            id = R.id.swipe_delete;
            TextView swipeDelete = ViewBindings.findChildViewById(rootView, id);
            if (swipeDelete == null) {
                break missingId;
            }

            // This is a cast, not a lookup, so it can never take the missing-id path; a root that
            // is not a FrameLayout fails here with a ClassCastException instead.
            FrameLayout frame = (FrameLayout) rootView;

            id = R.id.systemNoticeIcon;
            RingRedDotView systemNoticeIcon = ViewBindings.findChildViewById(rootView, id);
            if (systemNoticeIcon == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.unread_system_msg_number;
            RingRedDotView unreadSystemMsgNumber = ViewBindings.findChildViewById(rootView, id);
            if (unreadSystemMsgNumber == null) {
                break missingId;
            }

            // The root is cast again here, so the rootView field and the frame field end up as the
            // same object.
            return new CCtItemNoticeConversationHeaderBinding((FrameLayout) rootView,
                    cCtSystemNoticeName, contentLayout, giftImage, imgLogo, latestSystemMessage,
                    officialCheckBox, swipeDelete, frame, systemNoticeIcon, tvTime,
                    unreadSystemMsgNumber);
        }
        // The String may share the label's name because labels and variables are separate
        // namespaces in Java; getResourceName turns the int id into a readable "package:id/name"
        // form, for example ending in id/tv_time when tvTime was the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported by throwing rather than by returning a partial binding, so
        // callers never see a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
