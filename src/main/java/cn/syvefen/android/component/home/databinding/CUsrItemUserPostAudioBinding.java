/*
 * Wraps layout c_usr_item_user_post_audio, whose root is an AudioPostView with no separately bound
 * children. inflate creates the view and passes it to bind, which only null-checks and casts the
 * root before storing it.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.square.view.AudioPostView;

public final class CUsrItemUserPostAudioBinding implements ViewBinding {
    @NonNull
    private final AudioPostView rootView;

    private CUsrItemUserPostAudioBinding(@NonNull AudioPostView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AudioPostView getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrItemUserPostAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrItemUserPostAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The view is added to parent just below when
        // attachToParent is true, so a null parent is allowed only with false.
        View root = inflater.inflate(R.layout.c_usr_item_user_post_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrItemUserPostAudioBinding bind(@NonNull View rootView) {
        // A null root fails right away with the message "rootView", despite the non-null
        // annotation.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A layout root of any type other than AudioPostView throws ClassCastException here.
        return new CUsrItemUserPostAudioBinding((AudioPostView) rootView);
    }
}
