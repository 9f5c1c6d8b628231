/*
 * Holds typed references to the root and child views of c_lg_act_new_pwd, whose top view is a
 * HandleDispatchRelativeLayout. The inflate overloads create the tree and delegate to bind. bind
 * finds sixteen children by id in a fixed order, stops at the first one missing and throws with
 * its resource name; otherwise it calls the private constructor. rootLayout is not looked up: bind
 * takes it from the root by cast, so rootLayout and getRoot refer to the same object.
 */
package cn.syvefen.android.component.login.databinding;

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

import cn.syvefen.android.component.login.R;
import cn.syvefen.android.platform.view.HandleDispatchRelativeLayout;
import cn.syvefen.android.view.CaptureTouchEditText;
import cn.syvefen.android.view.CaptureTouchRelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * All fields are final and set only through bind, so they never change and none is null.
 */
public final class CLgActNewPwdBinding implements ViewBinding {

@NonNull
private final HandleDispatchRelativeLayout rootView;

@NonNull
public final CaptureTouchEditText etPwd;

@NonNull
public final ImageView imgLiaoyoubanLogo;

@NonNull
public final ImageView ivBack;

@NonNull
public final ImageView ivPwdVisible;

@NonNull
public final TextView loginNewAgreement;

@NonNull
public final LottieAnimationView lotLoading;

@NonNull
public final ImageView pswClean;

@NonNull
public final RelativeLayout pswLayout;

@NonNull
public final RelativeLayout rlBack;

@NonNull
public final CaptureTouchRelativeLayout rlConfirm;

/**
 * Same instance as rootView; bind assigns it by casting the root, not by searching for an id.
 */
@NonNull
public final HandleDispatchRelativeLayout rootLayout;

@NonNull
public final TextView tvCodeLogin;

@NonNull
public final TextView tvConfirm;

@NonNull
public final TextView tvFeedback;

@NonNull
public final TextView tvPasswordTip;

@NonNull
public final TextView tvPwd;

/**
 * Bound as a plain View, so only generic View operations are available through it without a cast.
 */
@NonNull
public final View viewLine;

/**
 * Parameter order must match the call in bind exactly. Several parameters share the types
 * ImageView, RelativeLayout or TextView, so a swap would still compile but store the wrong views
 * in the fields.
 */
private CLgActNewPwdBinding(@NonNull HandleDispatchRelativeLayout rootView,
        @NonNull CaptureTouchEditText etPwd, @NonNull ImageView imgLiaoyoubanLogo,
        @NonNull ImageView ivBack, @NonNull ImageView ivPwdVisible,
        @NonNull TextView loginNewAgreement, @NonNull LottieAnimationView lotLoading,
        @NonNull ImageView pswClean, @NonNull RelativeLayout pswLayout,
        @NonNull RelativeLayout rlBack, @NonNull CaptureTouchRelativeLayout rlConfirm,
        @NonNull HandleDispatchRelativeLayout rootLayout, @NonNull TextView tvCodeLogin,
        @NonNull TextView tvConfirm, @NonNull TextView tvFeedback, @NonNull TextView tvPasswordTip,
        @NonNull TextView tvPwd, @NonNull View viewLine) {
    this.rootView = rootView;
    this.etPwd = etPwd;
    this.imgLiaoyoubanLogo = imgLiaoyoubanLogo;
    this.ivBack = ivBack;
    this.ivPwdVisible = ivPwdVisible;
    this.loginNewAgreement = loginNewAgreement;
    this.lotLoading = lotLoading;
    this.pswClean = pswClean;
    this.pswLayout = pswLayout;
    this.rlBack = rlBack;
    this.rlConfirm = rlConfirm;
    this.rootLayout = rootLayout;
    this.tvCodeLogin = tvCodeLogin;
    this.tvConfirm = tvConfirm;
    this.tvFeedback = tvFeedback;
    this.tvPasswordTip = tvPasswordTip;
    this.tvPwd = tvPwd;
    this.viewLine = viewLine;
}

/**
 * Returns the HandleDispatchRelativeLayout passed to bind, the same object as rootLayout.
 */
@Override
@NonNull
public HandleDispatchRelativeLayout getRoot() {
    return rootView;
}

@NonNull
public static CLgActNewPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
}

@NonNull
public static CLgActNewPwdBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only provides layout params; the addView below attaches
    // the root only when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.c_lg_act_new_pwd, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    return bind(root);
}

@NonNull
public static CLgActNewPwdBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception names whichever id failed.
    int id;
    missingId:
    {
        id = R.id.etPwd;
        CaptureTouchEditText etPwd = ViewBindings.findChildViewById(rootView, id);
        if (etPwd == null) {
            break missingId;
        }

        id = R.id.img_liaoyouban_logo;
        ImageView imgLiaoyoubanLogo = ViewBindings.findChildViewById(rootView, id);
        if (imgLiaoyoubanLogo == null) {
            break missingId;
        }

        id = R.id.ivBack;
        ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
        if (ivBack == null) {
            break missingId;
        }

        id = R.id.ivPwdVisible;
        ImageView ivPwdVisible = ViewBindings.findChildViewById(rootView, id);
        if (ivPwdVisible == null) {
            break missingId;
        }

        id = R.id.login_new_agreement;
        TextView loginNewAgreement = ViewBindings.findChildViewById(rootView, id);
        if (loginNewAgreement == null) {
            break missingId;
        }

        id = R.id.lotLoading;
        LottieAnimationView lotLoading = ViewBindings.findChildViewById(rootView, id);
        if (lotLoading == null) {
            break missingId;
        }

        id = R.id.pswClean;
        ImageView pswClean = ViewBindings.findChildViewById(rootView, id);
        if (pswClean == null) {
            break missingId;
        }

        id = R.id.pswLayout;
        RelativeLayout pswLayout = ViewBindings.findChildViewById(rootView, id);
        if (pswLayout == null) {
            break missingId;
        }

        id = R.id.rlBack;
        RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
        if (rlBack == null) {
            break missingId;
        }

        id = R.id.rlConfirm;
        CaptureTouchRelativeLayout rlConfirm = ViewBindings.findChildViewById(rootView, id);
        if (rlConfirm == null) {
            break missingId;
        }

        // Taken by cast with no id lookup, so it cannot trigger the missing-view path. A root of
        // another type fails here with ClassCastException, after the ten lookups above have
        // succeeded.
        HandleDispatchRelativeLayout rootLayout = (HandleDispatchRelativeLayout) rootView;

        id = R.id.tvCodeLogin;
        TextView tvCodeLogin = ViewBindings.findChildViewById(rootView, id);
        if (tvCodeLogin == null) {
            break missingId;
        }

        id = R.id.tvConfirm;
        TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
        if (tvConfirm == null) {
            break missingId;
        }

        id = R.id.tvFeedback;
        TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
        if (tvFeedback == null) {
            break missingId;
        }

        id = R.id.tv_password_tip;
        TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
        if (tvPasswordTip == null) {
            break missingId;
        }

        id = R.id.tvPwd;
        TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
        if (tvPwd == null) {
            break missingId;
        }

        // The last lookup: if every earlier view exists but viewLine does not, id still holds
        // R.id.viewLine and the message names it.
        id = R.id.viewLine;
        View viewLine = ViewBindings.findChildViewById(rootView, id);
        if (viewLine == null) {
            break missingId;
        }

        // The same root is passed twice, once as rootView and once as rootLayout.
        return new CLgActNewPwdBinding((HandleDispatchRelativeLayout) rootView, etPwd,
                imgLiaoyoubanLogo, ivBack, ivPwdVisible, loginNewAgreement, lotLoading, pswClean,
                pswLayout, rlBack, rlConfirm, rootLayout, tvCodeLogin, tvConfirm, tvFeedback,
                tvPasswordTip, tvPwd, viewLine);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
