/*
 * Binds c_ct_item_light_interaction_send, a ConstraintLayout root, to six required children: a
 * click view, a static image, a Lottie animation view, and an error image, state view and progress
 * bar under li_ IDs. inflate produces the root view and hands it to bind. bind checks the six IDs
 * in a fixed nested order and builds the holder only when every one resolves; otherwise it throws
 * NullPointerException naming the first missing ID.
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

public final class CCtItemLightInteractionSendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View clickView;
    @NonNull
    public final ImageView staticImage;
    @NonNull
    public final LottieAnimationView lightInteractionView;
    @NonNull
    public final ImageView errorImage;
    /**
     * Plain View like clickView, so callers that need a subtype must cast.
     */
    @NonNull
    public final View messageStateView;
    @NonNull
    public final ProgressBar processBar;

    /**
     * Argument order matches the lookup order in bind, with the root first.
     */
    private CCtItemLightInteractionSendBinding(@NonNull ConstraintLayout rootLayout, @NonNull View clickView, @NonNull ImageView staticImage, @NonNull LottieAnimationView lightInteractionView, @NonNull ImageView errorImage, @NonNull View messageStateView, @NonNull ProgressBar processBar) {
        this.rootLayout = rootLayout;
        this.clickView = clickView;
        this.staticImage = staticImage;
        this.lightInteractionView = lightInteractionView;
        this.errorImage = errorImage;
        this.messageStateView = messageStateView;
        this.processBar = processBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemLightInteractionSendBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is standalone.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemLightInteractionSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the item's own root for bind to search. When
        // attachToParent is true the root is added afterwards, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_item_light_interaction_send, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemLightInteractionSendBinding bind(@NonNull View rootView) {
        int id;
        // The chain is six levels deep. For example, if click_view, img_static and
        // la_light_interaction resolve but li_error does not, id is R.id.li_error at the break and
        // li_message_state and li_process_bar are never looked up.
        missingId:
        {
            id = R.id.click_view;
            View clickView = ViewBindings.findChildViewById(rootView, id);
            if (clickView != null) {
                id = R.id.img_static;
                ImageView staticImage = ViewBindings.findChildViewById(rootView, id);
                if (staticImage != null) {
                    id = R.id.la_light_interaction;
                    LottieAnimationView lightInteractionView = ViewBindings.findChildViewById(rootView, id);
                    if (lightInteractionView != null) {
                        id = R.id.li_error;
                        ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
                        if (errorImage != null) {
                            id = R.id.li_message_state;
                            View messageStateView = ViewBindings.findChildViewById(rootView, id);
                            if (messageStateView != null) {
                                id = R.id.li_process_bar;
                                ProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
                                if (processBar != null) {
                                    // The cast throws ClassCastException when the inflated root is
                                    // not a ConstraintLayout.
                                    return new CCtItemLightInteractionSendBinding((ConstraintLayout) rootView, clickView, staticImage, lightInteractionView, errorImage, messageStateView, processBar);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Only reached via the break, since every success path returns inside the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
