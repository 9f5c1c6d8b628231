/*
 * Gives typed access to the views of a bottom block layout built from one layout resource. inflate
 * produces the view tree and hands its root to bind. bind looks up ten required children one after
 * another and constructs the binding only when every lookup succeeds. The root view is exposed
 * twice, through getRoot and through the container field. All references are final and set once in
 * the private constructor.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Cannot be constructed directly; bind is the only path that creates an instance.
 */
public final class CVpLayoutSoulHouseBottomBlockBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout btnContainer;

    /**
     * Same object as rootView, because bind passes the root for both constructor parameters.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final FrameLayout flGift;

    @NonNull
    public final ShapeableImageView ivGift;

    @NonNull
    public final ImageView ivGiftLottie;

    @NonNull
    public final ImageView ivMic;

    @NonNull
    public final ImageView ivPlayFunc;

    @NonNull
    public final ImageView ivSoundEffect;

    @NonNull
    public final ImageView ivUpSeat;

    @NonNull
    public final TextView tvChat;

    @NonNull
    public final TextView tvDoubleBuffTip;

    /**
     * Parameter order differs from field declaration order: container comes before btnContainer
     * here, so callers must follow this signature, not the field list.
     */
    private CVpLayoutSoulHouseBottomBlockBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull LinearLayout btnContainer, @NonNull FrameLayout flGift, @NonNull ShapeableImageView ivGift, @NonNull ImageView ivGiftLottie, @NonNull ImageView ivMic, @NonNull ImageView ivPlayFunc, @NonNull ImageView ivSoundEffect, @NonNull ImageView ivUpSeat, @NonNull TextView tvChat, @NonNull TextView tvDoubleBuffTip) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.container = container;
        this.flGift = flGift;
        this.ivGift = ivGift;
        this.ivGiftLottie = ivGiftLottie;
        this.ivMic = ivMic;
        this.ivPlayFunc = ivPlayFunc;
        this.ivSoundEffect = ivSoundEffect;
        this.ivUpSeat = ivUpSeat;
        this.tvChat = tvChat;
        this.tvDoubleBuffTip = tvDoubleBuffTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpLayoutSoulHouseBottomBlockBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root has no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutSoulHouseBottomBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so layout params resolve; attaching happens below through
        // addView, which throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.c_vp_layout_soul_house_bottom_block, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutSoulHouseBottomBlockBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with a missing-view error.
        ConstraintLayout container = (ConstraintLayout) rootView;
        // holds the id of the last looked-up child, reported if it is missing
        int id = R.id.btnContainer;
        // Children are looked up beneath rootView in the order below; a null at any step skips all
        // remaining lookups and drops to the throw.
        LinearLayout btnContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (btnContainer != null) {
            id = R.id.flGift;
            FrameLayout flGift = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flGift != null) {
                id = R.id.ivGift;
                // Each cast assumes the layout declares this id on a view of a compatible class; a
                // different class fails here with ClassCastException.
                ShapeableImageView ivGift = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivGift != null) {
                    id = R.id.ivGiftLottie;
                    ImageView ivGiftLottie = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivGiftLottie != null) {
                        id = R.id.ivMic;
                        ImageView ivMic = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivMic != null) {
                            id = R.id.ivPlayFunc;
                            ImageView ivPlayFunc = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivPlayFunc != null) {
                                id = R.id.ivSoundEffect;
                                ImageView ivSoundEffect = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivSoundEffect != null) {
                                    id = R.id.ivUpSeat;
                                    ImageView ivUpSeat = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivUpSeat != null) {
                                        id = R.id.tvChat;
                                        TextView tvChat = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvChat != null) {
                                            id = R.id.tvDoubleBuffTip;
                                            TextView tvDoubleBuffTip = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvDoubleBuffTip != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views.
                                                return new CVpLayoutSoulHouseBottomBlockBinding(container, container, btnContainer, flGift, ivGift, ivGiftLottie, ivMic, ivPlayFunc, ivSoundEffect, ivUpSeat, tvChat, tvDoubleBuffTip);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if ivSoundEffect is missing, id was last set to R.id.ivSoundEffect, so the
        // message shows that resource name, and ivUpSeat, tvChat and tvDoubleBuffTip are never
        // looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
