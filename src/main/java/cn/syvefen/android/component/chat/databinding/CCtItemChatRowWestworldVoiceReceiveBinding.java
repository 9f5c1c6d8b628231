/*
 * Binds the received-voice chat row layout to typed references to its nine required child views.
 * inflate builds the view tree from the layout resource and hands its top view to bind. bind
 * resolves each child by ID one after another, stops at the first one that is absent, and reports
 * that ID in a NullPointerException. On success it returns a binding whose final fields are fixed
 * for the life of the object. The lookups match the sent-voice row's binding, except for one extra
 * collapse text view that is checked between the progress bar and the length text.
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

public final class CCtItemChatRowWestworldVoiceReceiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioContent;

    @NonNull
    public final RelativeLayout audioContentLayout;

    /**
     * Filled from the view with ID tvCollapse. It is the only child this receive row requires that
     * the sent-voice row does not.
     */
    @NonNull
    public final TextView collapseText;

    /**
     * Filled from pb_convert.
     */
    @NonNull
    public final ProgressBar convertProgress;

    @NonNull
    public final View messageRead;

    @NonNull
    public final TextView tvLength;

    /**
     * Filled from iv_voice.
     */
    @NonNull
    public final ImageView voiceIcon;

    @NonNull
    public final RelativeLayout voiceBubble;

    /**
     * Filled from iv_voice_play and must be a LottieAnimationView, or the assignment in bind
     * throws a ClassCastException.
     */
    @NonNull
    public final LottieAnimationView voicePlayAnimation;

    private CCtItemChatRowWestworldVoiceReceiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView audioContent, @NonNull RelativeLayout audioContentLayout, @NonNull ImageView voiceIcon, @NonNull LottieAnimationView voicePlayAnimation, @NonNull View messageRead, @NonNull ProgressBar convertProgress, @NonNull TextView collapseText, @NonNull TextView tvLength, @NonNull RelativeLayout voiceBubble) {
        this.rootView = rootView;
        this.audioContent = audioContent;
        this.audioContentLayout = audioContentLayout;
        this.voiceIcon = voiceIcon;
        this.voicePlayAnimation = voicePlayAnimation;
        this.messageRead = messageRead;
        this.convertProgress = convertProgress;
        this.collapseText = collapseText;
        this.tvLength = tvLength;
        this.voiceBubble = voiceBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Same object that was passed to bind, cast to RelativeLayout.
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatRowWestworldVoiceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached tree. Layout attributes on the root in XML take effect only once the
        // caller adds getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowWestworldVoiceReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, not the
        // parent. Attaching is then done by hand below, so bind always receives the row's own top
        // view.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_westworld_voice_receive, parent, false);
        // parent may be null only when attachToParent is false, since addView is called on it
        // here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowWestworldVoiceReceiveBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so at the throw id names exactly the view
        // that was missing. If tvCollapse is absent, the first six lookups succeed and the message
        // names tvCollapse.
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
                                // Checked after pb_convert and before tv_length. A layout lacking
                                // both tvCollapse and tv_length reports only tvCollapse.
                                id = R.id.tvCollapse;
                                TextView collapseText = ViewBindings.findChildViewById(rootView, id);
                                if (collapseText != null) {
                                    id = R.id.tv_length;
                                    TextView tvLength = ViewBindings.findChildViewById(rootView, id);
                                    if (tvLength != null) {
                                        id = R.id.voice_bubble;
                                        RelativeLayout voiceBubble = ViewBindings.findChildViewById(rootView, id);
                                        if (voiceBubble != null) {
                                            // The cast requires a RelativeLayout root. A root of
                                            // another type fails here with ClassCastException
                                            // rather than with the missing-view message.
                                            return new CCtItemChatRowWestworldVoiceReceiveBinding((RelativeLayout) rootView, audioContent, audioContentLayout, voiceIcon, voicePlayAnimation, messageRead, convertProgress, collapseText, tvLength, voiceBubble);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this point. The message is built from the full resource name
        // of the last ID attempted.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
