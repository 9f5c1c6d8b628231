/*
 * Gives typed access to the views of the dialog_visitor_login layout, so callers do not look up
 * each child by ID themselves. Both inflate methods end in bind, and a caller that already holds
 * an inflated root can call bind directly. bind finds every required child by ID and only then
 * calls the private constructor, so every public field is non-null once an instance exists. If a
 * child is absent, bind throws a NullPointerException that names the resource of the ID it failed
 * on.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

/**
 * <p>Class for the dialog_visitor_login.xml layout</p>
 */
public final class DialogVisitorLoginBinding implements ViewBinding {
    /**
     * Private and returned through getRoot typed as LinearLayout; the public container field holds
     * this same object.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final TextView loginNewAgreement;

    @NonNull
    public final LinearLayout payLayout;

    @NonNull
    public final RelativeLayout rlDown;

    /**
     * Not found by ID: bind assigns the root view itself here, so container and getRoot() are one
     * object.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvCountryCode;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvPrivacyPolicy;

    /**
     * Private, so bind is the only way to build an instance, and bind passes only views it has
     * found.
     */
    private DialogVisitorLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel,
                                      @NonNull EditText etPhone, @NonNull TextView loginNewAgreement,
                                      @NonNull LinearLayout payLayout, @NonNull RelativeLayout rlDown,
                                      @NonNull LinearLayout container, @NonNull TextView title,
                                      @NonNull TextView tvCountryCode, @NonNull TextView tvLogin,
                                      @NonNull TextView tvPrivacyPolicy) {
        this.root = rootView;
        this.cancel = cancel;
        this.etPhone = etPhone;
        this.loginNewAgreement = loginNewAgreement;
        this.payLayout = payLayout;
        this.rlDown = rlDown;
        this.container = container;
        this.title = title;
        this.tvCountryCode = tvCountryCode;
        this.tvLogin = tvLogin;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogVisitorLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no parent type to build layout params for and attaches
        // the view nowhere; the caller adds getRoot() to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVisitorLoginBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for it, but attachment is
        // always false here and is done by addView below. When attachToParent is true, parent must
        // be non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_visitor_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVisitorLoginBinding bind(@NonNull View rootView) {
        // Each required view is looked up in turn; the first missing one is reported.
        int id;
        // Any failed lookup breaks out of this block past the constructor call, and id still holds
        // the ID that failed.
        missingId: {
            id = R.id.cancel;
            // Assigning the generic result casts it to ImageView; a view of another type under
            // this ID throws ClassCastException here, not the missing-view error.
            ImageView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.etPhone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missingId;
            }

            id = R.id.login_new_agreement;
            TextView loginNewAgreement = ViewBindings.findChildViewById(rootView, id);
            if (loginNewAgreement == null) {
                break missingId;
            }

            id = R.id.payLayout;
            LinearLayout payLayout = ViewBindings.findChildViewById(rootView, id);
            if (payLayout == null) {
                break missingId;
            }

            id = R.id.rlDown;
            RelativeLayout rlDown = ViewBindings.findChildViewById(rootView, id);
            if (rlDown == null) {
                break missingId;
            }

            // The root is cast before the remaining lookups, so a root that is not a LinearLayout
            // throws ClassCastException before title, tvCountryCode, tvLogin and tvPrivacyPolicy
            // are checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvCountryCode;
            TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCountryCode == null) {
                break missingId;
            }

            id = R.id.tv_login;
            TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
            if (tvLogin == null) {
                break missingId;
            }

            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }

            return new DialogVisitorLoginBinding((LinearLayout) rootView, cancel, etPhone,
                    loginNewAgreement, payLayout, rlDown, container, title, tvCountryCode, tvLogin,
                    tvPrivacyPolicy);
        }
        // Reached only through a break. For example, if cancel is found but etPhone is not, id is
        // R.id.etPhone at the break, and the message ends with that ID's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
