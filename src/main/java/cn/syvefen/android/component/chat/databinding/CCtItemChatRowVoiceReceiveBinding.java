/*
 * Binds the c_ct_item_chat_row_voice_receive layout, a RelativeLayout root holding nine required
 * views of types TextView, RelativeLayout, ImageView, LottieAnimationView, View and ProgressBar.
 * inflate creates the tree and hands its root to bind. bind looks the nine views up one by one in
 * a fixed order. It builds the binding only when every view is present and otherwise throws for
 * the first missing ID.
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

public final class CCtItemChatRowVoiceReceiveBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView audioContent;

    @NonNull
    public final RelativeLayout audioContentLayout;

    @NonNull
    public final ImageView ivVoice;

    @NonNull
    public final LottieAnimationView ivVoicePlay;

    @NonNull
    public final View messageRead;

    @NonNull
    public final ProgressBar pbConvert;

    @NonNull
    public final TextView tvCollapse;

    @NonNull
    public final TextView tvLength;

    @NonNull
    public final RelativeLayout voiceBubble;

    /**
     * Private, so a binding exists only after bind has found all nine views. The arguments follow
     * the same order as the lookups in bind.
     */
    private CCtItemChatRowVoiceReceiveBinding(@NonNull RelativeLayout rootView,
                                              @NonNull TextView audioContent,
                                              @NonNull RelativeLayout audioContentLayout,
                                              @NonNull ImageView ivVoice,
                                              @NonNull LottieAnimationView ivVoicePlay,
                                              @NonNull View messageRead,
                                              @NonNull ProgressBar pbConvert,
                                              @NonNull TextView tvCollapse, @NonNull TextView tvLength,
                                              @NonNull RelativeLayout voiceBubble) {
        this.rootView = rootView;
        this.audioContent = audioContent;
        this.audioContentLayout = audioContentLayout;
        this.ivVoice = ivVoice;
        this.ivVoicePlay = ivVoicePlay;
        this.messageRead = messageRead;
        this.pbConvert = pbConvert;
        this.tvCollapse = tvCollapse;
        this.tvLength = tvLength;
        this.voiceBubble = voiceBubble;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemChatRowVoiceReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to take layout params from, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRowVoiceReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never passed to the inflater, so it returns the item root that bind
        // needs. Attaching is done afterwards and needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_chat_row_voice_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRowVoiceReceiveBinding bind(@NonNull View rootView) {
        int id;
        // Each failing check leaves the block at once, so later IDs are not searched and id keeps
        // the one that failed.
        missingId: {
            // Lookups go by the R.id constant, so renaming an ID in the layout means changing it
            // here too.
            id = R.id.audioContent;
            TextView audioContent = ViewBindings.findChildViewById(rootView, id);
            if (audioContent == null) {
                break missingId;
            }

            // audioContentLayout is found anywhere below the root, not only among its direct
            // children, and so is every other view here.
            id = R.id.audioContentLayout;
            RelativeLayout audioContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioContentLayout == null) {
                break missingId;
            }

            id = R.id.iv_voice;
            ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
            if (ivVoice == null) {
                break missingId;
            }

            id = R.id.iv_voice_play;
            LottieAnimationView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
            if (ivVoicePlay == null) {
                break missingId;
            }

            id = R.id.message_read;
            // Declared as plain View, so any view class carrying this ID is accepted. The typed
            // lookups would instead throw ClassCastException on a view of the wrong class.
            View messageRead = ViewBindings.findChildViewById(rootView, id);
            if (messageRead == null) {
                break missingId;
            }

            id = R.id.pb_convert;
            ProgressBar pbConvert = ViewBindings.findChildViewById(rootView, id);
            if (pbConvert == null) {
                break missingId;
            }

            id = R.id.tvCollapse;
            TextView tvCollapse = ViewBindings.findChildViewById(rootView, id);
            if (tvCollapse == null) {
                break missingId;
            }

            id = R.id.tv_length;
            TextView tvLength = ViewBindings.findChildViewById(rootView, id);
            if (tvLength == null) {
                break missingId;
            }

            id = R.id.voice_bubble;
            RelativeLayout voiceBubble = ViewBindings.findChildViewById(rootView, id);
            if (voiceBubble == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new CCtItemChatRowVoiceReceiveBinding((RelativeLayout) rootView, audioContent,
                    audioContentLayout, ivVoice, ivVoicePlay, messageRead, pbConvert, tvCollapse,
                    tvLength, voiceBubble);
        }
        // Example: if tvCollapse is missing, the six earlier lookups succeed and the seventh
        // breaks, so the message names tvCollapse. tv_length and voice_bubble are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
