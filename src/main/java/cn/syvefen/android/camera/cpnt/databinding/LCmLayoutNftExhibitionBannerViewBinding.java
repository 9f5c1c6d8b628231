/*
 * Binds the banner layout l_cm_layout_nft_exhibition_banner_view to two typed fields. inflate
 * reads the layout and passes its root to bind. bind requires a LinearLayout under
 * R.id.llNftDotContain and a ScaleConvenientBanner under R.id.nftBannerView, then casts the root
 * to ConstraintLayout. A missing ID ends in a NullPointerException naming it, and a view of
 * another type ends in a ClassCastException.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.camera.cpnt.R;

import cn.syvefen.android.client.component.middle.platform.view.banner.ScaleConvenientBanner;

public final class LCmLayoutNftExhibitionBannerViewBinding implements ViewBinding {

    @NonNull
    public final ScaleConvenientBanner banner;

    @NonNull
    public final LinearLayout dotContainer;

    @NonNull
    private final ConstraintLayout rootView;

    private LCmLayoutNftExhibitionBannerViewBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout dotContainer, @NonNull ScaleConvenientBanner banner) {
        this.rootView = rootView;
        this.dotContainer = dotContainer;
        this.banner = banner;
    }

    /**
     * Checks the dot container first. If it is absent, id still holds R.id.llNftDotContain and the
     * banner is never looked up.
     */
    @NonNull
    public static LCmLayoutNftExhibitionBannerViewBinding bind(@NonNull View rootView) {
        int id = R.id.llNftDotContain;
        LinearLayout dotContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (dotContainer != null) {
            id = R.id.nftBannerView;
            ScaleConvenientBanner banner = (ScaleConvenientBanner) ViewBindings.findChildViewById(rootView, id);
            if (banner != null) {
                return new LCmLayoutNftExhibitionBannerViewBinding((ConstraintLayout) rootView, dotContainer, banner);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmLayoutNftExhibitionBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException when attachToParent is true and parent is null. Otherwise the
     * root is added to parent before bind validates it, so a bind failure leaves the root
     * attached.
     */
    @NonNull
    public static LCmLayoutNftExhibitionBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_banner_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
