/*
 * Binds the conversation header item layout: a FrameLayout root with a content container, several
 * image and text views, and two red-dot views. inflate feeds the inflated tree to bind. bind
 * resolves nine children by id, stopping at the first absent one, and passes them, plus the root
 * twice, to the private constructor. getRoot and rootFrame therefore return the same FrameLayout,
 * so code can use either interchangeably.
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

public final class CCtItemConversationHeaderBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RelativeLayout contentLayout;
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

    /**
     * Holds the same object as rootView, since bind casts the root for both. It is the public way
     * to reach the root besides getRoot.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final RingRedDotView systemNoticeIcon;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final RingRedDotView unreadSystemMsgNumber;

    /**
     * Argument order must match the call in bind. giftImage receives the lookup stored as
     * imageView, and swipeDelete the one stored as textView. Swapping two arguments of the same
     * type still compiles but binds the wrong views.
     */
    private CCtItemConversationHeaderBinding(@NonNull FrameLayout rootView,
                                             @NonNull RelativeLayout contentLayout,
                                             @NonNull ImageView giftImage,
                                             @NonNull ImageView imgLogo,
                                             @NonNull TextView latestSystemMessage,
                                             @NonNull ImageView officialCheckBox,
                                             @NonNull TextView swipeDelete,
                                             @NonNull FrameLayout rootFrame,
                                             @NonNull RingRedDotView systemNoticeIcon,
                                             @NonNull TextView tvTime,
                                             @NonNull RingRedDotView unreadSystemMsgNumber) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.giftImage = giftImage;
        this.imgLogo = imgLogo;
        this.latestSystemMessage = latestSystemMessage;
        this.officialCheckBox = officialCheckBox;
        this.swipeDelete = swipeDelete;
        this.rootFrame = rootFrame;
        this.systemNoticeIcon = systemNoticeIcon;
        this.tvTime = tvTime;
        this.unreadSystemMsgNumber = unreadSystemMsgNumber;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemConversationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the item's own FrameLayout
        // rather than the parent. The optional addView then attaches it, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_conversation_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemConversationHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.giftImage;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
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
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The root frame comes from a cast, not a lookup, so it can never trigger the
            // missing-id throw. A root that is not a FrameLayout fails here, before the remaining
            // three lookups run. This step leaves id unchanged.
            FrameLayout rootFrame = (FrameLayout) rootView;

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

            // The root is cast again for rootView; the cast at rootFrame has already checked the
            // type, so this one cannot fail.
            return new CCtItemConversationHeaderBinding((FrameLayout) rootView,
                    contentLayout,
                    imageView,
                    imgLogo,
                    latestSystemMessage,
                    officialCheckBox,
                    textView,
                    rootFrame,
                    systemNoticeIcon,
                    tvTime,
                    unreadSystemMsgNumber);
        }
        // Reached only by a break, when id holds the failed id. getResourceName turns it into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
