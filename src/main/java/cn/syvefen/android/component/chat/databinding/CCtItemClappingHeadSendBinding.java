/*
 * Inflates the clapping-head send item layout and binds its single Lottie animation view to a
 * typed field, exposing the ConstraintLayout root through getRoot. Both inflate overloads end in
 * bind, which does the id lookup and throws, naming the id, when the view is absent.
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

public final class CCtItemClappingHeadSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LottieAnimationView laLightInteraction;

    private CCtItemClappingHeadSendBinding(@NonNull ConstraintLayout rootView,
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
    public static CCtItemClappingHeadSendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemClappingHeadSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only to size layout params here. Attaching during inflation would
        // return the parent instead of the item root, so addView is called afterwards.
        View root = inflater.inflate(R.layout.c_ct_item_clapping_head_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemClappingHeadSendBinding bind(@NonNull View rootView) {
        int id;
        // One lookup guards this block, so the only id the throw can report is
        // la_light_interaction.
        missingId: {
            id = R.id.la_light_interaction;
            LottieAnimationView laLightInteraction = ViewBindings.findChildViewById(rootView, id);
            if (laLightInteraction == null) {
                break missingId;
            }

            return new CCtItemClappingHeadSendBinding((ConstraintLayout) rootView, laLightInteraction);
        }
        // getResourceName turns the integer id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
