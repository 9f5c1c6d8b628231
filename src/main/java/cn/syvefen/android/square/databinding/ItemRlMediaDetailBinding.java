/*
 * Binds the item_rl_media_detail layout, a RelativeLayout root with two ImageViews (iv_gif_flag,
 * iv_label) and a TextView (tv_flag). The inflate overloads create the tree and pass it to bind,
 * while an existing tree can go to bind directly. bind resolves the three IDs in that order and
 * throws NullPointerException for the first one missing. If it returns, every field refers to a
 * view inside the bound tree.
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


public final class ItemRlMediaDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivGifFlag;

    @NonNull
    public final ImageView ivLabel;

    @NonNull
    public final TextView tvFlag;

    /**
     * Only bind calls this, and only after every lookup has returned a view.
     */
    private ItemRlMediaDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivGifFlag,
                                     @NonNull ImageView ivLabel, @NonNull TextView tvFlag) {
        this.rootView = rootView;
        this.ivGifFlag = ivGifFlag;
        this.ivLabel = ivLabel;
        this.tvFlag = tvFlag;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRlMediaDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the new tree detached because no parent is supplied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRlMediaDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false here; the manual addView below handles attachment so that bind
        // always receives the layout root.
        View view = inflater.inflate(R.layout.item_rl_media_detail, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must not be null or this throws
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemRlMediaDetailBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves through this label's break; id then holds the ID of that
        // lookup, for the message below.
        missingId:
        {
            id = R.id.iv_gif_flag;
            ImageView ivGifFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivGifFlag == null) {
                break missingId;
            }

            id = R.id.iv_label;
            ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
            if (ivLabel == null) {
                break missingId;
            }

            id = R.id.tv_flag;
            TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
            if (tvFlag == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a RelativeLayout.
            return new ItemRlMediaDetailBinding((RelativeLayout) rootView, ivGifFlag, ivLabel,
                    tvFlag);
        }
        // Converts the failing ID to its resource name so the exception names the view, for
        // example tv_flag, instead of an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
