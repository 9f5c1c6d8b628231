/*
 * Connects the c_vp_view_main_guide layout to typed view references. Each inflate overload builds
 * the view tree and passes its root to bind. bind looks up six child views by id and stores them
 * in final public fields. A binding is created only when every lookup succeeds, so every field is
 * non-null once construction returns. The root must be a ConstraintLayout because bind casts it.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.view.TranslucentView;
import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpViewMainGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clCardContainer;

    @NonNull
    public final ImageView ivCard;

    @NonNull
    public final ImageView ivPeople;

    @NonNull
    public final LottieAnimationView lottieClick;

    @NonNull
    public final TranslucentView translucentView;

    @NonNull
    public final TextView tvDesc;

    private CVpViewMainGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clCardContainer, @NonNull ImageView ivCard,
            @NonNull ImageView ivPeople, @NonNull LottieAnimationView lottieClick,
            @NonNull TranslucentView translucentView, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.clCardContainer = clCardContainer;
        this.ivCard = ivCard;
        this.ivPeople = ivPeople;
        this.lottieClick = lottieClick;
        this.translucentView = translucentView;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpViewMainGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means no parent supplies layout params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpViewMainGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given, so the parent only supplies layout
        // params. Attaching is done separately below, so root is always the layout's own top view
        // and never the parent.
        View root = inflater.inflate(R.layout.c_vp_view_main_guide, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpViewMainGuideBinding bind(@NonNull View rootView) {
        // Each lookup breaks out on failure so the missing id can be reported below.
        int id;
        // id always holds the last id tried, so a failed lookup breaks here with that id still
        // set. For example, if ivCard is absent, the error names the ivCard id and the later
        // lookups are never attempted.
        missingId: {
            id = R.id.clCardContainer;
            ConstraintLayout clCardContainer = ViewBindings.findChildViewById(rootView, id);
            if (clCardContainer == null) {
                break missingId;
            }

            id = R.id.ivCard;
            ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
            if (ivCard == null) {
                break missingId;
            }

            id = R.id.ivPeople;
            ImageView ivPeople = ViewBindings.findChildViewById(rootView, id);
            if (ivPeople == null) {
                break missingId;
            }

            id = R.id.lottieClick;
            LottieAnimationView lottieClick = ViewBindings.findChildViewById(rootView, id);
            if (lottieClick == null) {
                break missingId;
            }

            id = R.id.translucentView;
            TranslucentView translucentView = ViewBindings.findChildViewById(rootView, id);
            if (translucentView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout. Any other root type throws
            // ClassCastException, but only after all six lookups have passed.
            return new CVpViewMainGuideBinding((ConstraintLayout) rootView, clCardContainer, ivCard,
                    ivPeople, lottieClick, translucentView, tvDesc);
        }
        // getResourceName turns the numeric id into a readable name, such as package:id/ivCard,
        // for the error text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
