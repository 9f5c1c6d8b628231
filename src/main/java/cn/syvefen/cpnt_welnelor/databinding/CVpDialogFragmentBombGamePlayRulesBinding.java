/*
 * Binds the bomb game rules dialog layout: a FrameLayout root holding a MateImageView for the
 * rules and a close view. bind requires both children before it constructs the binding, and both
 * inflate overloads end in bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogFragmentBombGamePlayRulesBinding implements ViewBinding {
    @NonNull
    public final MateImageView imgBombPlayRules;
    /**
     * Typed as a plain View, so callers get only View methods unless they cast.
     */
    @NonNull
    public final View imgClose;
    @NonNull
    private final FrameLayout rootView;

    private CVpDialogFragmentBombGamePlayRulesBinding(@NonNull FrameLayout rootView, @NonNull MateImageView imgBombPlayRules, @NonNull View imgClose) {
        this.rootView = rootView;
        this.imgBombPlayRules = imgBombPlayRules;
        this.imgClose = imgClose;
    }

    @NonNull
    public static CVpDialogFragmentBombGamePlayRulesBinding bind(@NonNull View rootView) {
        // The lookups run imgBombPlayRules then imgClose. If both are missing, only
        // imgBombPlayRules is reported, because the first failed lookup ends the search.
        int id = R.id.imgBombPlayRules;
        missingView: {
            MateImageView imgBombPlayRulesMateImageView = ViewBindings.findChildViewById(rootView, id);
            if (imgBombPlayRulesMateImageView == null) {
                break missingView;
            }
            id = R.id.imgClose;
            View imgCloseView = ViewBindings.findChildViewById(rootView, id);
            if (imgCloseView == null) {
                break missingView;
            }
            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new CVpDialogFragmentBombGamePlayRulesBinding((FrameLayout) rootView, imgBombPlayRulesMateImageView, imgCloseView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogFragmentBombGamePlayRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogFragmentBombGamePlayRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so a true attachToParent needs a non-null parent for
        // addView.
        View root = inflater.inflate(R.layout.c_vp_dialog_fragment_bomb_game_play_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
