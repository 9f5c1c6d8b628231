/*
 * Binds the school-list screen: a RecyclerView, an included title bar, an add-school label and a
 * tip text under a ConstraintLayout. bind checks the children in order, wraps the title bar in
 * CCtLayoutTitlebarSelectFriendBinding and builds the holder. Both inflate overloads route through
 * bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtFraSchoolListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final RecyclerView recycleView;
    /**
     * Nested binding over the view found at R.id.top_bar, giving typed access to the title bar's
     * widgets.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;
    @NonNull
    public final TextView tvAddSchool;
    /**
     * Bound from R.id.tv_tip, not the camel-case R.id.tvTip used by the school-info binding. The
     * two are separate ID resources.
     */
    @NonNull
    public final TextView tvTip;

    private CCtFraSchoolListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recycleView, @NonNull CCtLayoutTitlebarSelectFriendBinding topBar, @NonNull TextView tvAddSchool, @NonNull TextView tvTip) {
        this.rootLayout = rootView;
        this.recycleView = recycleView;
        this.topBar = topBar;
        this.tvAddSchool = tvAddSchool;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtFraSchoolListBinding bind(@NonNull View view) {
        // Set to the first ID whose lookup returned null, checked in the order recycleView,
        // top_bar, tvAddSchool, tv_tip.
        int id;
        RecyclerView recycleView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycleView);
        if (recycleView != null) {
            View topBarView = ViewBindings.findChildViewById(view, R.id.top_bar);
            if (topBarView != null) {
                CCtLayoutTitlebarSelectFriendBinding topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBarView);
                TextView tvAddSchool = (TextView) ViewBindings.findChildViewById(view, R.id.tvAddSchool);
                if (tvAddSchool != null) {
                    TextView tvTip = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tip);
                    if (tvTip != null) {
                        return new CCtFraSchoolListBinding((ConstraintLayout) view, recycleView, topBar, tvAddSchool, tvTip);
                    }
                    id = R.id.tv_tip;
                } else {
                    id = R.id.tvAddSchool;
                }
            } else {
                id = R.id.top_bar;
            }
        } else {
            id = R.id.recycleView;
        }
        // Example: with recycleView present and top_bar missing, id is R.id.top_bar and the
        // message names it; neither text view is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtFraSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFraSchoolListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_fra_school_list, parent, false);
        // Reached only when the caller passes true, which needs a non-null parent; the
        // one-argument inflate never attaches.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
