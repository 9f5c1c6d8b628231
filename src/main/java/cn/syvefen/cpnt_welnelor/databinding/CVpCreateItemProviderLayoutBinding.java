/*
 * Holds typed references to the c_vp_create_item_provider_layout views: a ConstraintLayout with
 * nine bound children. These are three images (two of them RoundImageView), three text titles, two
 * FrameLayout containers and a KToolMatchListItemView. inflate produces the tree and passes its
 * root to bind, which resolves the children one by one in a fixed order. The binding is
 * constructed only when all nine are present. Because the fields are final and public, code using
 * the binding reads them directly and never repeats the lookups or null checks.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.KToolMatchListItemView;

public final class CVpCreateItemProviderLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The local variable in bind has this type, so a view of another class at this id makes bind
     * throw ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final RoundImageView bg;

    @NonNull
    public final ImageView coverGrid;

    @NonNull
    public final RoundImageView coverMic;

    @NonNull
    public final TextView createTitle;

    @NonNull
    public final FrameLayout curPartyContainer;

    @NonNull
    public final FrameLayout curPartyCreateMatchContainer;

    @NonNull
    public final KToolMatchListItemView curPartyMatchItemView;

    @NonNull
    public final TextView curPartyMatchTitle;

    @NonNull
    public final TextView historyMatchTitle;

    private CVpCreateItemProviderLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView bg, @NonNull ImageView coverGrid, @NonNull RoundImageView coverMic, @NonNull TextView createTitle, @NonNull FrameLayout curPartyContainer, @NonNull FrameLayout curPartyCreateMatchContainer, @NonNull KToolMatchListItemView curPartyMatchItemView, @NonNull TextView curPartyMatchTitle, @NonNull TextView historyMatchTitle) {
        this.rootView = rootView;
        this.bg = bg;
        this.coverGrid = coverGrid;
        this.coverMic = coverMic;
        this.createTitle = createTitle;
        this.curPartyContainer = curPartyContainer;
        this.curPartyCreateMatchContainer = curPartyCreateMatchContainer;
        this.curPartyMatchItemView = curPartyMatchItemView;
        this.curPartyMatchTitle = curPartyMatchTitle;
        this.historyMatchTitle = historyMatchTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpCreateItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpCreateItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflated root, not the parent, is what gets bound.
        View root = inflater.inflate(R.layout.c_vp_create_item_provider_layout, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so the bound views are already in parent's hierarchy
            // when the binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpCreateItemProviderLayoutBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out with its id for the error message.
        int id;
        missingId: {
            // The first null stops the chain, so with bg missing, none of the other eight ids are
            // queried.
            id = R.id.bg;
            RoundImageView bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.cover_grid;
            ImageView coverGrid = ViewBindings.findChildViewById(rootView, id);
            if (coverGrid == null) {
                break missingId;
            }

            id = R.id.cover_mic;
            RoundImageView coverMic = ViewBindings.findChildViewById(rootView, id);
            if (coverMic == null) {
                break missingId;
            }

            id = R.id.create_title;
            TextView createTitle = ViewBindings.findChildViewById(rootView, id);
            if (createTitle == null) {
                break missingId;
            }

            id = R.id.cur_party_container;
            FrameLayout curPartyContainer = ViewBindings.findChildViewById(rootView, id);
            if (curPartyContainer == null) {
                break missingId;
            }

            id = R.id.cur_party_create_match_container;
            FrameLayout curPartyCreateMatchContainer = ViewBindings.findChildViewById(rootView, id);
            if (curPartyCreateMatchContainer == null) {
                break missingId;
            }

            // The lookup's type comes from the assigned variable, so a view of another class at
            // this id fails with ClassCastException here instead of reaching the missing-id path.
            id = R.id.cur_party_match_item_view;
            KToolMatchListItemView curPartyMatchItemView = ViewBindings.findChildViewById(rootView, id);
            if (curPartyMatchItemView == null) {
                break missingId;
            }

            id = R.id.cur_party_match_title;
            TextView curPartyMatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (curPartyMatchTitle == null) {
                break missingId;
            }

            id = R.id.history_match_title;
            TextView historyMatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (historyMatchTitle == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; this cast runs only after all nine lookups
            // succeed.
            return new CVpCreateItemProviderLayoutBinding((ConstraintLayout) rootView, bg, coverGrid,
                    coverMic, createTitle, curPartyContainer, curPartyCreateMatchContainer,
                    curPartyMatchItemView, curPartyMatchTitle, historyMatchTitle);
        }
        // Turns the id of the lookup that broke out into a package:type/name string for the
        // message. For example, the name ends in id/history_match_title when only the last lookup
        // fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
