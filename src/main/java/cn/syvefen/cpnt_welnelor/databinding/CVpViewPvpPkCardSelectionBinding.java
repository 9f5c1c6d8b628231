/*
 * Binds the children of a card-selection layout that is inflated straight into a caller's parent,
 * which then acts as the root. inflate adds the views to parent and passes parent to bind. bind
 * looks up each required child by ID in a fixed order, then either builds the binding or throws,
 * naming the first child it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewPvpPkCardSelectionBinding implements ViewBinding {
    /**
     * Holds whatever view was passed to bind; after inflate this is the caller's parent, not a
     * view created here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView cardView;

    @NonNull
    public final View split;

    @NonNull
    public final TextView tvBtn;

    @NonNull
    public final TextView tvCardPrice;

    private CVpViewPvpPkCardSelectionBinding(@NonNull View rootView, @NonNull RecyclerView cardView,
                                             @NonNull View split, @NonNull TextView tvBtn, @NonNull TextView tvCardPrice) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.split = split;
        this.tvBtn = tvBtn;
        this.tvCardPrice = tvCardPrice;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewPvpPkCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        // NonNull is not enforced at run time, so a null parent is rejected here, before anything
        // is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument form attaches to a non-null root, so the new views are added to parent,
        // which is why bind then searches parent.
        inflater.inflate(R.layout.c_vp_view_pvp_pk_card_selection, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpPkCardSelectionBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up. When a lookup fails, control jumps past the block with id
        // still set, so if tvBtn and tvCardPrice are both absent, only tvBtn is reported.
        int id;
        missingId:
        {
            id = R.id.cardView;
            RecyclerView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tvBtn;
            TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
            if (tvBtn == null) {
                break missingId;
            }

            id = R.id.tvCardPrice;
            TextView tvCardPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvCardPrice == null) {
                break missingId;
            }

            return new CVpViewPvpPkCardSelectionBinding(rootView, cardView, split, tvBtn, tvCardPrice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
