/*
 * Binds the views of the plaza guide layout to typed fields so callers reach them without repeated
 * lookups. A binding comes from one of two routes: inflate, which inflates the layout and then
 * calls bind, or bind on a view that is already inflated. bind looks up each required child by id
 * and builds the binding only when all nine are found. The instance then holds only the root and
 * its children; it keeps no other state and does nothing with the views itself.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

/**
 * Holds the views of l_cm_user_page_meta_guide, the plaza entry before the plaza is ready: the loading,
 * start and guide videos, the maintenance (stop) icons, and the progress with its percent, retry and guide texts.
 */
public final class LCmUserPageMetaGuideBinding implements ViewBinding {
    /**
     * Kept private and typed as FrameLayout because bind casts the root to that type; callers
     * reach it through getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextureVideoPlayer loadingAnimView;
    @NonNull
    public final TextureVideoPlayer animView;
    @NonNull
    public final TextureVideoPlayer guideAnimView;
    @NonNull
    public final MateImageView maintainAnimView;
    @NonNull
    public final MateImageView stopIconView;
    @NonNull
    public final ProgressBar loadingPb;
    @NonNull
    public final TextView loadingTv;
    @NonNull
    public final TextView retryTv;
    @NonNull
    public final TextView guideTv;

    private LCmUserPageMetaGuideBinding(@NonNull FrameLayout rootView, @NonNull TextureVideoPlayer loadingAnimView, @NonNull TextureVideoPlayer animView, @NonNull TextureVideoPlayer guideAnimView, @NonNull MateImageView maintainAnimView, @NonNull MateImageView stopIconView, @NonNull ProgressBar loadingPb, @NonNull TextView loadingTv, @NonNull TextView retryTv, @NonNull TextView guideTv) {
        this.rootView = rootView;
        this.loadingAnimView = loadingAnimView;
        this.animView = animView;
        this.guideAnimView = guideAnimView;
        this.maintainAnimView = maintainAnimView;
        this.stopIconView = stopIconView;
        this.loadingPb = loadingPb;
        this.loadingTv = loadingTv;
        this.retryTv = retryTv;
        this.guideTv = guideTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; this is the same as the three-argument form with null and false.
     */
    @NonNull
    public static LCmUserPageMetaGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so it uses the parent only to build the root's
     * layout params; attaching, when asked, is done afterwards with addView. attachToParent true
     * needs a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static LCmUserPageMetaGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.l_cm_user_page_meta_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each child is searched among the root's descendants, skipping the root itself, in the order
     * of the fields. The first one not found ends the search, so the error names just that id even
     * if others are missing too.
     */
    @NonNull
    public static LCmUserPageMetaGuideBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before every lookup so that after a break it still holds the id that
            // failed, which the code after the block turns into a name.
            id = R.id.loadingAnimView;
            TextureVideoPlayer loadingAnimView = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimView == null) {
                break missingId;
            }
            id = R.id.animView;
            TextureVideoPlayer animView = ViewBindings.findChildViewById(rootView, id);
            if (animView == null) {
                break missingId;
            }
            id = R.id.guideAnimView;
            TextureVideoPlayer guideAnimView = ViewBindings.findChildViewById(rootView, id);
            if (guideAnimView == null) {
                break missingId;
            }
            id = R.id.maintainAnimView;
            MateImageView maintainAnimView = ViewBindings.findChildViewById(rootView, id);
            if (maintainAnimView == null) {
                break missingId;
            }
            id = R.id.stopIconView;
            MateImageView stopIconView = ViewBindings.findChildViewById(rootView, id);
            if (stopIconView == null) {
                break missingId;
            }
            id = R.id.loadingPb;
            ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
            if (loadingPb == null) {
                break missingId;
            }
            id = R.id.loadingTv;
            TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
            if (loadingTv == null) {
                break missingId;
            }
            id = R.id.retryTv;
            TextView retryTv = ViewBindings.findChildViewById(rootView, id);
            if (retryTv == null) {
                break missingId;
            }
            id = R.id.guideTv;
            TextView guideTv = ViewBindings.findChildViewById(rootView, id);
            if (guideTv == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a FrameLayout, e.g. when
            // bind is called on a view from another layout.
            return new LCmUserPageMetaGuideBinding((FrameLayout) rootView, loadingAnimView, animView, guideAnimView, maintainAnimView, stopIconView, loadingPb, loadingTv, retryTv, guideTv);
        }
        // getResourceName gives the full resource name in package:type/entry form, so the message
        // shows which layout entry is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
