/*
 * Binds the layout R.layout.fragment_component_trade, exposing its recycler list, a divider image
 * and three text views as non-null fields. inflate builds the tree and calls bind. bind looks up
 * the five children in order and builds the binding only if all are found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * 功能描述：组件页面（币）.
 */
public final class FragmentComponentTradeBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts it, so the layout root must be a ConstraintLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvComponent;
    @NonNull
    public final ImageView topLine;
    @NonNull
    public final TextView tvCoinTips;
    @NonNull
    public final TextView tvPriceSum;
    @NonNull
    public final TextView tvTrade;

    private FragmentComponentTradeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvComponent, @NonNull ImageView topLine,
            @NonNull TextView tvCoinTips,
            @NonNull TextView tvPriceSum, @NonNull TextView tvTrade) {
        this.rootView = rootView;
        this.rvComponent = rvComponent;
        this.topLine = topLine;
        this.tvCoinTips = tvCoinTips;
        this.tvPriceSum = tvPriceSum;
        this.tvTrade = tvTrade;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentComponentTradeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true; when it is false, parent only supplies
     * layout params to the inflated root.
     */
    @NonNull
    public static FragmentComponentTradeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_component_trade, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentComponentTradeBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the error path can report exactly which view was
        // missing.
        int id;
        missingId:
        {
            // Example: if tvPriceSum is missing, rvComponent, topLine and tvCoinTips are found, id
            // stays R.id.tvPriceSum, and the exception message names that ID.
            id = R.id.rvComponent;
            RecyclerView rvComponent = ViewBindings.findChildViewById(rootView, id);
            if (rvComponent == null) {
                break missingId;
            }

            id = R.id.topLine;
            ImageView topLine = ViewBindings.findChildViewById(rootView, id);
            if (topLine == null) {
                break missingId;
            }

            id = R.id.tvCoinTips;
            TextView tvCoinTips = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinTips == null) {
                break missingId;
            }

            id = R.id.tvPriceSum;
            TextView tvPriceSum = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSum == null) {
                break missingId;
            }

            id = R.id.tvTrade;
            TextView tvTrade = ViewBindings.findChildViewById(rootView, id);
            if (tvTrade == null) {
                break missingId;
            }

            return new FragmentComponentTradeBinding((ConstraintLayout) rootView, rvComponent,
                    topLine, tvCoinTips, tvPriceSum, tvTrade);
        }
        // Converts the numeric ID into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
