/*
 * Binds the c_vp_dialog_chat_room_input layout, rooted at a ConstraintLayout, to typed fields for
 * its input, send, emoji and question views. The inflate methods create the view tree unattached
 * and hand it to bind. bind resolves each child id in order and stops at the first one not found,
 * throwing with its resource name. Unlike the other fields, rootContainer is not searched for by
 * id: it is the root view itself, so it and getRoot refer to the same object.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MentionEditText;

/**
 * Chat room input dialog binding.
 */
public final class CVpDialogChatRoomInputBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot. It is the same instance as rootContainer.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView sendButton;

    /**
     * Same object as rootView, obtained by a cast rather than an id lookup.
     */
    @NonNull
    public final ConstraintLayout rootContainer;

    /**
     * Found by R.id.etInputView. Its type comes from this module's widget package rather than the
     * platform.
     */
    @NonNull
    public final MentionEditText inputView;

    @NonNull
    public final FrameLayout inputFrame;

    @NonNull
    public final ImageView emojiButton;

    @NonNull
    public final LinearLayout inputContainer;

    @NonNull
    public final TextView askQuestion;

    @NonNull
    public final TextView sendText;

    private CVpDialogChatRoomInputBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView sendButton,
            @NonNull ConstraintLayout rootContainer,
            @NonNull MentionEditText inputView,
            @NonNull FrameLayout inputFrame,
            @NonNull ImageView emojiButton,
            @NonNull LinearLayout inputContainer,
            @NonNull TextView askQuestion,
            @NonNull TextView sendText) {
        this.rootView = rootView;
        this.sendButton = sendButton;
        this.rootContainer = rootContainer;
        this.inputView = inputView;
        this.inputFrame = inputFrame;
        this.emojiButton = emojiButton;
        this.inputContainer = inputContainer;
        this.askQuestion = askQuestion;
        this.sendText = sendText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogChatRoomInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpDialogChatRoomInputBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that bind always sees the layout root itself, not the parent.
        // When attachToParent is true, parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.c_vp_dialog_chat_room_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpDialogChatRoomInputBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error path can name the view that stopped the bind.
        int id;
        missingId:
        {
            id = R.id.btnSend;
            ImageView sendButton = ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // This cast runs after btnSend is found but before the remaining lookups. A root that
            // is not a ConstraintLayout therefore fails here with ClassCastException, not with the
            // missing-view error below.
            ConstraintLayout rootContainer = (ConstraintLayout) rootView;

            id = R.id.etInputView;
            MentionEditText inputView = ViewBindings.findChildViewById(rootView, id);
            if (inputView == null) {
                break missingId;
            }

            id = R.id.flContainer;
            FrameLayout inputFrame = ViewBindings.findChildViewById(rootView, id);
            if (inputFrame == null) {
                break missingId;
            }

            id = R.id.ivEmoji;
            ImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
            if (emojiButton == null) {
                break missingId;
            }

            id = R.id.rlInputContainer;
            LinearLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.tvAskQuestion;
            TextView askQuestion = ViewBindings.findChildViewById(rootView, id);
            if (askQuestion == null) {
                break missingId;
            }

            id = R.id.tvSend;
            TextView sendText = ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            // rootView reaches the constructor twice: once as the private root and once, already
            // cast, as rootContainer.
            return new CVpDialogChatRoomInputBinding((ConstraintLayout) rootView, sendButton, rootContainer, inputView,
                    inputFrame, emojiButton, inputContainer, askQuestion, sendText);
        }
        // id still holds the last id tried. For example, when flContainer is absent, id is
        // R.id.flContainer, because btnSend and etInputView were found before it. btnSend is
        // checked first and tvSend last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
