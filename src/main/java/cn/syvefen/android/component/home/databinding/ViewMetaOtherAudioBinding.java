/*
 * Binds an audio layout whose LinearLayout root holds one ImageView, found under
 * iv_audio_play_state and exposed as playStateIcon. The inflate overloads delegate to bind, which
 * looks up that child and then casts the root.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class ViewMetaOtherAudioBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView playStateIcon;

    private ViewMetaOtherAudioBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView playStateIcon) {
        this.rootView = rootView;
        this.playStateIcon = playStateIcon;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMetaOtherAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMetaOtherAudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching. When attachToParent is true the
        // view is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.view_meta_other_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMetaOtherAudioBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block wraps a single lookup. Breaking out of it reaches the shared throw
        // with id set to iv_audio_play_state.
        missingId: {
            id = R.id.iv_audio_play_state;
            ImageView playStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (playStateIcon == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after the child
            // lookup succeeded.
            return new ViewMetaOtherAudioBinding((LinearLayout) rootView, playStateIcon);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
