/*
 * Binds the collection layout l_cm_layout_nft_exhibition_collection_fragment. inflate reads it and
 * hands the root to bind, which looks up three required views in order: R.id.llSuperEmpty,
 * R.id.nftExhibitionBannerView and R.id.nftExhibitionView. bind then casts the root to
 * ConstraintLayout before building the binding. Fields are final and set once by the private
 * constructor, and the root is reachable only through getRoot.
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

import cn.syvefen.android.nft.ui.views.NftExhibitionBannerView;
import cn.syvefen.android.nft.ui.views.NftExhibitionView;

public final class LCmLayoutNftExhibitionCollectionFragmentBinding implements ViewBinding {

    @NonNull
    public final NftExhibitionBannerView exhibitionBannerView;

    @NonNull
    public final NftExhibitionView exhibitionView;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.llSuperEmpty, the first lookup, so its absence is reported before either
     * exhibition view is checked.
     */
    @NonNull
    public final LinearLayout superEmptyContainer;

    private LCmLayoutNftExhibitionCollectionFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout superEmptyContainer, @NonNull NftExhibitionBannerView exhibitionBannerView, @NonNull NftExhibitionView exhibitionView) {
        this.rootView = rootView;
        this.superEmptyContainer = superEmptyContainer;
        this.exhibitionBannerView = exhibitionBannerView;
        this.exhibitionView = exhibitionView;
    }

    /**
     * The nested null checks stop at the first missing view, and id is reassigned just before each
     * lookup. For example, if llSuperEmpty and nftExhibitionBannerView are found but
     * nftExhibitionView is absent, the exception names nftExhibitionView. A view found under a
     * correct ID but of another class fails on its cast with ClassCastException.
     */
    @NonNull
    public static LCmLayoutNftExhibitionCollectionFragmentBinding bind(@NonNull View rootView) {
        int id = R.id.llSuperEmpty;
        LinearLayout superEmptyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (superEmptyContainer != null) {
            id = R.id.nftExhibitionBannerView;
            NftExhibitionBannerView exhibitionBannerView = (NftExhibitionBannerView) ViewBindings.findChildViewById(rootView, id);
            if (exhibitionBannerView != null) {
                id = R.id.nftExhibitionView;
                NftExhibitionView exhibitionView = (NftExhibitionView) ViewBindings.findChildViewById(rootView, id);
                if (exhibitionView != null) {
                    return new LCmLayoutNftExhibitionCollectionFragmentBinding((ConstraintLayout) rootView, superEmptyContainer, exhibitionBannerView, exhibitionView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LCmLayoutNftExhibitionCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent only supplies layout params during inflation. Attaching happens through addView
     * when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static LCmLayoutNftExhibitionCollectionFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_collection_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
