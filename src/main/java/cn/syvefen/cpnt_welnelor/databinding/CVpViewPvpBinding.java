/*
 * Maps the c_vp_view_pvp layout onto fields: two ConstraintLayout containers, a RoundImageView, an
 * ImageView and four TextViews. The layout's contents are inflated into a given parent, and bind
 * then searches that parent, so the parent becomes the binding's root. An instance exists only
 * when bind has found all eight views. A missing view ends the call with a NullPointerException
 * that names its resource ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpViewPvpBinding implements ViewBinding {
    /**
     * Holds the parent passed to inflate, or whatever view was given to bind. It stays a plain
     * View because bind does no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ConstraintLayout cardContainer;

    @NonNull
    public final ConstraintLayout floatContainer;

    @NonNull
    public final RoundImageView ivBg;

    @NonNull
    public final ImageView ivPvpSetting;

    @NonNull
    public final TextView tvExit;

    @NonNull
    public final TextView tvPvpTitle;

    @NonNull
    public final TextView tvStageButton;

    @NonNull
    public final TextView tvStatePrompt;

    /**
     * Private and reached only from bind, which guarantees every argument is non-null.
     */
    private CVpViewPvpBinding(@NonNull View rootView, @NonNull ConstraintLayout cardContainer,
            @NonNull ConstraintLayout floatContainer, @NonNull RoundImageView ivBg,
            @NonNull ImageView ivPvpSetting, @NonNull TextView tvExit, @NonNull TextView tvPvpTitle,
            @NonNull TextView tvStageButton, @NonNull TextView tvStatePrompt) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.floatContainer = floatContainer;
        this.ivBg = ivBg;
        this.ivPvpSetting = ivPvpSetting;
        this.tvExit = tvExit;
        this.tvPvpTitle = tvPvpTitle;
        this.tvStageButton = tvStageButton;
        this.tvStatePrompt = tvStatePrompt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The binding's root is always the supplied parent, so there is no overload without one.
     */
    @NonNull
    public static CVpViewPvpBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // @NonNull is not checked at run time, so this explicit test is what stops a null parent
        // before inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate overload attaches to parent, so the new views end up as descendants of
        // parent and can be found from it by bind.
        inflater.inflate(R.layout.c_vp_view_pvp, parent);
        return bind(parent);
    }

    @NonNull
    public static CVpViewPvpBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        missingId: {
            // The search order matches field order. If cardContainer is present but floatContainer
            // is not, the block exits with id equal to R.id.floatContainer.
            id = R.id.cardContainer;
            ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.floatContainer;
            ConstraintLayout floatContainer = ViewBindings.findChildViewById(rootView, id);
            if (floatContainer == null) {
                break missingId;
            }

            id = R.id.ivBg;
            RoundImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.ivPvpSetting;
            ImageView ivPvpSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivPvpSetting == null) {
                break missingId;
            }

            id = R.id.tvExit;
            TextView tvExit = ViewBindings.findChildViewById(rootView, id);
            if (tvExit == null) {
                break missingId;
            }

            id = R.id.tvPvpTitle;
            TextView tvPvpTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPvpTitle == null) {
                break missingId;
            }

            id = R.id.tvStageButton;
            TextView tvStageButton = ViewBindings.findChildViewById(rootView, id);
            if (tvStageButton == null) {
                break missingId;
            }

            id = R.id.tvStatePrompt;
            TextView tvStatePrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvStatePrompt == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded, so no field of the new instance is null.
            return new CVpViewPvpBinding(rootView, cardContainer, floatContainer, ivBg, ivPvpSetting,
                    tvExit, tvPvpTitle, tvStageButton, tvStatePrompt);
        }
        // Converts the leftover id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
