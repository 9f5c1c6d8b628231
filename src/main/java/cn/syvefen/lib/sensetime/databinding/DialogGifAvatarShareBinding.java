/*
 * Gives typed access to the dialog_gif_avatar_share layout: a FrameLayout root holding two
 * ImageViews. Each inflate overload creates the tree and passes its root to bind. bind looks up
 * both children by id and builds the instance, or throws if one is absent.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class DialogGifAvatarShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivSouler;

    @NonNull
    public final ImageView ivSquare;

    /**
     * bind passes the same cast rootView for this field and for rootView, so root and getRoot()
     * refer to one object.
     */
    @NonNull
    public final FrameLayout root;

    private DialogGifAvatarShareBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSouler,
            @NonNull ImageView ivSquare, @NonNull FrameLayout root) {
        this.rootView = rootView;
        this.ivSouler = ivSouler;
        this.ivSquare = ivSquare;
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGifAvatarShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogGifAvatarShareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, inflate still uses parent to build layout params, but it returns the
        // layout's own root rather than parent, which is the view that bind casts.
        View root = inflater.inflate(R.layout.dialog_gif_avatar_share, parent, false);
        // Passing true needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogGifAvatarShareBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        missingId: {
            id = R.id.ivSouler;
            ImageView ivSouler = ViewBindings.findChildViewById(rootView, id);
            if (ivSouler == null) {
                break missingId;
            }

            id = R.id.ivSquare;
            ImageView ivSquare = ViewBindings.findChildViewById(rootView, id);
            if (ivSquare == null) {
                break missingId;
            }

            // This cast runs only after both lookups succeed, so a root of another type fails here
            // with ClassCastException.
            FrameLayout root = (FrameLayout) rootView;

            return new DialogGifAvatarShareBinding((FrameLayout) rootView, ivSouler, ivSquare,
                    root);
        }
        // Reached only through a break, with id still holding the view that was not found. For
        // example, a missing ivSquare is reported as a package:id/ivSquare name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
