/*
 * Wraps the views of the l_share_activity_base_share layout so callers reach them as typed fields
 * instead of looking them up by ID. The inflate overloads build the view tree and pass its root to
 * bind. bind finds three required children by ID and fails on the first one that is absent. The
 * view with ID sharePanelBinding is passed to SoulSharePanelBinding.bind, so the share panel gets
 * its own nested binding. After construction every field is final, and the object only holds these
 * references.
 */
package com.syvefen.android.share.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;

import com.syvefen.android.share.R;

public final class LShareActivityBaseShareBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Bound from R.id.flContent inside the root.
     */
    @NonNull
    public final FrameLayout contentLayout;

    /**
     * Bound from R.id.mivBg.
     */
    @NonNull
    public final MateImageView backgroundView;

    /**
     * Nested binding built from the view with ID sharePanelBinding, so its own fields reach into
     * that subtree rather than this one.
     */
    @NonNull
    public final SoulSharePanelBinding sharePanel;

    private LShareActivityBaseShareBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentLayout, @NonNull MateImageView backgroundView, @NonNull SoulSharePanelBinding sharePanel) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.backgroundView = backgroundView;
        this.sharePanel = sharePanel;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LShareActivityBaseShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LShareActivityBaseShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so it only supplies layout parameters for
        // the inflated root, and attaching is done by hand below. Passing attachToParent as true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.l_share_activity_base_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LShareActivityBaseShareBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so the throw below names the first
        // missing view. For example, if flContent is found but mivBg is not, id is left at
        // R.id.mivBg and sharePanelBinding is never tried.
        int id = R.id.flContent;
        FrameLayout flContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flContent != null) {
            id = R.id.mivBg;
            MateImageView mivBg = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mivBg != null) {
                id = R.id.sharePanelBinding;
                View sharePanelBinding = ViewBindings.findChildViewById(rootView, id);
                if (sharePanelBinding != null) {
                    SoulSharePanelBinding bindingNew = SoulSharePanelBinding.bind(sharePanelBinding);
                    // The cast requires the layout root to be a FrameLayout; any other type throws
                    // ClassCastException rather than the missing-view error.
                    return new LShareActivityBaseShareBinding((FrameLayout) rootView, flContent, mivBg, bindingNew);
                }
            }
        }
        // getResourceName gives the full package:type/entry name, so the message points at the
        // exact entry in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
