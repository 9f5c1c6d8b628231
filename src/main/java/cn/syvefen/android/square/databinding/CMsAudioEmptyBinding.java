/*
 * Wraps the R.layout.c_ms_audio_empty root in a binding with nothing to look up. inflate builds
 * the view, bind wraps it, and getRoot returns it.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


/**
 * Binding for R.layout.c_ms_audio_empty, which has no child views to look up, so only the root is
 * kept.
 */
public final class CMsAudioEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private CMsAudioEmptyBinding(@NonNull LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @NonNull
    public static CMsAudioEmptyBinding bind(@NonNull View view) {
        // The only check is for a null root, reported as "rootView". A root that is not a
        // LinearLayout fails the cast with ClassCastException.
        if (view != null) {
            return new CMsAudioEmptyBinding((LinearLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static CMsAudioEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CMsAudioEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so any parent only supplies LayoutParams. The addView below does
        // the attaching and needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_ms_audio_empty, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
