/*
 * Binds the two ImageViews of the c_vp_layout_flipperimage layout, whose root is a FrameLayout,
 * into final fields. inflate builds the tree and hands it to bind, which finds both children by id
 * and creates the binding only when both exist; otherwise it throws with the missing id's name.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;
public final class CVpLayoutFlipperimageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView tipIn;
    @NonNull
    public final ImageView tipOut;

    private CVpLayoutFlipperimageBinding(@NonNull FrameLayout rootView, @NonNull ImageView tipIn,
            @NonNull ImageView tipOut) {
        this.rootView = rootView;
        this.tipIn = tipIn;
        this.tipOut = tipOut;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutFlipperimageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutFlipperimageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_layout_flipperimage, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. Inflation above used false so
            // that bind gets the layout's root, not the parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutFlipperimageBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.tv_tip_in;
            ImageView tipIn = ViewBindings.findChildViewById(rootView, id);
            if (tipIn == null) {
                break missingId;
            }

            // Reached only when tv_tip_in was found, so if both ids are missing the exception
            // names tv_tip_in.
            id = R.id.tv_tip_out;
            ImageView tipOut = ViewBindings.findChildViewById(rootView, id);
            if (tipOut == null) {
                break missingId;
            }

            // The root is cast only here, after both lookups; a root that is not a FrameLayout
            // fails with ClassCastException at this point.
            return new CVpLayoutFlipperimageBinding((FrameLayout) rootView, tipIn, tipOut);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
