/*
 * Binds the dialog_music_publish_tips layout: a ConstraintLayout root with one required TextView,
 * tv_know, reached either by inflating here or by passing an existing root to bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

public final class DialogMusicPublishTipsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvKnow;

    private DialogMusicPublishTipsBinding(@NonNull ConstraintLayout root, @NonNull TextView tvKnow) {
        this.root = root;
        this.tvKnow = tvKnow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogMusicPublishTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached view with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMusicPublishTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the returned view as the layout root; the optional
        // addView below then needs parent to be non-null.
        View root = inflater.inflate( R.layout.dialog_music_publish_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMusicPublishTipsBinding bind(@NonNull View rootView) {
        int id;
        // tv_know is the only lookup, so a break here always leads to a message naming tv_know.
        missingId: {
            id = R.id.tv_know;
            TextView tvKnow = ViewBindings.findChildViewById(rootView, id);
            if (tvKnow == null) {
                break missingId;
            }

            // Fails with ClassCastException if the root view is not a ConstraintLayout.
            return new DialogMusicPublishTipsBinding((ConstraintLayout) rootView, tvKnow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
