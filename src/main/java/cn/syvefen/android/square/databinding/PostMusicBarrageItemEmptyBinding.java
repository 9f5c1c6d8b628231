/*
 * Wraps the post_music_barrage_item_empty layout. No child views are bound by id, so the binding
 * holds only its LinearLayout root, with the same inflate and bind entry points as the other
 * bindings.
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


public final class PostMusicBarrageItemEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    private PostMusicBarrageItemEmptyBinding(@NonNull LinearLayout rootView) {
        this.root = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostMusicBarrageItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the inflated view detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostMusicBarrageItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.post_music_barrage_item_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostMusicBarrageItemEmptyBinding bind(@NonNull View rootView) {
        // With no child lookups, this explicit check is what rejects a null root. It throws
        // NullPointerException with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new PostMusicBarrageItemEmptyBinding((LinearLayout) rootView);
    }
}
