/*
 * Binds the item_post_audio_photo layout, whose root is itself an AudioPhotoPostView, so no child
 * lookup is done. Both inflate overloads build that view and pass it to bind, which wraps the root
 * as the single field.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.square.view.AudioPhotoPostView;
import cn.syvefen.android.square.R;

public final class ItemPostAudioPhotoBinding implements ViewBinding {
    @NonNull
    private final AudioPhotoPostView rootView;

    private ItemPostAudioPhotoBinding(@NonNull AudioPhotoPostView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public AudioPhotoPostView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemPostAudioPhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup)null, false);
    }

    @NonNull
    public static ItemPostAudioPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_post_audio_photo, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static ItemPostAudioPhotoBinding bind(@NonNull View rootView) {
        if(rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            // The cast requires the layout root to be an AudioPhotoPostView; a root of any other
            // type fails with ClassCastException.
            return new ItemPostAudioPhotoBinding((AudioPhotoPostView)rootView);
        }
    }
}
