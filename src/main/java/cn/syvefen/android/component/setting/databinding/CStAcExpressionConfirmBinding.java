/*
 * Holds typed references to the views of the c_st_ac_expression_confirm layout. Either inflate
 * overload loads that layout and passes its root to bind. bind looks up eight required descendants
 * by id. Only when all of them are found does it build an instance through the private
 * constructor; otherwise it throws a NullPointerException naming the first id that was not found.
 * Callers reach the root through getRoot and the children through public final fields that are set
 * once.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class CStAcExpressionConfirmBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; bind fills it by casting the view it was given, so
     * that view must itself be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Bound from R.id.exp_next_step; the fields below come from expression_back,
     * expression_delete, expression_grid, expression_move, expression_title and
     * expression_title_tv, so field names do not match layout ids.
     */
    @NonNull
    public final TextView nextStepText;
    @NonNull
    public final ImageView backImage;
    @NonNull
    public final TextView deleteText;
    @NonNull
    public final GridView expressionGrid;
    @NonNull
    public final TextView moveText;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so bind is the only way to get an instance, and every field of an instance was
     * found and is non-null.
     */
    private CStAcExpressionConfirmBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout bottomLayout, @NonNull TextView nextStepText, @NonNull ImageView backImage, @NonNull TextView deleteText, @NonNull GridView expressionGrid, @NonNull TextView moveText, @NonNull RelativeLayout titleLayout, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.bottomLayout = bottomLayout;
        this.nextStepText = nextStepText;
        this.backImage = backImage;
        this.deleteText = deleteText;
        this.expressionGrid = expressionGrid;
        this.moveText = moveText;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static CStAcExpressionConfirmBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a check fails the nesting falls through to the
        // throw with the failing id still held. For example, if expression_grid is absent, the
        // four lookups before it succeed, id stays at expression_grid, and the message names that
        // resource.
        int id = R.id.bottomLayout;
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (relativeLayout != null) {
            id = R.id.exp_next_step;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.expression_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.expression_delete;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.expression_grid;
                        GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
                        if (gridView != null) {
                            id = R.id.expression_move;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView3 != null) {
                                id = R.id.expression_title;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
                                if (relativeLayout2 != null) {
                                    id = R.id.expression_title_tv;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (textView4 != null) {
                                        // The root is cast rather than looked up, so a root of
                                        // another type fails here with ClassCastException even
                                        // after every child was found.
                                        return new CStAcExpressionConfirmBinding((RelativeLayout) rootView, relativeLayout, textView, imageView, textView2, gridView, textView3, relativeLayout2, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStAcExpressionConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CStAcExpressionConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params suited to
        // parent without adding the view, which is added below only when asked; attachToParent
        // true therefore needs a non-null parent.
        View inflate = inflater.inflate(R.layout.c_st_ac_expression_confirm, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
