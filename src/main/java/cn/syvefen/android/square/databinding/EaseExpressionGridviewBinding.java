/*
 * Binds the ease_expression_gridview layout, whose root is a LinearLayout with one required
 * GridView child. inflate inflates the layout and hands the root to bind. bind returns an instance
 * only when the grid is present, and otherwise throws a NullPointerException that names the
 * missing ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * <p>Class for the ease_expression_gridview.xml layout</p>
 */
public final class EaseExpressionGridviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final GridView gridView;

    private EaseExpressionGridviewBinding(@NonNull LinearLayout rootView,
                                          @NonNull GridView gridView) {
        this.root = rootView;
        this.gridView = gridView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static EaseExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EaseExpressionGridviewBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done here with addView rather than by the inflater. attachToParent set to
        // true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.ease_expression_gridview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EaseExpressionGridviewBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        missingId: {
            // The resource ID is gridview, while the field is gridView. A lookup succeeds only
            // when this exact ID exists in the layout.
            id = R.id.gridview;
            GridView gridView = ViewBindings.findChildViewById(rootView, id);
            if (gridView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new EaseExpressionGridviewBinding((LinearLayout) rootView, gridView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
