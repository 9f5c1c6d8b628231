/*
 * Binds the c_ct_layout_school_mate_list_footer layout, whose ConstraintLayout root holds a
 * GroupClassifyTipCardView with id tipView and a TextView with id tvTip. The inflate methods build
 * the tree and call bind, which finds both children in that order and only then builds the
 * binding; a missing one raises an exception naming its id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.GroupClassifyTipCardView;

public final class CCtLayoutSchoolMateListFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final GroupClassifyTipCardView tipView;
    @NonNull
    public final TextView tvTip;

    private CCtLayoutSchoolMateListFooterBinding(@NonNull ConstraintLayout rootView,
            @NonNull GroupClassifyTipCardView tipView, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.tipView = tipView;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutSchoolMateListFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since attaching is done by addView on it after
     * inflating with attachToRoot false.
     */
    @NonNull
    public static CCtLayoutSchoolMateListFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_ct_layout_school_mate_list_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutSchoolMateListFooterBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id kept for the error message.
        int id;
        // If both children are missing, only tipView is reported, because it is looked up first.
        missingId: {
            id = R.id.tipView;
            GroupClassifyTipCardView tipView = ViewBindings.findChildViewById(rootView, id);
            if (tipView == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            // The root is cast, not looked up, so a root that is not a ConstraintLayout throws a
            // ClassCastException here even when both children exist.
            return new CCtLayoutSchoolMateListFooterBinding((ConstraintLayout) rootView, tipView,
                    tvTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
