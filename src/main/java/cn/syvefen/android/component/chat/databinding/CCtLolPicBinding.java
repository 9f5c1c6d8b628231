/*
 * Binds a ConstraintLayout-rooted layout that holds a single RoundImageView with id image.
 * `inflate` builds the tree and passes its root to `bind`. `bind` looks up the image and returns a
 * holder of it with the root, or throws naming the id if it is absent.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtLolPicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RoundImageView image;

    private CCtLolPicBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView image) {
        this.rootView = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLolPicBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no container layout params and attaching is the
        // caller's job.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLolPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root while attaching is done separately, so the
        // inflated root is what `bind` receives.
        View root = inflater.inflate(R.layout.c_ct_lol_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLolPicBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.image;
            // The result is cast to RoundImageView by this assignment, so a view of another type
            // with this id throws ClassCastException instead of reaching the missing-id path.
            RoundImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new CCtLolPicBinding((ConstraintLayout) rootView, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Only the image lookup can break out, so this message names image.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
