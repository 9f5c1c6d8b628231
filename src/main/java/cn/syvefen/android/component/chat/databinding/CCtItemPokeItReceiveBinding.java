/*
 * Binds the received poke-it chat item layout to its three child views under a ConstraintLayout
 * root. inflate loads the layout and calls bind, which finds each child by id in a fixed order and
 * builds the binding only when all of them are present; otherwise it throws, naming the first id
 * that was not found.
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

public final class CCtItemPokeItReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Typed as a plain View, so whatever widget the layout puts under this id is accepted without
     * a narrower cast.
     */
    @NonNull
    public final View clickView;

    @NonNull
    public final ImageView imgBackPoke;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemPokeItReceiveBinding(@NonNull ConstraintLayout rootView,
            @NonNull View clickView, @NonNull ImageView imgBackPoke,
            @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.clickView = clickView;
        this.imgBackPoke = imgBackPoke;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPokeItReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPokeItReceiveBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root receives matching LayoutParams; attaching happens
        // in the next step, and it needs a non-null parent when the flag is true.
        View root = inflater.inflate(R.layout.c_ct_item_poke_it_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPokeItReceiveBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // Lookups run in the order clickView, imgBackPoke, laLightInteraction; if several are
        // missing, only the first in that order is named in the error.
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

            id = R.id.la_light_interaction;
            LottieAnimationView laLightInteraction = ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups succeed, so a wrong root
            // type shows up as a ClassCastException here, not as a missing-id error.
            return new CCtItemPokeItReceiveBinding((ConstraintLayout) rootView, clickView,
                    imgBackPoke, laLightInteraction);
        }
        // id still holds the value from the failed lookup, and getResourceName turns it into the
        // "package:id/name" text used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
