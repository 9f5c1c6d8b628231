/*
 * Binds a layout with a FrameLayout root that holds one image and one text view, so callers can
 * set both directly. inflate creates the root, may add it to a parent, and passes the root to
 * bind. bind finds ivFlash and then tvSkip, throwing on the first absent one, and casts the root
 * before building the instance.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references to the views of c_vp_room_list_flash, none null after bind.
 */
public final class CVpRoomListFlashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivFlash;

    @NonNull
    public final TextView tvSkip;

    private CVpRoomListFlashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivFlash, @NonNull TextView tvSkip) {
        this.rootView = rootView;
        this.ivFlash = ivFlash;
        this.tvSkip = tvSkip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpRoomListFlashBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the FrameLayout's layout_ attributes unapplied until a
        // container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpRoomListFlashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_room_list_flash, parent, false);
        // The view is added after inflation, so root stays the FrameLayout and bind's lookups do
        // not reach other children of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpRoomListFlashBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // For example, if ivFlash is present but tvSkip is absent, id ends as R.id.tvSkip and the
        // thrown message names tvSkip.
        missingId: {
            id = R.id.ivFlash;
            ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
            if (ivFlash == null) {
                break missingId;
            }

            id = R.id.tvSkip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break missingId;
            }

            // The cast happens only after both lookups succeed, so a root of another type that
            // holds both ids fails with a ClassCastException.
            return new CVpRoomListFlashBinding((FrameLayout) rootView, ivFlash, tvSkip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
