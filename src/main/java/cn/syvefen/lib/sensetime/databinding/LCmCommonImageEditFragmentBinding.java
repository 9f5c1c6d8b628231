/*
 * Binds the views of the l_cm_common_image_edit_fragment layout to typed final fields, so callers
 * get them without repeated lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind looks up the eight required child ids in a fixed order and builds the binding only
 * if every one is found. The first missing id ends the lookup with a NullPointerException naming
 * that resource, so a partly filled binding is never returned. The private constructor sets each
 * field once, and the fields never change after that.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.ImageBottomEditFuncView;

public final class LCmCommonImageEditFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlTitleTop;

    @NonNull
    public final View editContent;

    @NonNull
    public final ImageBottomEditFuncView editFuncView;

    @NonNull
    public final ImageView ivAiFilter;

    @NonNull
    public final ImageView ivAiFilterSelect;

    @NonNull
    public final ImageView ivTopBack;

    @NonNull
    public final FrameLayout llAiFilter;

    @NonNull
    public final TextView tvTopNext;

    private LCmCommonImageEditFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlTitleTop, @NonNull View editContent, @NonNull ImageBottomEditFuncView editFuncView, @NonNull ImageView ivAiFilter, @NonNull ImageView ivAiFilterSelect, @NonNull ImageView ivTopBack, @NonNull FrameLayout llAiFilter, @NonNull TextView tvTopNext) {
        this.rootView = rootView;
        this.ctlTitleTop = ctlTitleTop;
        this.editContent = editContent;
        this.editFuncView = editFuncView;
        this.ivAiFilter = ivAiFilter;
        this.ivAiFilterSelect = ivAiFilterSelect;
        this.ivTopBack = ivTopBack;
        this.llAiFilter = llAiFilter;
        this.tvTopNext = tvTopNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmCommonImageEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmCommonImageEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout params are generated from it, and false
        // keeps the root detached; it is added below only on request, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_common_image_edit_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmCommonImageEditFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            // id is set before each lookup, so when the block is left it holds the id that failed.
            // For example, if ctlTitleTop and editContent are found but editFuncView is not, id is
            // R.id.editFuncView.
            id = R.id.ctlTitleTop;
            ConstraintLayout ctlTitleTop = ViewBindings.findChildViewById(rootView, id);
            if (ctlTitleTop == null) {
                break missingId;
            }

            id = R.id.editContent;
            View editContent = ViewBindings.findChildViewById(rootView, id);
            if (editContent == null) {
                break missingId;
            }

            id = R.id.editFuncView;
            ImageBottomEditFuncView editFuncView = ViewBindings.findChildViewById(rootView, id);
            if (editFuncView == null) {
                break missingId;
            }

            id = R.id.ivAiFilter;
            ImageView ivAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilter == null) {
                break missingId;
            }

            id = R.id.ivAiFilterSelect;
            ImageView ivAiFilterSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivAiFilterSelect == null) {
                break missingId;
            }

            id = R.id.ivTopBack;
            ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTopBack == null) {
                break missingId;
            }

            id = R.id.llAiFilter;
            FrameLayout llAiFilter = ViewBindings.findChildViewById(rootView, id);
            if (llAiFilter == null) {
                break missingId;
            }

            id = R.id.tvTopNext;
            TextView tvTopNext = ViewBindings.findChildViewById(rootView, id);
            if (tvTopNext == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the cast throws ClassCastException if
            // the bound root is not a ConstraintLayout.
            return new LCmCommonImageEditFragmentBinding((ConstraintLayout) rootView, ctlTitleTop,
                    editContent, editFuncView, ivAiFilter, ivAiFilterSelect, ivTopBack, llAiFilter,
                    tvTopNext);
        }
        // getResourceName gives the full package:type/entry name, so the message names the layout
        // id instead of a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
