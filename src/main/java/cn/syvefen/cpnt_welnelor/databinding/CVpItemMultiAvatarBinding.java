/*
 * Binds the c_vp_item_multi_avatar layout, whose ConstraintLayout root holds one RoundImageView
 * exposed as ivHead. Both inflate overloads end in bind. bind looks up that child by id and throws
 * a NullPointerException with its resource name if the child is absent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMultiAvatarBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView ivHead;

    private CVpItemMultiAvatarBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RoundImageView ivHead) {
        this.rootView = rootView;
        this.ivHead = ivHead;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemMultiAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the caller must add getRoot() to a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemMultiAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here. The view is added below, only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_item_multi_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemMultiAvatarBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, breaking out of this block always leaves id set to R.id.ivHead.
        missingId:
        {
            id = R.id.ivHead;
            RoundImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CVpItemMultiAvatarBinding((ConstraintLayout) rootView, ivHead);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
