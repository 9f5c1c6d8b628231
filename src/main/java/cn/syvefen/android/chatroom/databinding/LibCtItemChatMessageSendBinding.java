/*
 * Wraps the send-side chat message row, holding its root ConstraintLayout and seven required child
 * views as final fields. The inflate overloads build the view tree from the
 * lib_ct_item_chat_message_send layout and pass it to bind, which looks up each child in a fixed
 * order and builds the instance only when every one is found. The first missing view ends the
 * chain and is reported by its resource name in a NullPointerException.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
import cn.syvefen.lib_input.view.ChatAvatarTouchAnimatorView;

public final class LibCtItemChatMessageSendBinding implements ViewBinding {
    @NonNull
    public final View baseBlockView;
    @NonNull
    public final ChatAvatarTouchAnimatorView chatAvatar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View messageRead;
    @NonNull
    public final ImageView msgStatus;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView timestamp;

    /**
     * Private, so every instance passes through bind's non-null checks first.
     */
    private LibCtItemChatMessageSendBinding(@NonNull ConstraintLayout rootView,
                                            @NonNull View baseBlockView, @NonNull ChatAvatarTouchAnimatorView chatAvatar,
                                            @NonNull FrameLayout container, @NonNull View messageRead, @NonNull ImageView msgStatus,
                                            @NonNull ProgressBar progressBar, @NonNull TextView timestamp) {
        this.rootView = rootView;
        this.baseBlockView = baseBlockView;
        this.chatAvatar = chatAvatar;
        this.container = container;
        this.messageRead = messageRead;
        this.msgStatus = msgStatus;
        this.progressBar = progressBar;
        this.timestamp = timestamp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static LibCtItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root gets no container layout params and is not attached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static LibCtItemChatMessageSendBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root afterwards when asked; with attachToParent
        // true, parent must not be null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.lib_ct_item_chat_message_send, parent,
                false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static LibCtItemChatMessageSendBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the failure message names the first absent view; for
        // example, if message_read is present but msg_status is not, id ends at R.id.msg_status
        // and the lookups for progress_bar and timestamp never run.
        int id;
        {
            id = R.id.baseBlockView;
            View baseBlockView = ViewBindings.findChildViewById(rootView, id);
            if (baseBlockView != null) {
                id = R.id.chat_avatar;
                ChatAvatarTouchAnimatorView chatAvatar = ViewBindings.findChildViewById(rootView, id);
                if (chatAvatar != null) {
                    id = R.id.container;
                    FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                    if (container != null) {
                        id = R.id.message_read;
                        View messageRead = ViewBindings.findChildViewById(rootView, id);
                        if (messageRead != null) {
                            id = R.id.msg_status;
                            ImageView msgStatus = ViewBindings.findChildViewById(rootView, id);
                            if (msgStatus != null) {
                                id = R.id.progress_bar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = R.id.timestamp;
                                    TextView timestamp = ViewBindings.findChildViewById(rootView, id);
                                    if (timestamp != null) {
                                        // The root is cast without a check, so a root that is not
                                        // a ConstraintLayout throws ClassCastException even after
                                        // all seven lookups succeed.
                                        return new LibCtItemChatMessageSendBinding((ConstraintLayout) rootView,
                                                baseBlockView, chatAvatar, container, messageRead, msgStatus, progressBar, timestamp);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the resource name of the id left over from the chain
        // goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
