/*
 * Binds the c_sq_soul_star_rank_tablayout layout, whose root is a LinearLayout, and exposes an egg
 * ImageView and a name TextView as final fields. inflate builds the view tree and delegates to
 * bind. bind fetches the two children by id and either returns a fully populated binding or
 * throws, so callers never get a partly filled instance.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqSoulStarRankTablayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView soulRankTabEgg;

    @NonNull
    public final TextView soulRankTabName;

    /**
     * The constructor is private, so bind is the only way to get an instance, and every field it
     * sets has already been checked for null.
     */
    private CSqSoulStarRankTablayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView soulRankTabEgg, @NonNull TextView soulRankTabName) {
        this.rootView = rootView;
        this.soulRankTabEgg = soulRankTabEgg;
        this.soulRankTabName = soulRankTabName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqSoulStarRankTablayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqSoulStarRankTablayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_soul_star_rank_tablayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This works on any view tree that already contains these ids, not only one made by inflate.
     * The root must be a LinearLayout, or the cast at construction throws ClassCastException.
     */
    @NonNull
    public static CSqSoulStarRankTablayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.soul_rank_tab_egg;
            ImageView soulRankTabEgg = ViewBindings.findChildViewById(rootView, id);
            if (soulRankTabEgg == null) {
                break missingId;
            }

            id = R.id.soul_rank_tab_name;
            TextView soulRankTabName = ViewBindings.findChildViewById(rootView, id);
            if (soulRankTabName == null) {
                break missingId;
            }

            return new CSqSoulStarRankTablayoutBinding((LinearLayout) rootView, soulRankTabEgg,
                    soulRankTabName);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
