/*
 * Binds the c_sq_records_tab_textview_square layout, a ConstraintLayout holding a tab TextView and
 * an ImageView, to typed fields. Both inflate overloads funnel into bind. bind resolves each child
 * by id in a fixed order and creates the instance through the private constructor only when every
 * lookup succeeds.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqRecordsTabTextviewSquareBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTab;

    @NonNull
    public final ImageView viewLine;

    private CSqRecordsTabTextviewSquareBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView tvTab, @NonNull ImageView viewLine) {
        this.rootView = rootView;
        this.tvTab = tvTab;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqRecordsTabTextviewSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no parent-derived layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqRecordsTabTextviewSquareBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching. The addView below does that when asked,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_sq_records_tab_textview_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqRecordsTabTextviewSquareBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump straight to the error path, with id naming
        // the absent view. Lookups run tv_tab then viewLine, so a layout missing both reports
        // tv_tab.
        missingId: {
            id = R.id.tv_tab;
            TextView tvTab = ViewBindings.findChildViewById(rootView, id);
            if (tvTab == null) {
                break missingId;
            }

            id = R.id.viewLine;
            ImageView viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            return new CSqRecordsTabTextviewSquareBinding((ConstraintLayout) rootView, tvTab,
                    viewLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
