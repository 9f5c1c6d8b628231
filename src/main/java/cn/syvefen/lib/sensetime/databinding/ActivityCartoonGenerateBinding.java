/*
 * Gives typed access to the views of the activity_cartoon_generate layout. The inflate overloads
 * create the layout and pass its root to bind. bind checks the twelve required children in a fixed
 * order, stops at the first missing one, and throws a NullPointerException naming it. When all are
 * present, it wraps them with the root in one instance whose fields never change.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.view.TouchRollbackImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivityCartoonGenerateBinding implements ViewBinding {
    /**
     * The inflated root. Unlike the camera binding, no field other than this one refers to it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout femaleLayout;

    @NonNull
    public final FrameLayout loadingLayout;

    @NonNull
    public final FrameLayout maleLayout;

    @NonNull
    public final FrameLayout previewLayout;

    @NonNull
    public final FrameLayout strokeLayout;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView popView;

    /**
     * Filled from iv_preview, which must be a TouchRollbackImageView rather than a plain
     * ImageView, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TouchRollbackImageView previewView;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView femaleText;

    @NonNull
    public final TextView goCartoonText;

    @NonNull
    public final TextView maleText;

    /**
     * Private; bind is the only caller and passes only views it has found.
     */
    private ActivityCartoonGenerateBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout femaleLayout, @NonNull FrameLayout loadingLayout,
            @NonNull FrameLayout maleLayout, @NonNull FrameLayout previewLayout,
            @NonNull FrameLayout strokeLayout, @NonNull ImageView backView, @NonNull ImageView popView,
            @NonNull TouchRollbackImageView previewView, @NonNull LottieAnimationView loadingAnimation,
            @NonNull TextView femaleText, @NonNull TextView goCartoonText, @NonNull TextView maleText) {
        this.rootView = rootView;
        this.femaleLayout = femaleLayout;
        this.loadingLayout = loadingLayout;
        this.maleLayout = maleLayout;
        this.previewLayout = previewLayout;
        this.strokeLayout = strokeLayout;
        this.backView = backView;
        this.popView = popView;
        this.previewView = previewView;
        this.loadingAnimation = loadingAnimation;
        this.femaleText = femaleText;
        this.goCartoonText = goCartoonText;
        this.maleText = maleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCartoonGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container layout params
        // until the caller places it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCartoonGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching is
        // left to the addView call below.
        View root = inflater.inflate(R.layout.activity_cartoon_generate, parent, false);
        // A true attachToParent with a null parent fails at addView, so callers that attach must
        // supply a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCartoonGenerateBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still names the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.fl_female;
            FrameLayout femaleLayout = ViewBindings.findChildViewById(rootView, id);
            if (femaleLayout == null) {
                break missingId;
            }

            id = R.id.fl_loading;
            FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
            if (loadingLayout == null) {
                break missingId;
            }

            id = R.id.fl_male;
            FrameLayout maleLayout = ViewBindings.findChildViewById(rootView, id);
            if (maleLayout == null) {
                break missingId;
            }

            id = R.id.fl_preview;
            FrameLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.fl_stroke;
            FrameLayout strokeLayout = ViewBindings.findChildViewById(rootView, id);
            if (strokeLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.iv_pop;
            ImageView popView = ViewBindings.findChildViewById(rootView, id);
            if (popView == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            TouchRollbackImageView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = R.id.lot_loading;
            LottieAnimationView loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.tv_female;
            TextView femaleText = ViewBindings.findChildViewById(rootView, id);
            if (femaleText == null) {
                break missingId;
            }

            id = R.id.tv_go_cartoon;
            TextView goCartoonText = ViewBindings.findChildViewById(rootView, id);
            if (goCartoonText == null) {
                break missingId;
            }

            id = R.id.tv_male;
            TextView maleText = ViewBindings.findChildViewById(rootView, id);
            if (maleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all lookups. A missing id is
            // therefore reported before a wrong root type would raise a ClassCastException.
            return new ActivityCartoonGenerateBinding((ConstraintLayout) rootView, femaleLayout,
                    loadingLayout, maleLayout, previewLayout, strokeLayout, backView, popView,
                    previewView, loadingAnimation, femaleText, goCartoonText, maleText);
        }
        // Converts the failing numeric id to its package:type/entry name. Only the first missing
        // view in lookup order appears, starting from fl_female; later gaps are not reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
