/*
 * Binds the c_ct_act_mp_list layout, a CoordinatorLayout root with an AppBarLayout, a
 * CommonNavigateBar and a RecyclerView, to typed fields. inflate builds the tree and passes it to
 * bind. bind checks the three ids in order and constructs the binding only when all are present.
 * Otherwise it throws NullPointerException naming the first id not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is
 * non-null afterwards.
 */
public final class CCtActMpListBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final CommonNavigateBar commonNavBar;

    @NonNull
    public final RecyclerView list;

    private CCtActMpListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appbarLayout,
            @NonNull CommonNavigateBar commonNavBar, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.commonNavBar = commonNavBar;
        this.list = list;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActMpListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActMpListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added afterwards only on request, so parent may be
        // null only when attachToParent is false.
        View root = inflater.inflate(R.layout.c_ct_act_mp_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActMpListBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId:
        {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
                break missingId;
            }

            id = R.id.common_nav_bar;
            CommonNavigateBar commonNavBar = ViewBindings.findChildViewById(rootView, id);
            if (commonNavBar == null) {
                break missingId;
            }

            // The plain id list is looked up like the others. If appbar_layout and list are both
            // missing, only appbar_layout is reported, because it is checked first.
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The CoordinatorLayout cast runs after all three children are found; any other root
            // type throws ClassCastException.
            return new CCtActMpListBinding((CoordinatorLayout) rootView, appbarLayout, commonNavBar, list);
        }
        // Resolves id, still set to the failed lookup, into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
