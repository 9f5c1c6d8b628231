/*
 * Wraps the dialog_new_gift_dynamic_effect layout, whose root is a FrameLayout: bind looks up five
 * children by ID (an SLNGiftView, two ImageViews, a ProgressBar and a TextView) and throws on the
 * first one missing, while inflate produces the tree it binds. The root doubles as the container
 * field, so rootView and container always refer to the same FrameLayout.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarolor.slplayer.slgift.SLNGiftView;
import com.syvefen.ringgift.R;

public final class DialogNewGiftDynamicEffectBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SLNGiftView animView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView gifImage;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView thankBtn;

    /**
     * Only bind calls this, passing the root twice, once as rootView and once as container.
     */
    private DialogNewGiftDynamicEffectBinding(@NonNull FrameLayout rootView,
            @NonNull SLNGiftView animView, @NonNull ImageView closeBtn,
            @NonNull FrameLayout container, @NonNull ImageView gifImage,
            @NonNull ProgressBar progressBar, @NonNull TextView thankBtn) {
        this.rootView = rootView;
        this.animView = animView;
        this.closeBtn = closeBtn;
        this.container = container;
        this.gifImage = gifImage;
        this.progressBar = progressBar;
        this.thankBtn = thankBtn;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNewGiftDynamicEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot stays false so the returned View is the layout's root, which bind casts; were
     * it true the inflater would return the parent instead. attachToParent true requires a
     * non-null parent for addView.
     */
    @NonNull
    public static DialogNewGiftDynamicEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_new_gift_dynamic_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNewGiftDynamicEffectBinding bind(@NonNull View rootView) {
        // Set before each lookup so that a break leaves it naming the missing view; for instance a
        // missing gif_image is the one reported even if progress_bar and thank_btn are absent too.
        int id;
        missingId: {
            id = R.id.animView;
            SLNGiftView animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            // Not looked up: the container is the root itself, which findChildViewById does not
            // return because it only searches the root's children.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.gif_image;
            ImageView gifImage = ViewBindings.findChildViewById(rootView, id);
            if (gifImage == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.thank_btn;
            TextView thankBtn = ViewBindings.findChildViewById(rootView, id);
            if (thankBtn == null) {
                break missingId;
            }

            return new DialogNewGiftDynamicEffectBinding((FrameLayout) rootView, animView, closeBtn,
                    container, gifImage, progressBar, thankBtn);
        }
        // Builds the exception text from the resource name of the last id tried, the one that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
