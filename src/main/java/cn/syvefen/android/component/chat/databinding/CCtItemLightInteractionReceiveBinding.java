/*
 * Binds c_ct_item_light_interaction_receive, a ConstraintLayout root, to four required children: a
 * plain click view, two ImageViews and a Lottie animation view. Callers either use inflate or call
 * bind on an existing view. Both paths end in bind, which checks the children in a fixed order and
 * constructs the holder only when all four are present. The fields never change after
 * construction.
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

public final class CCtItemLightInteractionReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView backPokeImage;
    @NonNull
    public final ImageView staticImage;
    @NonNull
    public final LottieAnimationView lightInteractionView;

    /**
     * Reached only from bind, which guarantees each argument is non-null.
     */
    private CCtItemLightInteractionReceiveBinding(@NonNull ConstraintLayout rootLayout, @NonNull View clickView, @NonNull ImageView backPokeImage, @NonNull ImageView staticImage, @NonNull LottieAnimationView lightInteractionView) {
        this.rootLayout = rootLayout;
        this.clickView = clickView;
        this.backPokeImage = backPokeImage;
        this.staticImage = staticImage;
        this.lightInteractionView = lightInteractionView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemLightInteractionReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the root gets no layout params from a container and
        // is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLightInteractionReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the return value as the item root while
        // parent's layout params still apply. The manual addView then needs parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_item_light_interaction_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLightInteractionReceiveBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run click_view, img_back_poke, img_static, la_light_interaction in that order.
        // The first null stops the chain with id left at that ID, so only one missing view is
        // reported even if several are absent.
        missingId:
        {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView != null) {
                id = R.id.img_back_poke;
                ImageView backPokeImage = ViewBindings.findChildViewById(rootView, id);
                if (backPokeImage != null) {
                    id = R.id.img_static;
                    ImageView staticImage = ViewBindings.findChildViewById(rootView, id);
                    if (staticImage != null) {
                        id = R.id.la_light_interaction;
                        LottieAnimationView lightInteractionView = ViewBindings.findChildViewById(rootView, id);
                        if (lightInteractionView != null) {
                            return new CCtItemLightInteractionReceiveBinding((ConstraintLayout) rootView, clickView, backPokeImage, staticImage, lightInteractionView);
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName turns the int ID into its package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
