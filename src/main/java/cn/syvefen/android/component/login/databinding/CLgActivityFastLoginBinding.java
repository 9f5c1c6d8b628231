/*
 * Wraps the fast-login layout in a binding with the root and fourteen typed views. Inflating goes
 * through inflate, which may add the root to a parent and always finishes in bind. bind looks up
 * thirteen ids in declaration order, exits a labelled block at the first null result, and reports
 * that id by resource name in a NullPointerException. When all are found, it passes them with the
 * root, cast to HandleDispatchConstraintLayout and also stored as main, to the private
 * constructor.
 */
package cn.syvefen.android.component.login.databinding;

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

import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchConstraintLayout;
import cn.syvefen.android.view.CaptureTouchTextView;

public final class CLgActivityFastLoginBinding implements ViewBinding {
    /**
     * The root view handed to bind, exposed through getRoot with its concrete class.
     */
    @NonNull
    private final HandleDispatchConstraintLayout rootView;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final ImageView imvClose;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final ImageView ivWxLogin;

    /**
     * Typed as a plain ConstraintLayout, not the root's HandleDispatchConstraintLayout. Any
     * ConstraintLayout under R.id.root_agree_layout satisfies bind.
     */
    @NonNull
    public final ConstraintLayout rootAgreeLayout;

    /**
     * Set from the root by a cast in bind, so it is the same object getRoot returns.
     */
    @NonNull
    public final HandleDispatchConstraintLayout main;

    @NonNull
    public final TextView tvContract;

    /**
     * Declared as CaptureTouchTextView, like tvOtherLogin. The lookup result is cast to that class
     * on assignment, so an ordinary TextView under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final CaptureTouchTextView tvLogin;

    @NonNull
    public final TextView tvMaskNo;

    @NonNull
    public final TextView tvMobileLogo;

    @NonNull
    public final CaptureTouchTextView tvOtherLogin;

    @NonNull
    public final TextView tvYunying;

    /**
     * Holds the LoadingView found under R.id.v_loading. bind requires it to be present like every
     * other field.
     */
    @NonNull
    public final LoadingView vLoading;

    /**
     * Plain View, so bind accepts any view class under R.id.view_line.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only bind constructs instances, and only after all thirteen lookups are non-null.
     */
    private CLgActivityFastLoginBinding(@NonNull HandleDispatchConstraintLayout rootView, @NonNull ImageView imgLogo, @NonNull ImageView imvClose, @NonNull ImageView ivAgree, @NonNull ImageView ivWxLogin, @NonNull ConstraintLayout rootAgreeLayout, @NonNull HandleDispatchConstraintLayout main, @NonNull TextView tvContract, @NonNull CaptureTouchTextView tvLogin, @NonNull TextView tvMaskNo, @NonNull TextView tvMobileLogo, @NonNull CaptureTouchTextView tvOtherLogin, @NonNull TextView tvYunying, @NonNull LoadingView vLoading, @NonNull View viewLine) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imvClose = imvClose;
        this.ivAgree = ivAgree;
        this.ivWxLogin = ivWxLogin;
        this.rootAgreeLayout = rootAgreeLayout;
        this.main = main;
        this.tvContract = tvContract;
        this.tvLogin = tvLogin;
        this.tvMaskNo = tvMaskNo;
        this.tvMobileLogo = tvMobileLogo;
        this.tvOtherLogin = tvOtherLogin;
        this.tvYunying = tvYunying;
        this.vLoading = vLoading;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public HandleDispatchConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityFastLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is fixed at false for the inflater. The parent, when given, only supplies layout
        // params, and the explicit addView below does the attaching. So attachToParent true needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.c_lg_activity_fast_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static CLgActivityFastLoginBinding bind(@NonNull View rootView) {
        // Always the id of the lookup in progress. For example, if the first five views exist but
        // tv_contract does not, the break leaves id at R.id.tv_contract and the exception names
        // it.
        int id;
        missingId: {
            id = R.id.img_logo;
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.imv_close;
            ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
            if (imvClose == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.iv_wx_login;
            ImageView ivWxLogin = ViewBindings.findChildViewById(rootView, id);
            if (ivWxLogin == null) {
                break missingId;
            }

            id = R.id.root_agree_layout;
            // findChildViewById returns null for an absent id, and each null check exits the
            // block, skipping the remaining lookups.
            ConstraintLayout rootAgreeLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootAgreeLayout == null) {
                break missingId;
            }

            // A root of the wrong class fails at this cast with ClassCastException, after the
            // first five lookups have succeeded, instead of producing the missing-id message.
            HandleDispatchConstraintLayout main = (HandleDispatchConstraintLayout) rootView;

            id = R.id.tv_contract;
            TextView tvContract = ViewBindings.findChildViewById(rootView, id);
            if (tvContract == null) {
                break missingId;
            }

            id = R.id.tv_login;
            CaptureTouchTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_mask_no;
            TextView tvMaskNo = ViewBindings.findChildViewById(rootView, id);
            if (tvMaskNo == null) {
                break missingId;
            }

            id = R.id.tv_mobile_logo;
            TextView tvMobileLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvMobileLogo == null) {
                break missingId;
            }

            id = R.id.tv_other_login;
            CaptureTouchTextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvOtherLogin == null) {
                break missingId;
            }

            id = R.id.tv_yunying;
            TextView tvYunying = ViewBindings.findChildViewById(rootView, id);
            if (tvYunying == null) {
                break missingId;
            }

            id = R.id.v_loading;
            LoadingView vLoading = ViewBindings.findChildViewById(rootView, id);
            if (vLoading == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only when all thirteen checks passed. The root is cast again for rootView,
            // so it and main are one instance.
            return new CLgActivityFastLoginBinding((HandleDispatchConstraintLayout) rootView, imgLogo, imvClose, ivAgree,
                    ivWxLogin, rootAgreeLayout, main, tvContract, tvLogin, tvMaskNo, tvMobileLogo, tvOtherLogin,
                    tvYunying, vLoading, viewLine);
        }
        // Only reached via a break, so id is the first missing view. Its name comes from the
        // root's resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing guarantees that a returned binding never has a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
