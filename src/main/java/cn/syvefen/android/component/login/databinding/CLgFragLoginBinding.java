/*
 * Inflates the login fragment layout and binds eight required views under a ConstraintLayout root.
 * They include a phone number container with its PhoneEditText input, a clear icon, back,
 * background and logo images, a Lottie animation view and a login text. inflate produces the view
 * tree and passes it to bind, and bind also works alone on an existing tree from this layout. A
 * binding exists only once all eight views are found and cast, so callers can use any field
 * without null checks.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.PhoneEditText;

import com.airbnb.lottie.LottieAnimationView;

public final class CLgFragLoginBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clPhoneNumber;
    /**
     * Typed as PhoneEditText, so the view with et_phone_number must be that class or a subclass; a
     * plain EditText would fail the cast in bind.
     */
    @NonNull
    public final PhoneEditText etPhoneNumber;
    @NonNull
    public final MateImageView ivBack;
    @NonNull
    public final MateImageView ivBackground;
    @NonNull
    public final MateImageView ivImageLogo;
    @NonNull
    public final ImageView ivPhoneClean;
    @NonNull
    public final LottieAnimationView logPhoneLogin;
    /**
     * Private, and exposed only through getRoot, already typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvPhoneLogin;

    private CLgFragLoginBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clPhoneNumber, @NonNull PhoneEditText etPhoneNumber, @NonNull MateImageView ivBack, @NonNull MateImageView ivBackground, @NonNull MateImageView ivImageLogo, @NonNull ImageView ivPhoneClean, @NonNull LottieAnimationView logPhoneLogin, @NonNull TextView tvPhoneLogin) {
        this.rootView = rootView;
        this.clPhoneNumber = clPhoneNumber;
        this.etPhoneNumber = etPhoneNumber;
        this.ivBack = ivBack;
        this.ivBackground = ivBackground;
        this.ivImageLogo = ivImageLogo;
        this.ivPhoneClean = ivPhoneClean;
        this.logPhoneLogin = logPhoneLogin;
        this.tvPhoneLogin = tvPhoneLogin;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CLgFragLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, so the root's layout_
        // attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CLgFragLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_lg_frag_login, parent, false);
        // With attachToParent true, parent must be non-null or addView throws. The root is
        // attached before bind runs, so if a child is missing, the exception is thrown with the
        // root already in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CLgFragLoginBinding bind(@NonNull View rootView) {
        // Eight lookups in order, each nested in the previous success. For example, if iv_back is
        // absent, i holds R.id.iv_back and the message names it, and the five views after it are
        // never looked up.
        int i = R.id.cl_phone_number;
        // If several descendants share an ID, findChildViewById returns the first match found
        // under the earliest child of rootView.
        ConstraintLayout clPhoneNumber = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (clPhoneNumber != null) {
            i = R.id.et_phone_number;
            PhoneEditText etPhoneNumber = (PhoneEditText) ViewBindings.findChildViewById(rootView, i);
            if (etPhoneNumber != null) {
                i = R.id.iv_back;
                MateImageView ivBack = (MateImageView) ViewBindings.findChildViewById(rootView, i);
                if (ivBack != null) {
                    i = R.id.iv_background;
                    MateImageView ivBackground = (MateImageView) ViewBindings.findChildViewById(rootView, i);
                    if (ivBackground != null) {
                        i = R.id.iv_image_logo;
                        MateImageView ivImageLogo = (MateImageView) ViewBindings.findChildViewById(rootView, i);
                        if (ivImageLogo != null) {
                            i = R.id.iv_phone_clean;
                            ImageView ivPhoneClean = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (ivPhoneClean != null) {
                                i = R.id.log_phone_login;
                                LottieAnimationView logPhoneLogin = (LottieAnimationView) ViewBindings.findChildViewById(rootView, i);
                                if (logPhoneLogin != null) {
                                    i = R.id.tv_phone_login;
                                    TextView tvPhoneLogin = (TextView) ViewBindings.findChildViewById(rootView, i);
                                    if (tvPhoneLogin != null) {
                                        // The root cast runs only after all eight children
                                        // resolve, so a wrong root type shows up as
                                        // ClassCastException rather than as the missing-view
                                        // message.
                                        return new CLgFragLoginBinding((ConstraintLayout) rootView, clPhoneNumber, etPhoneNumber, ivBack, ivBackground, ivImageLogo, ivPhoneClean, logPhoneLogin, tvPhoneLogin);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps i back to its full resource name, and i is the ID of the lookup
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
