/*
 * Binds the item_post_audio layout, whose root is itself an AudioPostView, so no child lookup is
 * done. The inflate overloads build that view and pass it to bind, which wraps it as the only
 * field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.view.AudioPostView;
import cn.syvefen.android.square.R;

public final class ItemPostAudioBinding implements ViewBinding {
    @NonNull
    private final AudioPostView rootView;

    private ItemPostAudioBinding(@NonNull AudioPostView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public AudioPostView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPostAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemPostAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_audio, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemPostAudioBinding bind(@NonNull View rootView) {
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast ties this binding to a layout whose root is an AudioPostView; any other
            // root type fails with ClassCastException.
            return new ItemPostAudioBinding((AudioPostView)rootView);
        }
    }
}
