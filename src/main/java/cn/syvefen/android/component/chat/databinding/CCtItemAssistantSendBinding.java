/*
 * Binds the c_ct_item_assistant_send layout, a LinearLayout root with a Lottie animation view, a
 * bubble container, an edit-again text view and an emoji text view, to typed fields. Both inflate
 * overloads hand the built tree to bind. bind checks all four children in a fixed order and throws
 * at the first one that is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;
import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemAssistantSendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Cast to LottieAnimationView, so the view at audio_inputting must be that class or a
     * subclass.
     */
    @NonNull
    public final LottieAnimationView audioInputting;
    /**
     * A RelativeLayout here, matching the post binding's cast of R.id.bubble but not the option
     * binding's LinearLayout.
     */
    @NonNull
    public final RelativeLayout bubble;
    @NonNull
    public final TextView editAgain;
    /**
     * Cast to EmojiTextView from the emoji library. A plain TextView at tv_chatcontent would throw
     * ClassCastException in bind.
     */
    @NonNull
    public final EmojiTextView tvChatcontent;

    private CCtItemAssistantSendBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView audioInputting, @NonNull RelativeLayout bubble, @NonNull TextView editAgain, @NonNull EmojiTextView tvChatcontent) {
        this.rootView = root;
        this.audioInputting = audioInputting;
        this.bubble = bubble;
        this.editAgain = editAgain;
        this.tvChatcontent = tvChatcontent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAssistantSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAssistantSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params because attach is false. The addView below needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_assistant_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAssistantSendBinding bind(@NonNull View rootView) {
        // The search order is audio_inputting, bubble, edit_again, tv_chatcontent. With
        // audio_inputting and bubble found but edit_again absent, tv_chatcontent is never searched
        // and the message names edit_again.
        int missingId;
        LottieAnimationView audioInputting = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.audio_inputting);
        if (audioInputting != null) {
            RelativeLayout bubble = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.bubble);
            if (bubble != null) {
                TextView editAgain = (TextView) ViewBindings.findChildViewById(rootView, R.id.edit_again);
                if (editAgain != null) {
                    EmojiTextView tvChatcontent = (EmojiTextView) ViewBindings.findChildViewById(rootView, R.id.tv_chatcontent);
                    if (tvChatcontent != null) {
                        // All four children were found. The root must be a LinearLayout, or this
                        // cast throws ClassCastException.
                        return new CCtItemAssistantSendBinding((LinearLayout) rootView, audioInputting, bubble, editAgain, tvChatcontent);
                    }
                    missingId = R.id.tv_chatcontent;
                } else {
                    missingId = R.id.edit_again;
                }
            } else {
                missingId = R.id.bubble;
            }
        } else {
            missingId = R.id.audio_inputting;
        }
        // Resolves the recorded id to its resource name so the exception identifies the absent
        // view.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
