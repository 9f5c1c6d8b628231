/*
 * Exposes the welcome screen's layout as typed fields covering ten children of assorted view
 * classes, including a RingLoadingView. inflate creates the tree from the layout resource and
 * gives the root to bind. bind resolves the children by ID in a fixed order and hands them, with
 * the root, to the private constructor. No field here aliases the root; it is reachable only
 * through getRoot(). Any absent child makes bind throw with that child's resource name instead of
 * returning a partly filled holder.
 */
package cn.syvefen.android.component.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;

public final class CLgActivityWelcomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clFastLogin;

    @NonNull
    public final ImageView ivAgree;

    @NonNull
    public final MateImageView ivBackground;

    @NonNull
    public final MateImageView ivFastLogging;

    @NonNull
    public final LinearLayout llAgreePrivacy;

    /**
     * Must be a RingLoadingView, or a subclass of it, under this ID, since the lookup result is
     * assigned to that type.
     */
    @NonNull
    public final RingLoadingView loadingCheckLogin;

    @NonNull
    public final TextView tvContract;

    @NonNull
    public final TextView tvFastLogin;

    @NonNull
    public final TextView tvFastPhoneNumber;

    @NonNull
    public final TextView tvPhoneLogin;

    /**
     * Private. Instances come only from bind, which has confirmed every argument is non-null.
     */
    private CLgActivityWelcomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clFastLogin, @NonNull ImageView ivAgree,
            @NonNull MateImageView ivBackground, @NonNull MateImageView ivFastLogging,
            @NonNull LinearLayout llAgreePrivacy, @NonNull RingLoadingView loadingCheckLogin,
            @NonNull TextView tvContract, @NonNull TextView tvFastLogin,
            @NonNull TextView tvFastPhoneNumber, @NonNull TextView tvPhoneLogin) {
        this.rootView = rootView;
        this.clFastLogin = clFastLogin;
        this.ivAgree = ivAgree;
        this.ivBackground = ivBackground;
        this.ivFastLogging = ivFastLogging;
        this.llAgreePrivacy = llAgreePrivacy;
        this.loadingCheckLogin = loadingCheckLogin;
        this.tvContract = tvContract;
        this.tvFastLogin = tvFastLogin;
        this.tvFastPhoneNumber = tvFastPhoneNumber;
        this.tvPhoneLogin = tvPhoneLogin;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CLgActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment disabled and adds the root manually when asked. A null parent
        // with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.c_lg_activity_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgActivityWelcomeBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to the error below.
        int id;
        // The ten lookups share one id variable. After a break it holds the first missing child's
        // ID, so later IDs are never checked. For example, if iv_agree is absent, the error names
        // iv_agree even if tv_contract is also gone.
        missingId: {
            id = R.id.cl_fast_login;
            ConstraintLayout clFastLogin = ViewBindings.findChildViewById(rootView, id);
            if (clFastLogin == null) {
                break missingId;
            }

            id = R.id.iv_agree;
            ImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
            if (ivAgree == null) {
                break missingId;
            }

            id = R.id.iv_background;
            MateImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_fast_logging;
            MateImageView ivFastLogging = ViewBindings.findChildViewById(rootView, id);
            if (ivFastLogging == null) {
                break missingId;
            }

            id = R.id.ll_agree_privacy;
            LinearLayout llAgreePrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llAgreePrivacy == null) {
                break missingId;
            }

            id = R.id.loading_check_login;
            RingLoadingView loadingCheckLogin = ViewBindings.findChildViewById(rootView, id);
            if (loadingCheckLogin == null) {
                break missingId;
            }

            id = R.id.tv_contract;
            TextView tvContract = ViewBindings.findChildViewById(rootView, id);
            if (tvContract == null) {
                break missingId;
            }

            id = R.id.tv_fast_login;
            TextView tvFastLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvFastLogin == null) {
                break missingId;
            }

            id = R.id.tv_fast_phone_number;
            TextView tvFastPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFastPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_phone_login;
            TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneLogin == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups. A root that is not a ConstraintLayout
            // therefore throws ClassCastException only once every child has been found.
            return new CLgActivityWelcomeBinding((ConstraintLayout) rootView, clFastLogin, ivAgree, ivBackground, ivFastLogging, llAgreePrivacy, loadingCheckLogin, tvContract, tvFastLogin, tvFastPhoneNumber, tvPhoneLogin);
        }
        // Only a break reaches here. The numeric ID becomes its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
