/*
 * Binds the views of the c_ct_item_cat_paw_send layout: a ConstraintLayout root with a click view,
 * a static image, a Lottie animation view and three views named for message state, error and
 * progress. inflate builds the view tree and passes its root to bind; callers holding an inflated
 * root can call bind directly. bind resolves the six children one at a time in the order the
 * fields are declared. It returns a binding only when all six are found, and otherwise throws with
 * the resource name of the first one missing. Each field is final and is set once by the private
 * constructor.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemCatPawSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView imgStatic;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    @NonNull
    public final ImageView liError;

    @NonNull
    public final View liMessageState;

    @NonNull
    public final ProgressBar liProcessBar;

    /**
     * Private, so a binding can only come from bind, after every view has been checked as
     * non-null.
     */
    private CCtItemCatPawSendBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
            @NonNull ImageView imgStatic, @NonNull LottieAnimationView laLightInteraction,
            @NonNull ImageView liError, @NonNull View liMessageState,
            @NonNull ProgressBar liProcessBar) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgStatic = imgStatic;
        this.laLightInteraction = laLightInteraction;
        this.liError = liError;
        this.liMessageState = liMessageState;
        this.liProcessBar = liProcessBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemCatPawSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is neither attached nor given a parent's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemCatPawSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed here and attaching happens below, so the parent only supplies
        // layout params. A null parent with attachToParent true fails at addView with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_item_cat_paw_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemCatPawSendBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            // The checks run in this order, and that order decides which id is reported when
            // several views are missing.
            if (clickView == null) {
                break missingId;
            }

            id = R.id.img_static;
            ImageView imgStatic = ViewBindings.findChildViewById(rootView, id);
            if (imgStatic == null) {
                break missingId;
            }

            id = R.id.la_light_interaction;
            LottieAnimationView laLightInteraction = ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            id = R.id.li_error;
            ImageView liError = ViewBindings.findChildViewById(rootView, id);
            if (liError == null) {
                break missingId;
            }

            id = R.id.li_message_state;
            View liMessageState = ViewBindings.findChildViewById(rootView, id);
            if (liMessageState == null) {
                break missingId;
            }

            id = R.id.li_process_bar;
            ProgressBar liProcessBar = ViewBindings.findChildViewById(rootView, id);
            if (liProcessBar == null) {
                break missingId;
            }

            // This cast fails with ClassCastException if the root of the layout is not a
            // ConstraintLayout.
            return new CCtItemCatPawSendBinding((ConstraintLayout) rootView, clickView, imgStatic,
                    laLightInteraction, liError, liMessageState, liProcessBar);
        }
        // If click_view, img_static and la_light_interaction are found but li_error is not, id is
        // still R.id.li_error here, so the exception names that id and li_message_state and
        // li_process_bar are never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
