/*
 * Wraps the c_vp_match_item_provider_layout layout in typed fields. inflate builds the tree and
 * calls bind, which resolves the two required children by id and returns a holder with them and
 * the ConstraintLayout root. A returned holder always has both emptyLayout and matchItemView set,
 * because bind throws if either is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.KToolMatchListItemView;

public final class CVpMatchItemProviderLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView emptyLayout;

    @NonNull
    public final KToolMatchListItemView matchItemView;

    private CVpMatchItemProviderLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyLayout, @NonNull KToolMatchListItemView matchItemView) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.matchItemView = matchItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpMatchItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMatchItemProviderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand, so bind gets the layout's root and not
        // the parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_match_item_provider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMatchItemProviderLayoutBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // A failed lookup breaks out with id naming that view. empty_layout is checked first, so
        // it is the one reported when both are absent.
        missingId: {
            id = R.id.empty_layout;
            TextView emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.match_item_view;
            // findChildViewById is generic, so its result is assigned to KToolMatchListItemView
            // without a written cast. A view with this id but another type fails with
            // ClassCastException at this assignment instead of reaching the missing-view path.
            KToolMatchListItemView matchItemView = ViewBindings.findChildViewById(rootView, id);
            if (matchItemView == null) {
                break missingId;
            }

            return new CVpMatchItemProviderLayoutBinding((ConstraintLayout) rootView, emptyLayout,
                    matchItemView);
        }
        // getResourceName turns the stored id into a name ending in ":id/empty_layout" or
        // ":id/match_item_view" for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
