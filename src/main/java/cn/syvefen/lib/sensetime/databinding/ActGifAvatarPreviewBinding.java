/*
 * Gives the GIF avatar sample page typed access to the eight views of act_gif_avatar_preview.
 * inflate inflates the layout without attaching it, optionally adds it to the parent, and hands
 * the root to bind. bind runs the private constructor, which looks up each view by id, then throws
 * if any lookup came back null. The caller keeps the binding and reaches the tree through getRoot.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;

/**
 * Holds the views of act_gif_avatar_preview, the GIF avatar sample page: the sample background and animation, four entries to the merge page, back and share.
 */
public final class ActGifAvatarPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView sampleBackground;
    @NonNull
    public final MateImageView sampleTopAnimation;
    /**
     * The four merge entries are typed as plain View, so without a cast callers can only use View
     * methods on them, such as click listeners and visibility.
     */
    @NonNull
    public final View firstMergeEntry;
    @NonNull
    public final View secondMergeEntry;
    @NonNull
    public final View thirdMergeEntry;
    @NonNull
    public final View fourthMergeEntry;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView shareButton;

    /**
     * Casts before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
     * and never reaches the null checks. The lookups themselves may return null, which bind checks
     * next.
     */
    private ActGifAvatarPreviewBinding(@NonNull View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        this.sampleBackground = ViewBindings.findChildViewById(rootView, R.id.sampleBackground);
        this.sampleTopAnimation = ViewBindings.findChildViewById(rootView, R.id.sampleTopAnimation);
        this.firstMergeEntry = ViewBindings.findChildViewById(rootView, R.id.firstMergeEntry);
        this.secondMergeEntry = ViewBindings.findChildViewById(rootView, R.id.secondMergeEntry);
        this.thirdMergeEntry = ViewBindings.findChildViewById(rootView, R.id.thirdMergeEntry);
        this.fourthMergeEntry = ViewBindings.findChildViewById(rootView, R.id.fourthMergeEntry);
        this.backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
        this.shareButton = ViewBindings.findChildViewById(rootView, R.id.shareButton);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActGifAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the root's layout_ attributes become layout
        // params, while the returned view stays the inflated root rather than parent.
        View root = inflater.inflate(R.layout.act_gif_avatar_preview, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGifAvatarPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** Throws when a view of the layout is missing, naming it. */
    @NonNull
    public static ActGifAvatarPreviewBinding bind(@NonNull View rootView) {
        // The checks run in field order and stop at the first null, so with both thirdMergeEntry
        // and shareButton absent, only thirdMergeEntry is named.
        ActGifAvatarPreviewBinding binding = new ActGifAvatarPreviewBinding(rootView);
        if (binding.sampleBackground == null) {
            throw new NullPointerException("Missing required view with ID: sampleBackground");
        }
        if (binding.sampleTopAnimation == null) {
            throw new NullPointerException("Missing required view with ID: sampleTopAnimation");
        }
        if (binding.firstMergeEntry == null) {
            throw new NullPointerException("Missing required view with ID: firstMergeEntry");
        }
        if (binding.secondMergeEntry == null) {
            throw new NullPointerException("Missing required view with ID: secondMergeEntry");
        }
        if (binding.thirdMergeEntry == null) {
            throw new NullPointerException("Missing required view with ID: thirdMergeEntry");
        }
        if (binding.fourthMergeEntry == null) {
            throw new NullPointerException("Missing required view with ID: fourthMergeEntry");
        }
        if (binding.backButton == null) {
            throw new NullPointerException("Missing required view with ID: backButton");
        }
        if (binding.shareButton == null) {
            throw new NullPointerException("Missing required view with ID: shareButton");
        }
        return binding;
    }
}
