/*
 * Wraps the audio-record layout in typed view references. inflate builds the view tree from
 * R.layout.c_ct_view_audio_record and hands its root to bind. bind looks up the three required
 * children and only then builds the binding. The constructor is private, so a binding comes only
 * from these static methods, and each field is set once and never changes. getRoot returns the
 * LinearLayout at the top of the inflated layout, which is a different view from the root field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.ChatAudioCircleProgressView;
import cn.syvefen.android.component.chat.view.VoiceLineView;

public final class CCtViewAudioRecordBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ChatAudioCircleProgressView circleProgressView;

    /**
     * This is a child found by R.id.root. It is not the view that getRoot() returns.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final VoiceLineView voiceLineView;

    private CCtViewAudioRecordBinding(@NonNull LinearLayout rootView, @NonNull ChatAudioCircleProgressView circleProgressView, @NonNull RelativeLayout root, @NonNull VoiceLineView voiceLineView) {
        this.rootView = rootView;
        this.circleProgressView = circleProgressView;
        this.root = root;
        this.voiceLineView = voiceLineView;
    }

    @NonNull
    public static CCtViewAudioRecordBinding bind(@NonNull View rootView) {
        String missingId;
        // i always holds the ID searched for last, so when a lookup returns null the exception
        // reports that exact ID. For example, if circleProgressView is found but R.id.root is not,
        // i equals R.id.root when the chain falls through.
        int i = R.id.circleProgressView;
        ChatAudioCircleProgressView circleProgressView = (ChatAudioCircleProgressView) ViewBindings.findChildViewById(rootView, i);
        if (circleProgressView != null) {
            i = R.id.root;
            RelativeLayout root = (RelativeLayout) ViewBindings.findChildViewById(rootView, i);
            if (root != null) {
                i = R.id.voicLine;
                VoiceLineView voiceLineView = (VoiceLineView) ViewBindings.findChildViewById(rootView, i);
                if (voiceLineView != null) {
                    // The cast works only if the layout's top-level view is a LinearLayout.
                    // Otherwise a ClassCastException is thrown here instead of the missing-view
                    // exception.
                    return new CCtViewAudioRecordBinding((LinearLayout) rootView, circleProgressView, root, voiceLineView);
                }
            }
        }
        // Reached only when one of the three lookups returned null, because every successful path
        // returns from inside the nesting. getResourceName gives the full "package:type/name" form
        // of the ID, which the message then appends.
        missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtViewAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the inflated root gets no layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtViewAudioRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view, so it returns the layout's own
        // root rather than parent, which bind needs. parent still supplies the layout params.
        View root = inflater.inflate(R.layout.c_ct_view_audio_record, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
