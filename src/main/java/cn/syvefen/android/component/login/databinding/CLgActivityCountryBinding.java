/*
 * Binds the country layout, whose root is a LinearLayout holding a ListView and a QuickIndexBar.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind looks up
 * the two ids in order and throws naming the first absent one; otherwise it wraps the root and
 * both views.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.QuickIndexBar;

public final class CLgActivityCountryBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the given root to LinearLayout, so a root of another class
     * fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView countryLv;

    @NonNull
    public final QuickIndexBar countryQib;

    private CLgActivityCountryBinding(@NonNull LinearLayout rootView, @NonNull ListView countryLv, @NonNull QuickIndexBar countryQib) {
        this.rootView = rootView;
        this.countryLv = countryLv;
        this.countryQib = countryQib;
    }

    /**
     * Unlike the other bindings here, there is no main field, so the root is reachable only
     * through this method.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityCountryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false at the inflater, which uses parent only for layout params.
        // attachToParent true requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.c_lg_activity_country, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityCountryBinding bind(@NonNull View rootView) {
        // If country_lv is missing, id is still R.id.country_lv at the break. If only country_qib
        // is missing, id is R.id.country_qib. The message names whichever failed first.
        int id;
        missingId: {
            id = R.id.country_lv;
            ListView countryLv = ViewBindings.findChildViewById(rootView, id);
            if (countryLv == null) {
                break missingId;
            }

            id = R.id.country_qib;
            QuickIndexBar countryQib = ViewBindings.findChildViewById(rootView, id);
            if (countryQib == null) {
                break missingId;
            }

            // The root cast happens only after both lookups succeed.
            return new CLgActivityCountryBinding((LinearLayout) rootView, countryLv, countryQib);
        }
        // Reached solely through a break. The name is resolved from the root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
