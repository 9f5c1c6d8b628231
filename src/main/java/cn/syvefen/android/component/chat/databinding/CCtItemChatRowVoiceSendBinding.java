/*
 * Binds the sent-voice chat row layout to typed references to its views. Either inflate overload
 * builds the view tree from the layout resource and passes its top view to bind. bind looks up
 * eight required child views by ID in a fixed order and returns a binding that holds all of them,
 * or throws naming the first ID it could not find. Every field is set once in the private
 * constructor and never reassigned, so a binding always points at one inflated tree.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemChatRowVoiceSendBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioContent;

    @NonNull
    public final RelativeLayout audioContentLayout;

    /**
     * Filled from the view with ID pb_convert, not from an ID matching this field name.
     */
    @NonNull
    public final ProgressBar convertProgress;

    @NonNull
    public final View messageRead;

    @NonNull
    public final TextView tvLength;

    /**
     * Filled from the view with ID iv_voice.
     */
    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final RelativeLayout voiceBubble;

    /**
     * Filled from iv_voice_play. Because the lookup result is assigned to this type, a different
     * widget under that ID makes bind fail with a ClassCastException instead of the missing-view
     * exception.
     */
    @NonNull
    public final LottieAnimationView voicePlayAnimation;

    private CCtItemChatRowVoiceSendBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioContent, @NonNull RelativeLayout audioContentLayout, @NonNull ImageView voiceIcon, @NonNull LottieAnimationView voicePlayAnimation, @NonNull View messageRead, @NonNull ProgressBar convertProgress, @NonNull TextView tvLength, @NonNull RelativeLayout voiceBubble) {
        this.rootView = rootView;
        this.audioContent = audioContent;
        this.audioContentLayout = audioContentLayout;
        this.voiceIcon = voiceIcon;
        this.voicePlayAnimation = voicePlayAnimation;
        this.messageRead = messageRead;
        this.convertProgress = convertProgress;
        this.tvLength = tvLength;
        this.voiceBubble = voiceBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout that bind received, which is the top view of the
        // inflated layout and the one to place in a list row or parent.
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatRowVoiceSendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no ViewGroup to build layout params from, so the root's
        // XML layout attributes are not applied. The caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowVoiceSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root rather than
        // the parent, which is what bind needs. The parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_voice_send, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowVoiceSendBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup just attempted. A null result therefore drops
        // straight to the throw with id naming that view. For example, if the first three views
        // are found but iv_voice is absent, the message names iv_voice.
        int id = R.id.audioContent;
        TextView audioContent = ViewBindings.findChildViewById(rootView, id);
        if (audioContent != null) {
            id = R.id.audioContentLayout;
            RelativeLayout audioContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioContentLayout != null) {
                id = R.id.iv_voice;
                ImageView voiceIcon = ViewBindings.findChildViewById(rootView, id);
                if (voiceIcon != null) {
                    id = R.id.iv_voice_play;
                    LottieAnimationView voicePlayAnimation = ViewBindings.findChildViewById(rootView, id);
                    if (voicePlayAnimation != null) {
                        id = R.id.message_read;
                        View messageRead = ViewBindings.findChildViewById(rootView, id);
                        if (messageRead != null) {
                            id = R.id.pb_convert;
                            ProgressBar convertProgress = ViewBindings.findChildViewById(rootView, id);
                            if (convertProgress != null) {
                                id = R.id.tv_length;
                                TextView tvLength = ViewBindings.findChildViewById(rootView, id);
                                if (tvLength != null) {
                                    id = R.id.voice_bubble;
                                    RelativeLayout voiceBubble = ViewBindings.findChildViewById(rootView, id);
                                    if (voiceBubble != null) {
                                        // The root must be a RelativeLayout. Any other root type
                                        // fails this cast even after all eight children were
                                        // found.
                                        return new CCtItemChatRowVoiceSendBinding((RelativeLayout) rootView, audioContent, audioContentLayout, voiceIcon, voicePlayAnimation, messageRead, convertProgress, tvLength, voiceBubble);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null. getResourceName turns the int ID into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
