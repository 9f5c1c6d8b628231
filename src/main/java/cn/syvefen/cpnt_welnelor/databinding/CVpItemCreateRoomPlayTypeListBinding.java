/*
 * Gives fields for a play type card item: a card background image and a selection border image on
 * a ConstraintLayout root. inflate creates the tree and defers to bind. bind requires both images
 * to be present under the given view and then casts that view to ConstraintLayout. Because bind
 * only searches and casts, it works on any view built from this layout, not only ones made by
 * inflate.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Binding for R.layout.c_vp_item_create_room_play_type_list: a ConstraintLayout root with ivCardBg
 * and ivSelectBorder below it.
 */
public final class CVpItemCreateRoomPlayTypeListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivCardBg;
    @NonNull
    public final ImageView ivSelectBorder;

    private CVpItemCreateRoomPlayTypeListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCardBg, @NonNull ImageView ivSelectBorder) {
        this.rootView = rootView;
        this.ivCardBg = ivCardBg;
        this.ivSelectBorder = ivSelectBorder;
    }

    @NonNull public static CVpItemCreateRoomPlayTypeListBinding inflate(@NonNull LayoutInflater inflater,
                                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // addView below then attaches it only when asked, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_vp_item_create_room_play_type_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemCreateRoomPlayTypeListBinding.bind(root);
    }

    @NonNull public static CVpItemCreateRoomPlayTypeListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemCreateRoomPlayTypeListBinding bind(@NonNull View view) {
        // ivCardBg is tried first. If it is missing, id still holds R.id.ivCardBg, the second
        // lookup is skipped, and the exception names ivCardBg.
        int id = R.id.ivCardBg;
        ImageView ivCardBg = ViewBindings.findChildViewById(view, id);
        if (ivCardBg != null) {
            id = R.id.ivSelectBorder;
            ImageView ivSelectBorder = ViewBindings.findChildViewById(view, id);
            if (ivSelectBorder != null) {
                // Both images were found, but a root that is not a ConstraintLayout still throws
                // ClassCastException here.
                return new CVpItemCreateRoomPlayTypeListBinding((ConstraintLayout) view, ivCardBg, ivSelectBorder);
            }
        }
        // Reached only when a lookup returned null. id holds the id of that failed lookup.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
