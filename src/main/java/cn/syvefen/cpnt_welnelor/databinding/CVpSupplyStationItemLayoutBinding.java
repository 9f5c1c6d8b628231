/*
 * Binds the c_vp_supply_station_item_layout layout. Its root ConstraintLayout is exposed twice: as
 * the private root behind getRoot and as the public container field. inflate loads the layout and
 * calls bind. bind looks up one RoundImageView and six TextViews by id in a fixed order and builds
 * the binding only when all seven are present. The first absent id is turned into its resource
 * name and thrown in a NullPointerException, so callers get either every view or an exception.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpSupplyStationItemLayoutBinding implements ViewBinding {
    /**
     * The same object as rootView. bind sets it by casting the root itself rather than by an id
     * lookup, so it can never be the missing view.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final RoundImageView ivProductIcon;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    @NonNull
    public final TextView tvBuyToMe;
    @NonNull
    public final TextView tvBuyToOther;
    @NonNull
    public final TextView tvProductDesc;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvProductPrice;
    @NonNull
    public final TextView tvProductTag;

    /**
     * The parameter order differs from the order the fields are declared in. bind passes rootView,
     * ivProductIcon and then container, matching this signature.
     */
    private CVpSupplyStationItemLayoutBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView, @NonNull RoundImageView ivProductIcon, @NonNull androidx.constraintlayout.widget.ConstraintLayout container, @NonNull TextView tvBuyToMe, @NonNull TextView tvBuyToOther, @NonNull TextView tvProductDesc, @NonNull TextView tvProductName, @NonNull TextView tvProductPrice, @NonNull TextView tvProductTag) {
        this.rootView = rootView;
        this.ivProductIcon = ivProductIcon;
        this.container = container;
        this.tvBuyToMe = tvBuyToMe;
        this.tvBuyToOther = tvBuyToOther;
        this.tvProductDesc = tvProductDesc;
        this.tvProductName = tvProductName;
        this.tvProductPrice = tvProductPrice;
        this.tvProductTag = tvProductTag;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSupplyStationItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Convenience overload with no parent, so the root stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpSupplyStationItemLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself. parent only feeds
        // it layout params.
        View root = layoutInflater.inflate(R.layout.c_vp_supply_station_item_layout, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSupplyStationItemLayoutBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that a failed check still names the view it
        // wanted. For example, with ivProductIcon present but tvBuyToOther absent, the throw
        // reports R.id.tvBuyToOther.
        int id = R.id.ivProductIcon;
        RoundImageView ivProductIcon = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivProductIcon != null) {
            // No lookup here: the container is the root cast to ConstraintLayout, which throws
            // ClassCastException if the root is any other type.
            androidx.constraintlayout.widget.ConstraintLayout container = (androidx.constraintlayout.widget.ConstraintLayout) rootView;
            id = R.id.tvBuyToMe;
            TextView tvBuyToMe = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBuyToMe != null) {
                id = R.id.tvBuyToOther;
                TextView tvBuyToOther = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (tvBuyToOther != null) {
                    id = R.id.tvProductDesc;
                    TextView tvProductDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvProductDesc != null) {
                        id = R.id.tvProductName;
                        TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvProductName != null) {
                            id = R.id.tvProductPrice;
                            TextView tvProductPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvProductPrice != null) {
                                id = R.id.tvProductTag;
                                // The seventh and last id lookup.
                                TextView tvProductTag = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvProductTag != null) {
                                    // rootView goes in twice, once as the root and once through
                                    // the container variable.
                                    return new CVpSupplyStationItemLayoutBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView, ivProductIcon, container, tvBuyToMe, tvBuyToOther, tvProductDesc, tvProductName, tvProductPrice, tvProductTag);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from whichever check failed. getResourceName gives the readable name of that id
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
