/*
 * Binds the item_rl_media layout, a RelativeLayout root with an ImageView (iv_label) and a
 * TextView (tv_out_flag). Every entry point ends in bind, which looks up both children in that
 * order. It throws NullPointerException naming the first missing ID, so any binding it returns has
 * both fields set to views of the inflated tree.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemRlMediaBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TextView tvOutFlag;

    /**
     * Reached only from bind after both lookups succeed.
     */
    private ItemRlMediaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLabel,
                               @NonNull TextView tvOutFlag) {
        this.rootView = rootView;
        this.ivLabel = ivLabel;
        this.tvOutFlag = tvOutFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRlMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so attaching getRoot() to a hierarchy is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRlMediaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_rl_media, parent, false);
        // attachToParent is applied here rather than by the inflater so the view passed to bind is
        // the layout root. A null parent with true throws NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRlMediaBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks to the error path, with id still set to the lookup that failed.
        missingId:
        {
            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tv_out_flag;
            TextView tvOutFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvOutFlag == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new ItemRlMediaBinding((RelativeLayout) rootView, ivLabel, tvOutFlag);
        }
        // Reports the ID's full resource name rather than its integer value. For example, a
        // missing tv_out_flag appears by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
