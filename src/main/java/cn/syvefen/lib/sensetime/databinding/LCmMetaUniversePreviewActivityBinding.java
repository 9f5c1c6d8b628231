/*
 * Holds typed references to the preview screen's views under a CoordinatorLayout root. These
 * include a GL camera preview, a title bar, several panels, an avatar RecyclerView with add, edit
 * and delete controls, entry and permission layouts, and two plain views. inflate loads the layout
 * and hands its root to bind. bind checks sixteen ids in sequence and builds the instance only
 * when all are found; the first miss becomes a NullPointerException naming it. The root also fills
 * the container field.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

public final class LCmMetaUniversePreviewActivityBinding implements ViewBinding {
    /**
     * The cast in bind requires the layout's root element to be a CoordinatorLayout.
     */
    @NonNull
    private final CoordinatorLayout root;
    /**
     * Looked up first, under cameraPreview, before the title bar.
     */
    @NonNull
    public final GLTextureView cameraPreview;
    @NonNull
    public final CommonNavigateBar titleBar;
    /** content view */
    @NonNull
    public final CoordinatorLayout container;
    /** 匹配新版本面板 */
    @NonNull
    public final LinearLayout videoMatchPanelV2;
    /**
     * Bound from flPanelVideoMatch as a FrameLayout, while the V2 panel from flPanelVideoMatchV2
     * is a LinearLayout. Each field type must match the view class in the layout, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final FrameLayout videoMatchPanel;
    @NonNull
    public final TextView videoParty;
    @NonNull
    public final TextView open;
    /** 形象相关 */
    @NonNull
    public final FrameLayout avatarPanelContainer;
    @NonNull
    public final TextView edit;
    @NonNull
    public final FrameLayout videoPartyPanel;
    /**
     * Bound from ivDelete as a TextView, as edit is from ivEdit. The declared type, not the id
     * prefix, decides what the lookup is cast to.
     */
    @NonNull
    public final TextView delete;
    @NonNull
    public final RecyclerView avatarList;
    @NonNull
    public final ImageView add;
    @NonNull
    public final LinearLayout entryView;
    @NonNull
    public final LinearLayout permission;
    /**
     * A plain View from vIndicate, so only View methods are available without a further cast.
     */
    @NonNull
    public final View indicator;
    /** 遮罩层 */
    @NonNull
    public final View panelCover;

    /**
     * The parameters follow the lookup order in bind, not the field order. Several share a type:
     * three FrameLayouts, three LinearLayouts, four TextViews and two Views. Swapping two of the
     * same type in the call would still compile but bind the wrong view.
     */
    private LCmMetaUniversePreviewActivityBinding(@NonNull CoordinatorLayout root,
                                                  @NonNull GLTextureView cameraPreview,
                                                  @NonNull CommonNavigateBar titleBar,
                                                  @NonNull FrameLayout avatarPanelContainer,
                                                  @NonNull CoordinatorLayout container,
                                                  @NonNull FrameLayout videoMatchPanel, @NonNull LinearLayout videoMatchPanelV2,
                                                  @NonNull FrameLayout videoPartyPanel,
                                                  @NonNull ImageView add, @NonNull TextView delete,
                                                  @NonNull TextView edit,
                                                  @NonNull LinearLayout entryView, @NonNull LinearLayout permission,
                                                  @NonNull RecyclerView avatarList, @NonNull TextView open,
                                                  @NonNull TextView videoParty,
                                                  @NonNull View indicator, @NonNull View panelCover) {
        this.root = root;
        this.cameraPreview = cameraPreview;
        this.titleBar = titleBar;
        this.avatarPanelContainer = avatarPanelContainer;
        this.container = container;
        this.videoMatchPanel = videoMatchPanel;
        this.videoMatchPanelV2 = videoMatchPanelV2;
        this.videoPartyPanel = videoPartyPanel;
        this.add = add;
        this.delete = delete;
        this.edit = edit;
        this.entryView = entryView;
        this.permission = permission;
        this.avatarList = avatarList;
        this.open = open;
        this.videoParty = videoParty;
        this.indicator = indicator;
        this.panelCover = panelCover;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static LCmMetaUniversePreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: the root's layout attributes are dropped, and the caller attaches
        // the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaUniversePreviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached. attachToParent only triggers the addView below, which throws a
        // NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.l_cm_meta_universe_preview_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaUniversePreviewActivityBinding bind(@NonNull View rootView) {
        // id holds the view being looked up so a missing one can be named in the exception.
        int id;
        // A break skips every remaining lookup and jumps to the throw, so when several views are
        // absent only the earliest in this sequence is reported.
        missingId: {
            id = R.id.cameraPreview;
            GLTextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.cnbTitle;
            CommonNavigateBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.flAvatarPanel;
            FrameLayout avatarPanelContainer = ViewBindings.findChildViewById(rootView, id);
            if (avatarPanelContainer == null) {
                break missingId;
            }

            // Cast after three lookups succeed, so a root that is not a CoordinatorLayout raises
            // ClassCastException here only if cameraPreview, cnbTitle and flAvatarPanel all exist.
            CoordinatorLayout content = (CoordinatorLayout) rootView;

            id = R.id.flPanelVideoMatch;
            FrameLayout videoMatchPanel = ViewBindings.findChildViewById(rootView, id);
            if (videoMatchPanel == null) {
                break missingId;
            }

            id = R.id.flPanelVideoMatchV2;
            LinearLayout videoMatchPanelV2 = ViewBindings.findChildViewById(rootView, id);
            if (videoMatchPanelV2 == null) {
                break missingId;
            }

            id = R.id.flPanelVideoParty;
            FrameLayout videoPartyPanel = ViewBindings.findChildViewById(rootView, id);
            if (videoPartyPanel == null) {
                break missingId;
            }

            id = R.id.ivAdd;
            ImageView add = ViewBindings.findChildViewById(rootView, id);
            if (add == null) {
                break missingId;
            }

            id = R.id.ivDelete;
            TextView delete = ViewBindings.findChildViewById(rootView, id);
            if (delete == null) {
                break missingId;
            }

            id = R.id.ivEdit;
            TextView edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            id = R.id.llEntryView;
            LinearLayout entryView = ViewBindings.findChildViewById(rootView, id);
            if (entryView == null) {
                break missingId;
            }

            id = R.id.llPermission;
            LinearLayout permission = ViewBindings.findChildViewById(rootView, id);
            if (permission == null) {
                break missingId;
            }

            id = R.id.rvAvatarList;
            RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
            if (avatarList == null) {
                break missingId;
            }

            id = R.id.tvOpen;
            TextView open = ViewBindings.findChildViewById(rootView, id);
            if (open == null) {
                break missingId;
            }

            id = R.id.tvVideoParty;
            TextView videoParty = ViewBindings.findChildViewById(rootView, id);
            if (videoParty == null) {
                break missingId;
            }

            id = R.id.vIndicate;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            id = R.id.vPanelCover;
            View panelCover = ViewBindings.findChildViewById(rootView, id);
            if (panelCover == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups found a view, so no field of the result is
            // null.
            return new LCmMetaUniversePreviewActivityBinding((CoordinatorLayout) rootView, cameraPreview,
                    titleBar, avatarPanelContainer, content, videoMatchPanel, videoMatchPanelV2, videoPartyPanel, add,
                    delete, edit, entryView, permission, avatarList, open, videoParty, indicator,
                    panelCover);
        }
        // For example, if only vPanelCover is absent, id still holds R.id.vPanelCover and the
        // message ends with that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
