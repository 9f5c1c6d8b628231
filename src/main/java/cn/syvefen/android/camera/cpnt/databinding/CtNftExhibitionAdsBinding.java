/*
 * Binds the ads layout, whose SquareFrameLayout root holds one required MateImageView found by id.
 * inflate creates the layout and delegates to bind, which either returns a binding holding both
 * views or throws, naming the missing id.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.quarolor.android.nawa.widget.SquareFrameLayout;
import cn.quarolor.android.widget.image.MateImageView;

public final class CtNftExhibitionAdsBinding implements ViewBinding {
    @NonNull
    private final SquareFrameLayout rootView;

    @NonNull
    public final MateImageView adsImage;

    private CtNftExhibitionAdsBinding(@NonNull SquareFrameLayout rootView,
            @NonNull MateImageView adsImage) {
        this.rootView = rootView;
        this.adsImage = adsImage;
    }

    @Override
    @NonNull
    public SquareFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root comes back unattached for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params without attaching. attachToParent true with a null parent
        // makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionAdsBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // With only one lookup, the id reported on failure can only be mivAds.
        missingId: {
            id = R.id.mivAds;
            MateImageView adsImage = ViewBindings.findChildViewById(rootView, id);
            if (adsImage == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a
            // SquareFrameLayout.
            return new CtNftExhibitionAdsBinding((SquareFrameLayout) rootView, adsImage);
        }
        // Only reached through the break above, and it turns the id into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
