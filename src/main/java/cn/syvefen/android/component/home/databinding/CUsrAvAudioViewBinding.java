/*
 * Wraps a layout whose root is itself an OtherAudioView with no named children. The binding holds
 * only that root, and getRoot returns it typed as OtherAudioView.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.voiceintro.view.OtherAudioView;

public final class CUsrAvAudioViewBinding implements ViewBinding {
    @NonNull
    private final OtherAudioView rootView;

    private CUsrAvAudioViewBinding(@NonNull OtherAudioView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public OtherAudioView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrAvAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrAvAudioViewBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates unattached so the root comes back for bind. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_usr_av_audio_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrAvAudioViewBinding bind(@NonNull View rootView) {
        // There are no child ids to report here, so a null root is caught directly and the message
        // carries only the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view given is not an OtherAudioView.
        return new CUsrAvAudioViewBinding((OtherAudioView) rootView);
    }
}
