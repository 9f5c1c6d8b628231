/*
 * Inflates the item_chat_message_send layout and binds its children to final fields. Calls flow
 * from inflate to bind to the private constructor. bind looks up nine children by id in a fixed
 * order and casts the root between the third and fourth lookups. It throws on the first id it
 * cannot find. The cast root fills both rootView and rootLayout, so the two fields always refer to
 * one view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

public final class ItemChatMessageSendBinding implements ViewBinding {
    /**
     * Shares its object with rootLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout layoutContent;

    /**
     * Typed as plain View, so bind applies no cast, and any view class placed under the
     * message_read id is accepted.
     */
    @NonNull
    public final View messageRead;

    @NonNull
    public final ImageView msgStatus;

    @NonNull
    public final RingAvatarView myAvatar;

    @NonNull
    public final TextView timestamp;

    @NonNull
    public final RelativeLayout topContainer;

    /**
     * The fifth argument repeats the first, which is the root. Parameters are positional and
     * several share a type, so argument order decides which view lands in which field.
     */
    private ItemChatMessageSendBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView, @NonNull CheckBox checkBox, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull View view, @NonNull ImageView imageView, @NonNull RingAvatarView ringAvatarView, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout) {
        this.rootView = constraintLayout;
        this.chatAvatar = chatAvatarTouchAnimatorView;
        this.checkbox = checkBox;
        this.container = frameLayout;
        this.rootLayout = constraintLayout2;
        this.layoutContent = constraintLayout3;
        this.messageRead = view;
        this.msgStatus = imageView;
        this.myAvatar = ringAvatarView;
        this.timestamp = textView;
        this.topContainer = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens separately so that the
        // layout root, not the parent, is what reaches bind.
        View root = inflater.inflate(R.layout.item_chat_message_send, parent, false);
        // Requires a non-null parent whenever attachToParent is true, otherwise addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatMessageSendBinding bind(@NonNull View rootView) {
        // i tracks the id currently being sought, so the final throw names whichever lookup
        // failed.
        int i = R.id.chat_avatar;
        ChatAvatarTouchAnimatorView chatAvatarTouchAnimatorView = (ChatAvatarTouchAnimatorView) ViewBindings.findChildViewById(rootView, i);
        if (chatAvatarTouchAnimatorView != null) {
            i = R.id.checkbox;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView, i);
            if (checkBox != null) {
                i = R.id.container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
                if (frameLayout != null) {
                    // The root is cast rather than searched, because findChildViewById only looks
                    // below it. The cast runs only after chat_avatar, checkbox and container have
                    // been found.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    i = R.id.layout_content;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
                    if (constraintLayout2 != null) {
                        i = R.id.message_read;
                        // No cast here, matching the View-typed messageRead field.
                        View findViewById = ViewBindings.findChildViewById(rootView, i);
                        if (findViewById != null) {
                            i = R.id.msg_status;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView != null) {
                                i = R.id.myAvatar;
                                RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(rootView, i);
                                if (ringAvatarView != null) {
                                    i = R.id.timestamp;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (textView != null) {
                                        i = R.id.top_container;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
                                        if (relativeLayout != null) {
                                            // The cast root appears twice, as rootView and as
                                            // rootLayout.
                                            return new ItemChatMessageSendBinding(constraintLayout, chatAvatarTouchAnimatorView, checkBox, frameLayout, constraintLayout, constraintLayout2, findViewById, imageView, ringAvatarView, textView, relativeLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup drops through to here. For example, a layout without msg_status leaves i
        // at R.id.msg_status, and the message ends with that id's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
