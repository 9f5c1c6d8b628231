/*
 * Binds the c_ct_activity_backup_manager layout, whose RelativeLayout root holds a
 * CommonNavigateBar and a RecyclerView with id rv_menu. inflate creates the tree and hands it to
 * bind, which looks up navigation_bar and then rv_menu in that order and throws on the first that
 * is missing, so both public fields are non-null on any instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

public final class CCtActivityBackupManagerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CommonNavigateBar navigationBar;

    @NonNull
    public final RecyclerView rvMenu;

    private CCtActivityBackupManagerBinding(@NonNull RelativeLayout rootView,
            @NonNull CommonNavigateBar navigationBar, @NonNull RecyclerView rvMenu) {
        this.rootView = rootView;
        this.navigationBar = navigationBar;
        this.rvMenu = rvMenu;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityBackupManagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityBackupManagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from adding the view itself; the explicit addView below
        // does it once, and only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_activity_backup_manager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityBackupManagerBinding bind(@NonNull View rootView) {
        // id is reassigned for the second lookup, so each error message names exactly the view
        // that was not found.
        int id = R.id.navigation_bar;
        CommonNavigateBar navigationBar = ViewBindings.findChildViewById(rootView, id);
        if (navigationBar == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the navigation bar was found; a layout missing both views reports
        // navigation_bar.
        id = R.id.rv_menu;
        RecyclerView rvMenu = ViewBindings.findChildViewById(rootView, id);
        if (rvMenu == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new CCtActivityBackupManagerBinding((RelativeLayout) rootView, navigationBar,
                rvMenu);
    }
}
