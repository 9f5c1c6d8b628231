/*
 * Gives typed access to the three TextViews of the new_year_virtual_layout layout under its
 * ConstraintLayout root. Both inflate methods end in bind, and bind can also take a root that was
 * inflated elsewhere. bind builds the object only after all three lookups succeed; otherwise it
 * throws a NullPointerException naming the first id not found.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

public final class NewYearVirtualLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvTitle;

    private NewYearVirtualLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvExit,
            @NonNull TextView tvJoin, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvExit = tvExit;
        this.tvJoin = tvJoin;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewYearVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewYearVirtualLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attach false even when a parent is given, so the parent
        // still shapes the root's layout params. The later addView call needs parent to be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.new_year_virtual_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewYearVirtualLayoutBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id kept for the error below.
        int id;
        missingId: {
            id = R.id.tv_exit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tv_join;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The view passed to bind must be a ConstraintLayout, or this cast throws
            // ClassCastException even though all three children were found.
            return new NewYearVirtualLayoutBinding((ConstraintLayout) rootView, tvExit, tvJoin,
                    tvTitle);
        }
        // The id comes from the last assignment before the break, so a layout without tv_join
        // reports that id and tv_title is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
