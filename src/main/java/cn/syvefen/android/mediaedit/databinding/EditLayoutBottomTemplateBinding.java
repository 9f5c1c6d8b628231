/*
 * Exposes the bottom template panel: a CoordinatorLayout root whose children include the
 * ConstraintLayouts bottomLayout, clChangeBg and peekLayout, along with change-background, delete
 * and fold images, a template-type row, a RecyclerView and a TabLayout. Inflation leads into bind,
 * which checks ten child ids in turn, stops at the first absent one, and throws a
 * NullPointerException with that id's resource name. Each field is assigned once in the
 * constructor, so a holder can keep the binding and reuse the same view references for the life of
 * the layout.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import com.google.android.material.tabs.TabLayout;

public final class EditLayoutBottomTemplateBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, typed as CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final ConstraintLayout clChangeBg;

    @NonNull
    public final ImageView ivChangeBg;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final ImageView ivFold;

    @NonNull
    public final LinearLayout llTemplateType;

    @NonNull
    public final ConstraintLayout peekLayout;

    @NonNull
    public final RecyclerView rvTemplate;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TextView tvChangeBg;

    /**
     * Takes ten children plus the root. The three ConstraintLayout parameters share a type, as do
     * the three ImageView parameters, so only the argument order in bind keeps each field on its
     * own view.
     */
    private EditLayoutBottomTemplateBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout clChangeBg,
            @NonNull ImageView ivChangeBg, @NonNull ImageView ivDelete, @NonNull ImageView ivFold,
            @NonNull LinearLayout llTemplateType, @NonNull ConstraintLayout peekLayout,
            @NonNull RecyclerView rvTemplate, @NonNull TabLayout tabLayout,
            @NonNull TextView tvChangeBg) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.clChangeBg = clChangeBg;
        this.ivChangeBg = ivChangeBg;
        this.ivDelete = ivDelete;
        this.ivFold = ivFold;
        this.llTemplateType = llTemplateType;
        this.peekLayout = peekLayout;
        this.rvTemplate = rvTemplate;
        this.tabLayout = tabLayout;
        this.tvChangeBg = tvChangeBg;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout itself, which is the view a caller adds to its hierarchy.
        return rootView;
    }

    @NonNull
    public static EditLayoutBottomTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLayoutBottomTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the CoordinatorLayout as the returned view,
        // which bind casts. The optional addView then attaches it, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.edit_layout_bottom_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLayoutBottomTemplateBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this block, so the later lookups are skipped
        // and their ids go unchecked.
        missingId: {
            // id is reassigned before each lookup so that, after a break, it holds the id that
            // failed.
            id = R.id.bottomLayout;
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.clChangeBg;
            ConstraintLayout clChangeBg = ViewBindings.findChildViewById(rootView, id);
            if (clChangeBg == null) {
                break missingId;
            }

            id = R.id.ivChangeBg;
            ImageView ivChangeBg = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeBg == null) {
                break missingId;
            }

            // Resource ids mix snake_case and camelCase, such as iv_delete and ll_template_type,
            // while each Java field uses the camelCase form.
            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.ivFold;
            ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
            if (ivFold == null) {
                break missingId;
            }

            id = R.id.ll_template_type;
            LinearLayout llTemplateType = ViewBindings.findChildViewById(rootView, id);
            if (llTemplateType == null) {
                break missingId;
            }

            id = R.id.peekLayout;
            ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
            if (peekLayout == null) {
                break missingId;
            }

            id = R.id.rvTemplate;
            RecyclerView rvTemplate = ViewBindings.findChildViewById(rootView, id);
            if (rvTemplate == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvChangeBg;
            TextView tvChangeBg = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeBg == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout throws ClassCastException if bind is given a view of
            // another class.
            return new EditLayoutBottomTemplateBinding((CoordinatorLayout) rootView, bottomLayout,
                    clChangeBg, ivChangeBg, ivDelete, ivFold, llTemplateType, peekLayout,
                    rvTemplate, tabLayout, tvChangeBg);
        }
        // The resource name is looked up only on the failure path, so the success path builds no
        // strings.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
