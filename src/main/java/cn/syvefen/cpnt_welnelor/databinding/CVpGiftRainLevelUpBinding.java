/*
 * Binds a level-up overlay: a text and a Lottie animation inside a ConstraintLayout root.
 * Inflation produces the tree, attaches it if asked, and passes it to bind, which looks up the two
 * children. The binding exposes the root twice, through getRoot and as levelUpLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpGiftRainLevelUpBinding implements ViewBinding {
    /**
     * This refers to the same view as rootView, because bind passes the root for both.
     */
    @NonNull
    public final ConstraintLayout levelUpLayout;
    @NonNull
    public final TextView levelUpText;
    @NonNull
    public final LottieAnimationView lottieLevelUp;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpGiftRainLevelUpBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout levelUpLayoutView, @NonNull TextView textView, @NonNull LottieAnimationView lottieAnimationView) {
        this.rootView = constraintLayout;
        this.levelUpLayout = levelUpLayoutView;
        this.levelUpText = textView;
        this.lottieLevelUp = lottieAnimationView;
    }

    @NonNull
    public static CVpGiftRainLevelUpBinding bind(@NonNull View view) {
        // The cast runs before any lookup. A root of another type throws ClassCastException even
        // when both children exist.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Lookups go text first, then animation, and id follows them, so the exception names
        // whichever is missing first.
        int id = R.id.level_up_text;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.lottie_level_up;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView != null) {
                return new CVpGiftRainLevelUpBinding(constraintLayout, constraintLayout, textView, lottieAnimationView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGiftRainLevelUpBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root's layout attributes are not resolved and nothing attaches the
        // view.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpGiftRainLevelUpBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only shapes layout parameters; attaching is decided
        // by the flag below.
        View view = layoutInflater.inflate(R.layout.c_vp_gift_rain_level_up, viewGroup, false);
        // A true flag requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
