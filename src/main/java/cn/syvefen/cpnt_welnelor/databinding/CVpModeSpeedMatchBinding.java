/*
 * Wraps the views of the speed-match layout so callers reach them as final fields. The static
 * methods either inflate the layout or take an existing view, then find a container, a board view
 * and a match view below the root and hand them to the private constructor. Both inflate overloads
 * end in bind, so the lookup and its failure rule live in one place. getRoot returns the root view
 * cast to ConstraintLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchBoardView;
import cn.syvefen.cpnt_welnelor.alletor.match.SpeedMatchView;

public final class CVpModeSpeedMatchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout speedMatchContainer;
    @NonNull
    public final SpeedMatchBoardView speedMatchBoardView;
    @NonNull
    public final SpeedMatchView speedMatchView;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each field holds
     * a real view.
     */
    private CVpModeSpeedMatchBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout speedMatchContainer, @NonNull SpeedMatchBoardView speedMatchBoardView, @NonNull SpeedMatchView speedMatchView) {
        this.rootView = rootView;
        this.speedMatchContainer = speedMatchContainer;
        this.speedMatchBoardView = speedMatchBoardView;
        this.speedMatchView = speedMatchView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpModeSpeedMatchBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to derive layout params from, and nothing gets
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpModeSpeedMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root.
        // Attaching is left to the next step, so both outcomes share one path.
        View root = inflater.inflate(R.layout.c_vp_mode_speed_match, parent, false);
        // A true attachToParent needs a non-null parent, because the root is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpModeSpeedMatchBinding bind(@NonNull View rootView) {
        // i always holds the ID being looked up, so when a lookup returns null the exception below
        // names that view. For example, a missing board view leaves i at R.id.speedMatchBoardView.
        int i = R.id.clSpeedMatchContainer;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, i);
        if (constraintLayout != null) {
            i = R.id.speedMatchBoardView;
            SpeedMatchBoardView speedMatchBoardView = (SpeedMatchBoardView) ViewBindings.findChildViewById(rootView, i);
            if (speedMatchBoardView != null) {
                i = R.id.speedMatchView;
                SpeedMatchView speedMatchView = (SpeedMatchView) ViewBindings.findChildViewById(rootView, i);
                if (speedMatchView != null) {
                    // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
                    return new CVpModeSpeedMatchBinding((ConstraintLayout) rootView, constraintLayout, speedMatchBoardView, speedMatchView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
