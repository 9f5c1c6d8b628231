/*
 * Binds a layout whose root view is itself an NftExhibitionBannerView, so bind does no child
 * lookup. It casts the root and stores that one object as both rootView and bannerView.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.camera.cpnt.R;

import cn.syvefen.android.nft.ui.views.NftExhibitionBannerView;

public final class CtNftExhibitionNAdsBinding implements ViewBinding {
    @NonNull
    private final NftExhibitionBannerView rootView;

    @NonNull
    public final NftExhibitionBannerView bannerView;

    private CtNftExhibitionNAdsBinding(@NonNull NftExhibitionBannerView rootView,
            @NonNull NftExhibitionBannerView bannerView) {
        this.rootView = rootView;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public NftExhibitionBannerView getRoot() {
        return rootView;
    }

    @NonNull
    public static CtNftExhibitionNAdsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CtNftExhibitionNAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.ct_nft_exhibition_n_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CtNftExhibitionNAdsBinding bind(@NonNull View rootView) {
        // Unlike the id-based bindings, the only check is on the root itself; a null view fails
        // here with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is another type. Both fields then refer
        // to the same object.
        NftExhibitionBannerView bannerView = (NftExhibitionBannerView) rootView;

        return new CtNftExhibitionNAdsBinding((NftExhibitionBannerView) rootView, bannerView);
    }
}
