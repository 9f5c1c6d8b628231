/*
 * Binds the fragment_image_user_bg layout to a holder for its ScrollView root and eight
 * descendants. Its lookups match those of FragmentImageBinding minus ad_container, so a layout
 * without that id still binds here. inflate produces the tree, and bind checks every id in order.
 * It builds the holder when all are present and otherwise throws with the first missing id.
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

public final class FragmentImageUserBgBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;
    @NonNull
    public final FrameLayout flAnswer;
    /**
     * Taken from the id image; the lookup requires a LargeImageView there.
     */
    @NonNull
    public final LargeImageView largeImage;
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
     * Private; each argument has passed bind's null check, so the public fields are never null.
     */
    private FragmentImageUserBgBinding(@NonNull ScrollView rootView, @NonNull FrameLayout flAnswer,
                                       @NonNull LargeImageView largeImage, @NonNull PieProgressView imageLoading,
                                       @NonNull ImageView ivAnswerGif, @NonNull ImageView ivFloor,
                                       @NonNull ImageView ivGif, @NonNull ImageView ivLabel,
                                       @NonNull ImageView ivPreview) {
        this.rootView = rootView;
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
    public static FragmentImageUserBgBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageUserBgBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The flag passed to the inflater is always false, so root is this layout's top view;
        // attaching is handled by the caller's flag below.
        View root = inflater.inflate(R.layout.fragment_image_user_bg, parent, false);
        // Needs a non-null parent when true; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageUserBgBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup breaks out of this labelled block on null, so the constructor runs only
        // after all eight views were found.
        missingId:
        {
            // Lookups start at flAnswer since there is no ad_container here; for example, if
            // flAnswer and image are both missing, only flAnswer is reported.
            id = R.id.flAnswer;
            FrameLayout flAnswer = ViewBindings.findChildViewById(rootView, id);
            if (flAnswer == null) {
                break missingId;
            }

            id = R.id.image;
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

            // Throws ClassCastException unless the root view is a ScrollView.
            return new FragmentImageUserBgBinding((ScrollView) rootView, flAnswer, largeImage,
                    imageLoading, ivAnswerGif, ivFloor, ivGif, ivLabel, ivPreview);
        }
        // Turns the failing numeric id back into its resource name for the message; for example,
        // an absent ivGif gives a name ending in id/ivGif.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
