/*
 * Binds the l_cm_edit_func_daub_view layout, whose root is a LinearLayout, to five typed fields
 * holding its required child views. inflate creates the layout, attaches it to a parent only on
 * request, and passes the root to bind. bind checks funcNameView, ivEraser, tvClassic, tvSignature
 * and wordViewPager in that order and builds the binding only when all are present. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.editfunc.view.FuncNameView;

public final class LCmEditFuncDaubViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FuncNameView funcNameView;

    @NonNull
    public final ImageView ivEraser;

    @NonNull
    public final TextView tvClassic;

    @NonNull
    public final TextView tvSignature;

    @NonNull
    public final NoScrollViewPager wordViewPager;

    private LCmEditFuncDaubViewBinding(@NonNull LinearLayout rootView, @NonNull FuncNameView funcNameView, @NonNull ImageView ivEraser, @NonNull TextView tvClassic, @NonNull TextView tvSignature, @NonNull NoScrollViewPager wordViewPager) {
        this.rootView = rootView;
        this.funcNameView = funcNameView;
        this.ivEraser = ivEraser;
        this.tvClassic = tvClassic;
        this.tvSignature = tvSignature;
        this.wordViewPager = wordViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmEditFuncDaubViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and no attach, so the returned root has no
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmEditFuncDaubViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the root detached here even when parent is given. The root is added only if
        // attachToParent is true, and in that case parent must not be null.
        View root = inflater.inflate(R.layout.l_cm_edit_func_daub_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmEditFuncDaubViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            // Because the ids are checked in this order, a layout missing several of them reports
            // only the earliest. For example, if both ivEraser and wordViewPager are absent, the
            // message names ivEraser.
            id = R.id.funcNameView;
            FuncNameView funcNameView = ViewBindings.findChildViewById(rootView, id);
            if (funcNameView == null) {
                break missingId;
            }

            id = R.id.ivEraser;
            ImageView ivEraser = ViewBindings.findChildViewById(rootView, id);
            if (ivEraser == null) {
                break missingId;
            }

            id = R.id.tvClassic;
            TextView tvClassic = ViewBindings.findChildViewById(rootView, id);
            if (tvClassic == null) {
                break missingId;
            }

            id = R.id.tvSignature;
            TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
            if (tvSignature == null) {
                break missingId;
            }

            id = R.id.wordViewPager;
            NoScrollViewPager wordViewPager = ViewBindings.findChildViewById(rootView, id);
            if (wordViewPager == null) {
                break missingId;
            }

            // Constructed only when all five lookups found a view; the LinearLayout cast applies
            // to the root, not to the children.
            return new LCmEditFuncDaubViewBinding((LinearLayout) rootView, funcNameView, ivEraser,
                    tvClassic, tvSignature, wordViewPager);
        }
        // id still holds the failed lookup's value, which is turned into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
