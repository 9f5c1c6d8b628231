/*
 * Holds typed references to the loading screen's views. bind looks up the title bar, a progress
 * bar, three text views and a TextureVideoPlayer by id, one after another. The first lookup that
 * fails ends binding with a NullPointerException naming that id; otherwise every field is
 * non-null. The root FrameLayout is also exposed as container.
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

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

public final class LCmMetaUniverseLoadingActivityBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final CommonNavigateBar titleBar;
    /** content view */
    @NonNull
    public final FrameLayout container;
    /** 下载进度条 */
    @NonNull
    public final ProgressBar progressBar;
    /** 下载 */
    @NonNull
    public final TextView download;
    /**
     * Resolved from tvLoadingDesc. The search covers only this layout's own hierarchy, so other
     * layouts reusing the id do not interfere.
     */
    @NonNull
    public final TextView loadingDesc;
    /** 下载进度 */
    @NonNull
    public final TextView percent;
    /** 视频播放器 */
    @NonNull
    public final TextureVideoPlayer player;

    /**
     * Only bind calls this, after all six lookups succeed. root and container receive the same
     * view.
     */
    private LCmMetaUniverseLoadingActivityBinding(@NonNull FrameLayout root,
                                                  @NonNull CommonNavigateBar titleBar,
                                                  @NonNull FrameLayout container,
                                                  @NonNull ProgressBar progressBar,
                                                  @NonNull TextView download, @NonNull TextView loadingDesc,
                                                  @NonNull TextView percent,
                                                  @NonNull TextureVideoPlayer player) {
        this.root = root;
        this.titleBar = titleBar;
        this.container = container;
        this.progressBar = progressBar;
        this.download = download;
        this.loadingDesc = loadingDesc;
        this.percent = percent;
        this.player = player;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static LCmMetaUniverseLoadingActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniverseLoadingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. The addView below does the
        // attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_loading_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniverseLoadingActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // Each break leaves id set to the view just looked up, so reaching the code after this
        // block always means a lookup failed.
        missingId: {
            id = R.id.cnbTitle;
            CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root itself serves as the container. It is cast only after cnbTitle has been
            // found.
            FrameLayout content = (FrameLayout) rootView;

            id = R.id.pbPercent;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvDownload;
            TextView download = ViewBindings.findChildViewById(rootView, id);
            if (download == null) {
                break missingId;
            }

            id = R.id.tvLoadingDesc;
            TextView loadingDesc = ViewBindings.findChildViewById(rootView, id);
            if (loadingDesc == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextView percent = ViewBindings.findChildViewById(rootView, id);
            if (percent == null) {
                break missingId;
            }

            // Bound from tvPlayer as a TextureVideoPlayer, so the layout must use that class or
            // the assignment fails with ClassCastException.
            id = R.id.tvPlayer;
            TextureVideoPlayer player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            return new LCmMetaUniverseLoadingActivityBinding((FrameLayout) rootView, titleBar, content,
                    progressBar, download, loadingDesc, percent, player);
        }
        // The resource name, in the form package:id/entry, tells which view the inflated layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
