/*
 * Binds a screen whose root is a LinearLayout holding a RelativeLayout title bar with two
 * ImageViews and a FrameLayout container. The inflate methods and direct callers all go through
 * bind, which looks up the four children in order. It returns a binding only when all four exist,
 * and otherwise throws with the resource name of the first absent id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtActFansBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Only a reference to the container; whatever it shows must be added to it by the caller.
     */
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBtnClear;
    @NonNull
    public final RelativeLayout rlTitleBar;

    private CCtActFansBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer, @NonNull ImageView ivBack, @NonNull ImageView ivBtnClear, @NonNull RelativeLayout rlTitleBar) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivBack = ivBack;
        this.ivBtnClear = ivBtnClear;
        this.rlTitleBar = rlTitleBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActFansBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params for the root, but attaching is left to the step below so
        // that the inflated root, not parent, reaches bind.
        View root = inflater.inflate(R.layout.c_ct_act_fans, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActFansBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookup order decides the reported id: with both iv_back and rl_title_bar missing, the
        // exception names iv_back.
        missingId: {
            id = R.id.fl_container;
            FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBtnClear;
            ImageView ivBtnClear = ViewBindings.findChildViewById(rootView, id);
            if (ivBtnClear == null) {
                break missingId;
            }

            id = R.id.rl_title_bar;
            RelativeLayout rlTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (rlTitleBar == null) {
                break missingId;
            }

            // The LinearLayout cast is the only check of the root's type and runs after all four
            // children are found.
            return new CCtActFansBinding((LinearLayout) rootView, flContainer, ivBack, ivBtnClear, rlTitleBar);
        }
        // Produces the full name as package:id/entry for the id left over from the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
