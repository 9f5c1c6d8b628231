/*
 * Binds the views of the c_ct_item_cat_paw_receive layout: a ConstraintLayout root holding a click
 * view, two images and a Lottie animation view. Both inflate overloads end in bind, which can also
 * be called on a root the caller already has. bind looks up each child by id in a fixed order and
 * either returns a binding holding all four or throws, naming the first id it could not find. The
 * public fields are final, so a binding keeps pointing at the views found when it was made.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemCatPawReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView imgBackPoke;

    @NonNull
    public final ImageView imgStatic;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemCatPawReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull View clickView,
            @NonNull ImageView imgBackPoke, @NonNull ImageView imgStatic,
            @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgBackPoke = imgBackPoke;
        this.imgStatic = imgStatic;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemCatPawReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a parent and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemCatPawReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is always done separately below, so attachToParent must not be true with a
        // null parent, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.c_ct_item_cat_paw_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemCatPawReceiveBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        missingId: {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView == null) {
                break missingId;
            }

            id = R.id.img_back_poke;
            ImageView imgBackPoke = ViewBindings.findChildViewById(rootView, id);
            if (imgBackPoke == null) {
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

            // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            return new CCtItemCatPawReceiveBinding((ConstraintLayout) rootView, clickView,
                    imgBackPoke, imgStatic, laLightInteraction);
        }
        // id still holds the last id tried, so if click_view and img_back_poke are found but
        // img_static is not, the message names img_static, in the form package:id/img_static.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
