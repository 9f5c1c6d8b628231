/*
 * Binds the views of one inflated exhibition fragment layout to typed fields, so callers reach
 * them without repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root to bind directly.
 * bind looks up each required child by id and throws, naming the missing view's resource, when any
 * is absent. A returned binding therefore holds the root and all four children, none of them null.
 */
package cn.syvefen.android.camera.cpnt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.camera.cpnt.R;
import cn.syvefen.android.nft.ui.views.NftExhibitionNewItemView;
import cn.syvefen.android.nft.ui.views.NftExhibitionView;

/** Views of l_cm_layout_nft_exhibition_super_fragment. */
public final class LCmLayoutNftExhibitionSuperFragmentBinding implements ViewBinding {
    /**
     * The layout's root, cast from the inflated view; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final NftExhibitionView museumPropertyView;
    @NonNull
    public final TextView tvMarketLimit;
    @NonNull
    public final NftExhibitionNewItemView casherView;
    @NonNull
    public final TextView casherEmptyView;

    private LCmLayoutNftExhibitionSuperFragmentBinding(@NonNull LinearLayout rootView, @NonNull NftExhibitionView museumPropertyView, @NonNull TextView tvMarketLimit, @NonNull NftExhibitionNewItemView casherView, @NonNull TextView casherEmptyView) {
        this.rootView = rootView;
        this.museumPropertyView = museumPropertyView;
        this.tvMarketLimit = tvMarketLimit;
        this.casherView = casherView;
        this.casherEmptyView = casherEmptyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmLayoutNftExhibitionSuperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmLayoutNftExhibitionSuperFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that fit that container, while
        // false keeps it from attaching. Attaching is then done just below, only when asked, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_layout_nft_exhibition_super_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmLayoutNftExhibitionSuperFragmentBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the last lookup, so a break out of this block leaves it on the
        // first view that was not found. For example, if tvMarketLimit is missing, casherView and
        // casherEmptyView are never looked up and the message names tvMarketLimit.
        missingId: {
            id = R.id.museumPropertyView;
            NftExhibitionView museumPropertyView = ViewBindings.findChildViewById(rootView, id);
            if (museumPropertyView == null) break missingId;
            id = R.id.tvMarketLimit;
            TextView tvMarketLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvMarketLimit == null) break missingId;
            id = R.id.casherView;
            NftExhibitionNewItemView casherView = ViewBindings.findChildViewById(rootView, id);
            if (casherView == null) break missingId;
            id = R.id.casherEmptyView;
            TextView casherEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (casherEmptyView == null) break missingId;
            return new LCmLayoutNftExhibitionSuperFragmentBinding((LinearLayout) rootView, museumPropertyView, tvMarketLimit, casherView, casherEmptyView);
        }
        // Turns the numeric id into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
