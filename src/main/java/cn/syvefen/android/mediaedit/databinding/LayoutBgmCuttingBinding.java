/*
 * Wraps the layout_bgm_cutting layout: a CoordinatorLayout root containing a bgmVideoSeekBar of
 * type OnlyDragSeekBar, a bgmWave of type BooheeRuler, confirmCutting and exitCutting images,
 * startTime and endTime text views and a peekLayout ConstraintLayout. The inflate overloads build
 * the tree and pass it to bind, which resolves the seven children once so later code uses fields
 * instead of lookups. A missing child stops binding with a NullPointerException naming it.
 */
package cn.syvefen.android.mediaedit.databinding;

import cn.syvefen.android.mediaedit.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.views.OnlyDragSeekBar;
import cn.syvefen.android.mediaedit.views.bgm.BooheeRuler;

public final class LayoutBgmCuttingBinding implements ViewBinding {
    /**
     * Root returned by getRoot, already typed as CoordinatorLayout so callers need no cast.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final OnlyDragSeekBar bgmVideoSeekBar;

    @NonNull
    public final BooheeRuler bgmWave;

    @NonNull
    public final ImageView confirmCutting;

    @NonNull
    public final TextView endTime;

    @NonNull
    public final ImageView exitCutting;

    @NonNull
    public final ConstraintLayout peekLayout;

    @NonNull
    public final TextView startTime;

    private LayoutBgmCuttingBinding(@NonNull CoordinatorLayout rootView,
            @NonNull OnlyDragSeekBar bgmVideoSeekBar, @NonNull BooheeRuler bgmWave,
            @NonNull ImageView confirmCutting, @NonNull TextView endTime,
            @NonNull ImageView exitCutting, @NonNull ConstraintLayout peekLayout,
            @NonNull TextView startTime) {
        this.rootView = rootView;
        this.bgmVideoSeekBar = bgmVideoSeekBar;
        this.bgmWave = bgmWave;
        this.confirmCutting = confirmCutting;
        this.endTime = endTime;
        this.exitCutting = exitCutting;
        this.peekLayout = peekLayout;
        this.startTime = startTime;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBgmCuttingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBgmCuttingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so parent only lends layout params to the root; the explicit
        // addView below runs only when asked and requires parent to be non-null.
        View root = inflater.inflate(R.layout.layout_bgm_cutting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBgmCuttingBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so it is still in scope on the error path after
        // a break.
        int id;
        missingId: {
            // Lookups go in a fixed order, bgmVideoSeekBar first and startTime last; id changes
            // only after the previous view was found, so the first missing one is reported.
            id = R.id.bgmVideoSeekBar;
            OnlyDragSeekBar bgmVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (bgmVideoSeekBar == null) {
                break missingId;
            }

            id = R.id.bgmWave;
            BooheeRuler bgmWave = ViewBindings.findChildViewById(rootView, id);
            if (bgmWave == null) {
                break missingId;
            }

            id = R.id.confirmCutting;
            ImageView confirmCutting = ViewBindings.findChildViewById(rootView, id);
            if (confirmCutting == null) {
                break missingId;
            }

            // For instance, if endTime and startTime are both absent, the break fires here with id
            // equal to R.id.endTime, and startTime is never checked.
            id = R.id.endTime;
            TextView endTime = ViewBindings.findChildViewById(rootView, id);
            if (endTime == null) {
                break missingId;
            }

            id = R.id.exitCutting;
            ImageView exitCutting = ViewBindings.findChildViewById(rootView, id);
            if (exitCutting == null) {
                break missingId;
            }

            id = R.id.peekLayout;
            ConstraintLayout peekLayout = ViewBindings.findChildViewById(rootView, id);
            if (peekLayout == null) {
                break missingId;
            }

            id = R.id.startTime;
            TextView startTime = ViewBindings.findChildViewById(rootView, id);
            if (startTime == null) {
                break missingId;
            }

            // Reached only when all seven views were found; the cast throws ClassCastException if
            // the layout root is not a CoordinatorLayout.
            return new LayoutBgmCuttingBinding((CoordinatorLayout) rootView, bgmVideoSeekBar,
                    bgmWave, confirmCutting, endTime, exitCutting, peekLayout, startTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
