/*
 * Binds the c_st_item_expression_layout layout, rooted in a LinearLayout, to a UISquaredImageView
 * and an ImageView. Both inflate overloads create the tree and call bind. bind requires
 * iv_expression and then selectView, and throws NullPointerException with the first missing id's
 * name.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.platform.view.UISquaredImageView;

public final class CStItemExpressionLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final UISquaredImageView ivExpression;
    @NonNull
    public final ImageView selectView;

    private CStItemExpressionLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull UISquaredImageView ivExpression, @NonNull ImageView selectView) {
        this.rootView = rootView;
        this.ivExpression = ivExpression;
        this.selectView = selectView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CStItemExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CStItemExpressionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so that a parent only supplies layout params. addView below
        // attaches the root and needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_st_item_expression_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CStItemExpressionLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view, with its resource id in id.
        int id;
        missingId: {
            id = R.id.iv_expression;
            // The assignment casts to UISquaredImageView, so an iv_expression view of another type
            // throws ClassCastException instead of the missing-view error.
            UISquaredImageView ivExpression = ViewBindings.findChildViewById(rootView, id);
            if (ivExpression == null) {
                break missingId;
            }

            id = R.id.selectView;
            ImageView selectView = ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            // Both views were found. Had both been absent, iv_expression would be the name
            // reported, since it is looked up first. A root that is not a LinearLayout makes this
            // cast throw ClassCastException.
            return new CStItemExpressionLayoutBinding((LinearLayout) rootView, ivExpression,
                    selectView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
