/*
 * Binds the frag_sticker layout, whose FrameLayout root must hold a single required RecyclerView
 * found by the id rv_sticker.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class FragStickerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final RecyclerView rvSticker;

    private FragStickerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvSticker) {
        this.rootView = rootView;
        this.rvSticker = rvSticker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so root stays the layout's own view, then adds it to parent
        // only on request; a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.frag_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragStickerBinding bind(@NonNull View rootView) {
        // With only one required view there is no labelled block: a missing rv_sticker throws at
        // once, with its resource name in the message.
        int id = R.id.rv_sticker;
        RecyclerView rvSticker = ViewBindings.findChildViewById(rootView, id);
        if (rvSticker == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }

        // The root is cast only after the lookup, so a missing list reports NullPointerException
        // even when the root is not a FrameLayout.
        return new FragStickerBinding((FrameLayout) rootView, rvSticker);
    }
}
