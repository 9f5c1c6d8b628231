/*
 * Binds the c_vp_supply_station_fragment layout. inflate loads it and passes the root to bind.
 * bind finds four child views by id in order, a CommonEmptyView, a RecyclerView, an ImageView and
 * a TextView, and wraps them together with the ConstraintLayout root. The first id that cannot be
 * found stops the chain and is reported by resource name in a NullPointerException, so a partly
 * filled binding is never returned.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonEmptyView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpSupplyStationFragmentBinding implements ViewBinding {
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final CommonEmptyView productEmptyView;
    @NonNull
    public final RecyclerView rvProduct;
    /**
     * Holds an ImageView. bind casts the view found under R.id.tvDesc to ImageView, so any other
     * view type under that id throws ClassCastException.
     */
    @NonNull
    public final ImageView tvDesc;
    @NonNull
    public final TextView tvTitle;

    private CVpSupplyStationFragmentBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull CommonEmptyView productEmptyView, @NonNull RecyclerView rvProduct, @NonNull ImageView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.productEmptyView = productEmptyView;
        this.rvProduct = rvProduct;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSupplyStationFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Detached variant that passes no parent and asks for no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpSupplyStationFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching. A non-null parent only supplies layout params, and parent
        // must be non-null if attachToParent is true.
        View root = layoutInflater.inflate(R.layout.c_vp_supply_station_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSupplyStationFragmentBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the throw below names the first view not found. If
        // rvProduct is missing, for example, the message carries the name of R.id.rvProduct.
        int id = R.id.productEmptyView;
        CommonEmptyView productEmptyView = (CommonEmptyView) ViewBindings.findChildViewById(rootView, id);
        if (productEmptyView != null) {
            id = R.id.rvProduct;
            RecyclerView rvProduct = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvProduct != null) {
                id = R.id.tvDesc;
                ImageView tvDesc = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (tvDesc != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvTitle != null) {
                        // Reached only after all four lookups return non-null views. The root is
                        // cast to ConstraintLayout here.
                        return new CVpSupplyStationFragmentBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, productEmptyView, rvProduct, tvDesc, tvTitle);
                    }
                }
            }
        }
        // Every failed check falls through to this point with id still holding that lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
