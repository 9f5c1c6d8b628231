/*
 * Wraps the c_vp_ktv_score_view layout and binds seven child views, including a
 * LottieAnimationView and a KtvDynamicNumImageView, to public final fields. bind resolves them in
 * a fixed order, and each lookup is guarded by a null check. The binding exists only if all seven
 * are found. The first missing view ends the chain with a NullPointerException that carries that
 * view's resource name. Both inflate overloads delegate to bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.ktv.KtvDynamicNumImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpKtvScoreViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The view under R.id.flowerView must be a LottieAnimationView, or the cast in bind throws
     * ClassCastException.
     */
    @NonNull
    public final LottieAnimationView flowerView;

    /**
     * Filled from R.id.imgGrade.
     */
    @NonNull
    public final ImageView gradeImage;

    /**
     * Filled from R.id.imgScore and cast to KtvDynamicNumImageView.
     */
    @NonNull
    public final KtvDynamicNumImageView scoreImage;

    /**
     * Filled from R.id.linGrade.
     */
    @NonNull
    public final LinearLayout gradeLayout;

    @NonNull
    public final TextView gradeName;

    @NonNull
    public final TextView scoreName;

    @NonNull
    public final TextView songName;

    private CVpKtvScoreViewBinding(@NonNull ConstraintLayout rootView, @NonNull LottieAnimationView flowerView, @NonNull ImageView gradeImage, @NonNull KtvDynamicNumImageView scoreImage, @NonNull LinearLayout gradeLayout, @NonNull TextView gradeName, @NonNull TextView scoreName, @NonNull TextView songName) {
        this.rootView = rootView;
        this.flowerView = flowerView;
        this.gradeImage = gradeImage;
        this.scoreImage = scoreImage;
        this.gradeLayout = gradeLayout;
        this.gradeName = gradeName;
        this.scoreName = scoreName;
        this.songName = songName;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpKtvScoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpKtvScoreViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.c_vp_ktv_score_view, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpKtvScoreViewBinding bind(@NonNull View rootView) {
        int id = R.id.flowerView;
        LottieAnimationView flowerView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (flowerView != null) {
            id = R.id.imgGrade;
            ImageView gradeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (gradeImage != null) {
                id = R.id.imgScore;
                KtvDynamicNumImageView scoreImage = (KtvDynamicNumImageView) ViewBindings.findChildViewById(rootView, id);
                if (scoreImage != null) {
                    id = R.id.linGrade;
                    LinearLayout gradeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                    if (gradeLayout != null) {
                        id = R.id.tvGradeName;
                        TextView gradeName = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (gradeName != null) {
                            id = R.id.tvScoreName;
                            TextView scoreName = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (scoreName != null) {
                                id = R.id.tvSongName;
                                TextView songName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (songName != null) {
                                    // Requires the root view itself to be a ConstraintLayout.
                                    return new CVpKtvScoreViewBinding((ConstraintLayout) rootView, flowerView, gradeImage, scoreImage, gradeLayout, gradeName, scoreName, songName);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
