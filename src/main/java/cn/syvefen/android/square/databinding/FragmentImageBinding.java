/*
 * Binds the fragment_image layout to a holder over its ScrollView root and nine descendants, among
 * them a LargeImageView and a PieProgressView. inflate creates the tree, and bind resolves each id
 * in turn. It returns the holder only when none is missing and otherwise throws a
 * NullPointerException naming the absent id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.PieProgressView;
import cn.syvefen.android.square.ui.largeImageView.LargeImageView;
import cn.syvefen.android.square.R;

public final class FragmentImageBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout flAnswer;
    /**
     * Bound from the id image, not from an id matching the field name.
     */
    @NonNull
    public final LargeImageView largeImage;
    /**
     * Bound from image_loading; bind needs the view there to be a PieProgressView.
     */
    @NonNull
    public final PieProgressView imageLoading;
    @NonNull
    public final ImageView ivAnswerGif;
    @NonNull
    public final ImageView ivFloor;
    @NonNull
    public final ImageView ivGif;
    @NonNull
    public final ImageView ivLabel;
    @NonNull
    public final ImageView ivPreview;

    /**
     * Reached only through bind, which passes views it has already checked for null.
     */
    private FragmentImageBinding(@NonNull ScrollView rootView, @NonNull FrameLayout adContainer,
                                 @NonNull FrameLayout flAnswer, @NonNull LargeImageView largeImage,
                                 @NonNull PieProgressView imageLoading, @NonNull ImageView ivAnswerGif,
                                 @NonNull ImageView ivFloor, @NonNull ImageView ivGif,
                                 @NonNull ImageView ivLabel, @NonNull ImageView ivPreview) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.flAnswer = flAnswer;
        this.largeImage = largeImage;
        this.imageLoading = imageLoading;
        this.ivAnswerGif = ivAnswerGif;
        this.ivFloor = ivFloor;
        this.ivGif = ivGif;
        this.ivLabel = ivLabel;
        this.ivPreview = ivPreview;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent; the root is neither attached nor given
        // parent-based layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only informs layout params here; with attachToRoot false the
        // inflater returns the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_image, parent, false);
        // attachToParent true with a null parent makes the next call throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block jumps past the return to the error path; id then holds the
        // failing resource id.
        missingId:
        {
            id = R.id.ad_container;
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.flAnswer;
            FrameLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
            if (flAnswer == null) {
                break missingId;
            }

            id = R.id.image;
            // The generic lookup infers LargeImageView from the assignment, so a view of another
            // class under image fails with ClassCastException.
            LargeImageView largeImage = ViewBindings.findChildViewById(rootView, id);
            if (largeImage == null) {
                break missingId;
            }

            id = R.id.image_loading;
            PieProgressView imageLoading = ViewBindings.findChildViewById(rootView, id);
            if (imageLoading == null) {
                break missingId;
            }

            id = R.id.ivAnswerGif;
            ImageView ivAnswerGif = ViewBindings.findChildViewById(rootView, id);
            if (ivAnswerGif == null) {
                break missingId;
            }

            id = R.id.ivFloor;
            ImageView ivFloor = ViewBindings.findChildViewById(rootView, id);
            if (ivFloor == null) {
                break missingId;
            }

            id = R.id.ivGif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            // A root that is not a ScrollView fails this cast.
            return new FragmentImageBinding((ScrollView) rootView, adContainer, flAnswer,
                    largeImage, imageLoading, ivAnswerGif, ivFloor, ivGif, ivLabel, ivPreview);
        }
        // getResourceName gives the full package:type/entry form, so a missing iv_preview, the
        // last id checked, yields a message ending in id/iv_preview.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
