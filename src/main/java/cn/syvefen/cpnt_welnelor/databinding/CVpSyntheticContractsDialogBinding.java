/*
 * Binds the c_vp_synthetic_contracts_dialog layout, rooted at a FrameLayout, to six typed child
 * views. These are an ImageView, three TextViews, a RoundImageView and a Lottie animation view.
 * inflate loads the layout and calls bind. bind resolves the views one at a time, in the order the
 * fields are declared, and constructs the binding only when all six are found. A missing view ends
 * the chain with a NullPointerException that names its resource.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpSyntheticContractsDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final TextView desc;
    @NonNull
    public final TextView expireTime;
    @NonNull
    public final RoundImageView imageContent;
    @NonNull
    public final TextView lookBtn;
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lottieImage;
    /**
     * Returned by getRoot. bind casts the given view to FrameLayout, so any other root type throws
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Private, so instances are built only by bind after every view has been checked for null.
     */
    private CVpSyntheticContractsDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBtn, @NonNull TextView desc, @NonNull TextView expireTime, @NonNull RoundImageView imageContent, @NonNull TextView lookBtn, @NonNull com.airbnb.lottie.LottieAnimationView lottieImage) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.desc = desc;
        this.expireTime = expireTime;
        this.imageContent = imageContent;
        this.lookBtn = lookBtn;
        this.lottieImage = lottieImage;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpSyntheticContractsDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and false, giving a detached root without parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CVpSyntheticContractsDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. The attachToParent branch does that, and it
        // requires a non-null parent.
        View root = layoutInflater.inflate(R.layout.c_vp_synthetic_contracts_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSyntheticContractsDialogBinding bind(@NonNull View rootView) {
        // The resource ids use names such as close_btn while the fields use camelCase. id tracks
        // the current lookup for the error message, so if expire_time is absent, for example, the
        // exception names R.id.expire_time.
        int id = R.id.close_btn;
        ImageView closeBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeBtn != null) {
            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc != null) {
                id = R.id.expire_time;
                TextView expireTime = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (expireTime != null) {
                    id = R.id.image_content;
                    // Cast to RoundImageView, so the layout must declare that type under
                    // image_content.
                    RoundImageView imageContent = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
                    if (imageContent != null) {
                        id = R.id.look_btn;
                        TextView lookBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (lookBtn != null) {
                            id = R.id.lottieImage;
                            com.airbnb.lottie.LottieAnimationView lottieImage = (com.airbnb.lottie.LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
                            if (lottieImage != null) {
                                // Reached only after all six lookups return views.
                                return new CVpSyntheticContractsDialogBinding((FrameLayout) rootView, closeBtn, desc, expireTime, imageContent, lookBtn, lottieImage);
                            }
                        }
                    }
                }
            }
        }
        // Converts the id of the failed lookup into its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
