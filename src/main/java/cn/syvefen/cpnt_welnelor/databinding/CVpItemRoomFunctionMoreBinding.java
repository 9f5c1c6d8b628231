/*
 * Gives the more-functions item layout a binding with its shaped icon, new marker, red point and
 * label as fields. inflate creates the views from R.layout.c_vp_item_room_function_more, then bind
 * looks each one up by id beneath the root. If all four are present they are stored with the
 * ConstraintLayout root; if not, the first missing id is reported in a NullPointerException and
 * nothing is built.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.imageview.ShapeableImageView;

public final class CVpItemRoomFunctionMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView ivIcon;

    @NonNull
    public final ImageView ivNew;

    /**
     * Typed as plain View, so any view class under red_point satisfies the lookup.
     */
    @NonNull
    public final View redPoint;

    @NonNull
    public final TextView tvItem;

    private CVpItemRoomFunctionMoreBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView ivIcon, @NonNull ImageView ivNew, @NonNull View redPoint, @NonNull TextView tvItem) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivNew = ivNew;
        this.redPoint = redPoint;
        this.tvItem = tvItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomFunctionMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomFunctionMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is handed over only so the root's layout params come from it; passing false keeps
        // the inflater from attaching.
        View root = inflater.inflate(R.layout.c_vp_item_room_function_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomFunctionMoreBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.ivIcon;
            ShapeableImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivNew;
            ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
            if (ivNew == null) {
                break missingId;
            }

            // The resource ids here are snake case, red_point and tv_item, while the fields are
            // camel case; renaming either id in the layout means changing this reference too.
            id = R.id.red_point;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.tv_item;
            TextView tvItem = ViewBindings.findChildViewById(rootView, id);
            if (tvItem == null) {
                break missingId;
            }

            // rootView itself is cast rather than looked up, so the layout's top element must be a
            // ConstraintLayout.
            return new CVpItemRoomFunctionMoreBinding((ConstraintLayout) rootView, ivIcon, ivNew,
                    redPoint, tvItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
