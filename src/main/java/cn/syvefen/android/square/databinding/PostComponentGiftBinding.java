/*
 * Binds the post_component_gift layout, a ConstraintLayout root, to ten final child-view fields.
 * The children are four ImageViews, three LinearLayouts, a PostGiftView and two TextViews. Both
 * inflate overloads create the view tree and hand it to bind. bind searches for each child by ID
 * in a fixed order and constructs the binding only when all ten are present. The fields are never
 * reassigned, so they stay tied to the views found at bind time.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.ui.PostGiftView;
import cn.syvefen.android.square.R;

public final class PostComponentGiftBinding implements ViewBinding {

    /**
     * Root returned by getRoot. bind requires it to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLocation;

    @NonNull
    public final ImageView ivChatOther;

    @NonNull
    public final ImageView ivLoAr;

    @NonNull
    public final ImageView ivOtherAction;

    @NonNull
    public final LinearLayout llChatOther;

    @NonNull
    public final LinearLayout llPosition;

    @NonNull
    public final LinearLayout llPostGift;

    /**
     * Typed as PostGiftView, so the view with ID postGiftView must be assignable to that class or
     * the assignment in bind fails.
     */
    @NonNull
    public final PostGiftView postGiftView;

    @NonNull
    public final TextView tvChatOther;

    @NonNull
    public final TextView tvLocation;

    /**
     * Private, so bindings are only built by bind once every child lookup has returned non-null.
     */
    private PostComponentGiftBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLocation,
                                     @NonNull ImageView ivChatOther, @NonNull ImageView ivLoAr,
                                     @NonNull ImageView ivOtherAction, @NonNull LinearLayout llChatOther,
                                     @NonNull LinearLayout llPosition, @NonNull LinearLayout llPostGift,
                                     @NonNull PostGiftView postGiftView, @NonNull TextView tvChatOther,
                                     @NonNull TextView tvLocation) {
        this.rootView = rootView;
        this.imgLocation = imgLocation;
        this.ivChatOther = ivChatOther;
        this.ivLoAr = ivLoAr;
        this.ivOtherAction = ivOtherAction;
        this.llChatOther = llChatOther;
        this.llPosition = llPosition;
        this.llPostGift = llPostGift;
        this.postGiftView = postGiftView;
        this.tvChatOther = tvChatOther;
        this.tvLocation = tvLocation;
    }

    /**
     * Returns the ConstraintLayout the binding was built on. After a detached inflate, the caller
     * must add it to a parent to show it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root has no parent layout params until it is added somewhere.
     */
    @NonNull
    public static PostComponentGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to resolve layout params. attachToRoot false makes inflate
        // return the ConstraintLayout root, which bind needs.
        View root = inflater.inflate(R.layout.post_component_gift, parent, false);
        // A null parent with attachToParent true fails here, as addView is invoked on the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing child ID. Throws ClassCastException if
     * rootView is not a ConstraintLayout.
     */
    @NonNull
    public static PostComponentGiftBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run top to bottom and break at the first miss with id still holding that ID. For
        // example, if only tv_location is absent, nine lookups succeed, the tenth breaks, and the
        // message names tv_location.
        missingId: {
            id = R.id.img_location;
            ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
            if (imgLocation == null) {
                break missingId;
            }

            id = R.id.iv_chat_other;
            ImageView ivChatOther = ViewBindings.findChildViewById(rootView, id);
            if (ivChatOther == null) {
                break missingId;
            }

            id = R.id.iv_lo_ar;
            ImageView ivLoAr = ViewBindings.findChildViewById(rootView, id);
            if (ivLoAr == null) {
                break missingId;
            }

            id = R.id.ivOtherAction;
            ImageView ivOtherAction = ViewBindings.findChildViewById(rootView, id);
            if (ivOtherAction == null) {
                break missingId;
            }

            id = R.id.ll_chat_other;
            LinearLayout llChatOther = ViewBindings.findChildViewById(rootView, id);
            if (llChatOther == null) {
                break missingId;
            }

            id = R.id.ll_position;
            LinearLayout llPosition = ViewBindings.findChildViewById(rootView, id);
            if (llPosition == null) {
                break missingId;
            }

            id = R.id.ll_post_gift;
            LinearLayout llPostGift = ViewBindings.findChildViewById(rootView, id);
            if (llPostGift == null) {
                break missingId;
            }

            id = R.id.postGiftView;
            PostGiftView postGiftView = ViewBindings.findChildViewById(rootView, id);
            if (postGiftView == null) {
                break missingId;
            }

            id = R.id.tv_chat_other;
            TextView tvChatOther = ViewBindings.findChildViewById(rootView, id);
            if (tvChatOther == null) {
                break missingId;
            }

            id = R.id.tv_location;
            TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
            if (tvLocation == null) {
                break missingId;
            }

            return new PostComponentGiftBinding((ConstraintLayout) rootView, imgLocation, ivChatOther,
                    ivLoAr, ivOtherAction, llChatOther, llPosition, llPostGift, postGiftView,
                    tvChatOther, tvLocation);
        }
        // getResourceName converts the failing ID into its package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
