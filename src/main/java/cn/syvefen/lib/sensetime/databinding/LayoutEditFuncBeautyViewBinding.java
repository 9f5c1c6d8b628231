/*
 * Binds the layout_edit_func_beauty_view layout, whose views are inflated straight into a
 * caller-supplied parent instead of under a root of their own. Because of that, inflate needs a
 * parent, and the resulting binding's root is that parent. bind then finds the RecyclerView and
 * the FuncNameView among the parent's descendants.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

public final class LayoutEditFuncBeautyViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView beautyRecyclerView;

    @NonNull
    public final FuncNameView funcNameView;

    /**
     * rootView is typed as a plain View because it is the caller's parent container, not a view
     * created by this layout.
     */
    private LayoutEditFuncBeautyViewBinding(@NonNull View rootView, @NonNull RecyclerView beautyRecyclerView, @NonNull FuncNameView funcNameView) {
        this.rootView = rootView;
        this.beautyRecyclerView = beautyRecyclerView;
        this.funcNameView = funcNameView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent: the layout's views cannot stand alone and must be
     * added to an existing container.
     */
    @NonNull
    public static LayoutEditFuncBeautyViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked at runtime because the @NonNull annotation alone does not stop a null argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the layout's views to parent at once. Calling this
        // twice on the same parent adds a second copy of the views.
        inflater.inflate(R.layout.layout_edit_func_beauty_view, parent);
        // The parent is bound as the root, so getRoot() returns the caller's own container.
        return bind(parent);
    }

    @NonNull
    public static LayoutEditFuncBeautyViewBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a failure can name the missing one.
        int id;
        // Checks beautyRecyclerView first, so if both views are absent the message names
        // beautyRecyclerView.
        missingId: {
            id = R.id.beautyRecyclerView;
            RecyclerView beautyRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (beautyRecyclerView == null) {
                break missingId;
            }

            id = R.id.funcNameView;
            FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
            if (funcNameView == null) {
                break missingId;
            }

            return new LayoutEditFuncBeautyViewBinding(rootView, beautyRecyclerView, funcNameView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
