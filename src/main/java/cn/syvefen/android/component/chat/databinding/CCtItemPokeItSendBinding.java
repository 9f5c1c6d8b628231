/*
 * Binds the sent poke-it chat item layout, whose ConstraintLayout root holds one Lottie animation
 * view. inflate loads the layout and calls bind, which finds that single child by id and wraps it
 * with the root. If it is absent, bind throws a NullPointerException naming the id.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemPokeItSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemPokeItSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull LottieAnimationView laLightInteraction) {
        this.rootView = rootView;
        this.laLightInteraction = laLightInteraction;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemPokeItSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemPokeItSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView separately means the parent only supplies
        // LayoutParams here; a true flag with a null parent would fail in addView.
        View root = inflater.inflate(R.layout.c_ct_item_poke_it_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemPokeItSendBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view so a missing one can be reported by name.
        int id;
        // With one lookup, the labelled block has only one way out besides the return: the missing
        // animation view.
        missingId: {
            id = R.id.la_light_interaction;
            // findChildViewById looks below the root, so this id must sit on a child of the
            // ConstraintLayout, not on the root itself.
            LottieAnimationView laLightInteraction = ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a non-ConstraintLayout root
            // surfaces as a ClassCastException at this point.
            return new CCtItemPokeItSendBinding((ConstraintLayout) rootView, laLightInteraction);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
