/*
 * Wraps the c_vp_view_pvp_assistance_fee_gear_selection layout, which is inflated into an existing
 * parent instead of standing alone. It exposes a RecyclerView, a plain View named split and six
 * TextViews. inflate appends the layout's children to parent and then binds parent, so the
 * binding's root is that same container. bind checks all eight IDs in a fixed order and builds an
 * instance only when each is present; otherwise it throws, naming the first missing ID.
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

/**
 * Holds nothing but the views. An existing instance cannot be rebound, so a new tree needs a new
 * binding from bind.
 */
public final class CVpViewPvpAssistanceFeeGearSelectionBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView feeGearView;

    /**
     * Typed as plain View, so any widget class under this ID satisfies bind.
     */
    @NonNull
    public final View split;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvFeeGear;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvNum;

    private CVpViewPvpAssistanceFeeGearSelectionBinding(@NonNull View rootView,
            @NonNull RecyclerView feeGearView, @NonNull View split, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvDesc, @NonNull TextView tvFeeGear,
            @NonNull TextView tvName, @NonNull TextView tvNum) {
        this.rootView = rootView;
        this.feeGearView = feeGearView;
        this.split = split;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvDesc = tvDesc;
        this.tvFeeGear = tvFeeGear;
        this.tvName = tvName;
        this.tvNum = tvNum;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Only a form taking a parent exists, because the views are added into parent and the
     * binding's root is parent itself.
     */
    @NonNull
    public static CVpViewPvpAssistanceFeeGearSelectionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Guards at run time what @NonNull only declares, throwing NullPointerException with the
        // argument name.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a root given and no attach flag, the inflater attaches, so the children go straight
        // into parent and the call's return value is not needed.
        inflater.inflate(R.layout.c_vp_view_pvp_assistance_fee_gear_selection, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpAssistanceFeeGearSelectionBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // Each lookup sets id first. If feeGearView and split are found but tvCancel is not,
            // the block is left with id equal to R.id.tvCancel and the exception names that view.
            id = R.id.feeGearView;
            RecyclerView feeGearView = ViewBindings.findChildViewById(rootView, id);
            if (feeGearView == null) {
                break missingId;
            }

            id = R.id.split;
            View split = ViewBindings.findChildViewById(rootView, id);
            if (split == null) {
                break missingId;
            }

            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvConfirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvFeeGear;
            TextView tvFeeGear = ViewBindings.findChildViewById(rootView, id);
            if (tvFeeGear == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tvNum;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned a view; no cast is needed because
            // rootView is kept as a plain View.
            return new CVpViewPvpAssistanceFeeGearSelectionBinding(rootView, feeGearView, split,
                    tvCancel, tvConfirm, tvDesc, tvFeeGear, tvName, tvNum);
        }
        // getResourceName gives the package:type/entry form of the ID, so the message shows a
        // readable name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
