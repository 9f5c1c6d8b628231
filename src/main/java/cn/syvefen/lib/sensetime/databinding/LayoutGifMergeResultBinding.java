/*
 * Binds the layout_gif_merge_result layout, whose FrameLayout root holds the merge result image, a
 * close button, two Lottie animations, a loading frame, a RelativeLayout and two text views. Both
 * inflate overloads end in bind, which finds the eight children by id in declaration order and
 * passes them, with the root, to the private constructor. The first child that cannot be found
 * ends binding with a NullPointerException naming its id, and no partial binding is returned.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutGifMergeResultBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout flLoading;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivResultGif;

    @NonNull
    public final LottieAnimationView lavLoading;

    @NonNull
    public final LottieAnimationView lavSuccess;

    @NonNull
    public final RelativeLayout rlLayout;

    @NonNull
    public final TextView tvSite;

    @NonNull
    public final TextView tvUseTime;

    /**
     * Private, so instances come only from bind, after all eight lookups have succeeded.
     */
    private LayoutGifMergeResultBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flLoading, @NonNull ImageView ivClose, @NonNull ImageView ivResultGif, @NonNull LottieAnimationView lavLoading, @NonNull LottieAnimationView lavSuccess, @NonNull RelativeLayout rlLayout, @NonNull TextView tvSite, @NonNull TextView tvUseTime) {
        this.rootView = rootView;
        this.flLoading = flLoading;
        this.ivClose = ivClose;
        this.ivResultGif = ivResultGif;
        this.lavLoading = lavLoading;
        this.lavSuccess = lavSuccess;
        this.rlLayout = rlLayout;
        this.tvSite = tvSite;
        this.tvUseTime = tvUseTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutGifMergeResultBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are not applied until the caller adds
        // the view to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutGifMergeResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the inflater a container to build the root's layout params from, while
        // the false flag keeps it detached. The later addView makes attaching optional, and parent
        // must be non-null if attaching is requested.
        View root = inflater.inflate(R.layout.layout_gif_merge_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutGifMergeResultBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Each null lookup breaks out of this block to the throw after it. Lookup order sets which
        // id is reported: with both lavLoading and tvSite absent, the message names lavLoading,
        // which is checked earlier.
        missingId: {
            id = R.id.flLoading;
            FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
            if (flLoading == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivResultGif;
            ImageView ivResultGif = ViewBindings.findChildViewById(rootView, id);
            if (ivResultGif == null) {
                break missingId;
            }

            id = R.id.lavLoading;
            LottieAnimationView lavLoading = ViewBindings.findChildViewById(rootView, id);
            if (lavLoading == null) {
                break missingId;
            }

            id = R.id.lavSuccess;
            LottieAnimationView lavSuccess = ViewBindings.findChildViewById(rootView, id);
            if (lavSuccess == null) {
                break missingId;
            }

            id = R.id.rlLayout;
            RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlLayout == null) {
                break missingId;
            }

            id = R.id.tvSite;
            TextView tvSite = ViewBindings.findChildViewById(rootView, id);
            if (tvSite == null) {
                break missingId;
            }

            id = R.id.tvUseTime;
            TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTime == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a FrameLayout throws
            // ClassCastException after every child has been found.
            return new LayoutGifMergeResultBinding((FrameLayout) rootView, flLoading, ivClose, ivResultGif, lavLoading, lavSuccess, rlLayout, tvSite, tvUseTime);
        }
        // getResourceName turns the numeric id into its package:type/name form, so the message
        // names the view as it appears in the XML.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
