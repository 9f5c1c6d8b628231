/*
 * Binds the clapping-head receive item layout to typed references. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up the back-poke image and the Lottie
 * animation view by id and wraps them with the ConstraintLayout root. The lookup order decides
 * which id is reported when a view is absent, and a root of another type fails the cast.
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

public final class CCtItemClappingHeadReceiveBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgBackPoke;
    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemClappingHeadReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBackPoke, @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.imgBackPoke = imgBackPoke;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemClappingHeadReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no layout params from a container and stays
        // detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemClappingHeadReceiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the item root rather than the parent, so bind always
        // gets the item view; attaching then happens by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_clapping_head_receive, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemClappingHeadReceiveBinding bind(@NonNull View rootView) {
            int id;
            // A failed lookup breaks out with id still holding the id just tried, so the message
            // names the first missing view. For example, if img_back_poke is found but
            // la_light_interaction is not, it reports la_light_interaction.
            missingId: {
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

                    return new CCtItemClappingHeadReceiveBinding((ConstraintLayout) rootView, imgBackPoke,
                        laLightInteraction);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
}
