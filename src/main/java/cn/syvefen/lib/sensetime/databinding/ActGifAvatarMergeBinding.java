/*
 * Wraps an inflated act_gif_avatar_merge tree in typed fields so the page can reach its views
 * without repeated lookups. A binding comes from inflate, which inflates the layout and hands the
 * root to bind, or from bind called directly on an existing root. The private constructor looks up
 * each view once and stores whatever the lookup returns. bind then checks every field in
 * declaration order, so a binding that leaves bind holds only non-null views.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of act_gif_avatar_merge, the GIF avatar merge page: the top picture and merge animation, the three slots, the merge button, the required and optional lists with their empty states (each with a way to the avatar market), back, share and rules.
 */
public final class ActGifAvatarMergeBinding implements ViewBinding {
    /**
     * The constructor casts the given view to this type, so a root that is not a ConstraintLayout
     * fails with ClassCastException before any check in bind runs.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final MateImageView ivBg;
    @NonNull
    public final MateImageView ivTopSample;
    @NonNull
    public final LottieAnimationView lavMerging;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FrameLayout flNull;
    @NonNull
    public final TextView tvMerge;
    @NonNull
    public final RecyclerView rvMust;
    @NonNull
    public final RecyclerView rvNotMust;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivShare;
    @NonNull
    public final TextView tvRule;
    @NonNull
    public final MateImageView ivHole1;
    @NonNull
    public final MateImageView ivHole2;
    @NonNull
    public final MateImageView ivHole3;
    @NonNull
    public final TextView tvMustMarket;
    @NonNull
    public final TextView tvNotMustMarket;
    @NonNull
    public final TextView tvNullMarket;

    /**
     * Stores the findChildViewById results without checking them, so right after this constructor
     * a field marked NonNull may still be null. It is private, and bind is the only code here that
     * calls it, running the null checks straight after.
     */
    private ActGifAvatarMergeBinding(@NonNull View rootView) {
        this.rootView = (ConstraintLayout) rootView;
        // Each lookup searches the root's descendants by id. A view whose id is absent from the
        // layout comes back null here and is reported later by bind.
        this.ivBg = ViewBindings.findChildViewById(rootView, R.id.ivBg);
        this.ivTopSample = ViewBindings.findChildViewById(rootView, R.id.ivTopSample);
        this.lavMerging = ViewBindings.findChildViewById(rootView, R.id.lavMerging);
        this.scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
        this.flNull = ViewBindings.findChildViewById(rootView, R.id.flNull);
        this.tvMerge = ViewBindings.findChildViewById(rootView, R.id.tvMerge);
        this.rvMust = ViewBindings.findChildViewById(rootView, R.id.rvMust);
        this.rvNotMust = ViewBindings.findChildViewById(rootView, R.id.rvNotMust);
        this.ivBack = ViewBindings.findChildViewById(rootView, R.id.ivBack);
        this.ivShare = ViewBindings.findChildViewById(rootView, R.id.ivShare);
        this.tvRule = ViewBindings.findChildViewById(rootView, R.id.tvRule);
        this.ivHole1 = ViewBindings.findChildViewById(rootView, R.id.ivHole1);
        this.ivHole2 = ViewBindings.findChildViewById(rootView, R.id.ivHole2);
        this.ivHole3 = ViewBindings.findChildViewById(rootView, R.id.ivHole3);
        this.tvMustMarket = ViewBindings.findChildViewById(rootView, R.id.tvMustMarket);
        this.tvNotMustMarket = ViewBindings.findChildViewById(rootView, R.id.tvNotMustMarket);
        this.tvNullMarket = ViewBindings.findChildViewById(rootView, R.id.tvNullMarket);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActGifAvatarMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false even when the caller asks to attach, so parent only
        // supplies layout params. The view is added by hand below, so bind always receives the
        // layout's own root rather than parent.
        View root = inflater.inflate(R.layout.act_gif_avatar_merge, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActGifAvatarMergeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_ attributes get no container to produce layout
        // params, and the caller must attach the root itself.
        return inflate(inflater, null, false);
    }

    /** Throws when a view of the layout is missing, naming it. */
    @NonNull
    public static ActGifAvatarMergeBinding bind(@NonNull View rootView) {
        // The binding is built first and checked afterwards, so all lookups run even when the
        // first view is missing. The checks go top to bottom, so the exception names the first
        // missing field: with tvRule and ivHole2 both absent, the message ends in tvRule.
        ActGifAvatarMergeBinding binding = new ActGifAvatarMergeBinding(rootView);
        if (binding.ivBg == null) {
            // The message uses the literal field name rather than looking the id up in Resources,
            // so building it needs no resource access.
            throw new NullPointerException("Missing required view with ID: ivBg");
        }
        if (binding.ivTopSample == null) {
            throw new NullPointerException("Missing required view with ID: ivTopSample");
        }
        if (binding.lavMerging == null) {
            throw new NullPointerException("Missing required view with ID: lavMerging");
        }
        if (binding.scrollView == null) {
            throw new NullPointerException("Missing required view with ID: scrollView");
        }
        if (binding.flNull == null) {
            throw new NullPointerException("Missing required view with ID: flNull");
        }
        if (binding.tvMerge == null) {
            throw new NullPointerException("Missing required view with ID: tvMerge");
        }
        if (binding.rvMust == null) {
            throw new NullPointerException("Missing required view with ID: rvMust");
        }
        if (binding.rvNotMust == null) {
            throw new NullPointerException("Missing required view with ID: rvNotMust");
        }
        if (binding.ivBack == null) {
            throw new NullPointerException("Missing required view with ID: ivBack");
        }
        if (binding.ivShare == null) {
            throw new NullPointerException("Missing required view with ID: ivShare");
        }
        if (binding.tvRule == null) {
            throw new NullPointerException("Missing required view with ID: tvRule");
        }
        if (binding.ivHole1 == null) {
            throw new NullPointerException("Missing required view with ID: ivHole1");
        }
        if (binding.ivHole2 == null) {
            throw new NullPointerException("Missing required view with ID: ivHole2");
        }
        if (binding.ivHole3 == null) {
            throw new NullPointerException("Missing required view with ID: ivHole3");
        }
        if (binding.tvMustMarket == null) {
            throw new NullPointerException("Missing required view with ID: tvMustMarket");
        }
        if (binding.tvNotMustMarket == null) {
            throw new NullPointerException("Missing required view with ID: tvNotMustMarket");
        }
        if (binding.tvNullMarket == null) {
            throw new NullPointerException("Missing required view with ID: tvNullMarket");
        }
        // Reached only when all seventeen checks pass.
        return binding;
    }
}
