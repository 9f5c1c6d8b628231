/*
 * Binds a share dialog layout with a FrameLayout root, a title, a slide bar, a divider line, a
 * RecyclerView and a SharePlatformView. inflate builds the tree and passes its root to bind. bind
 * casts the root to FrameLayout for rootFrame, then finds five children by id in order and throws
 * naming the first one missing. Its ids are a subset of the invite dialog binding's ids, without
 * the invite row.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.share.view.SharePlatformView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpSoulhouseShareDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same view as rootView; it comes from casting the root, not from a lookup.
     */
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final View line;

    @NonNull
    public final RecyclerView rvSouler;

    @NonNull
    public final SharePlatformView sharePlatformView;

    @NonNull
    public final View slideBar;

    @NonNull
    public final TextView title;

    private CVpSoulhouseShareDialogBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout rootFrame, @NonNull View line, @NonNull RecyclerView rvSouler,
            @NonNull SharePlatformView sharePlatformView, @NonNull View slideBar,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.rootFrame = rootFrame;
        this.line = line;
        this.rvSouler = rvSouler;
        this.sharePlatformView = sharePlatformView;
        this.slideBar = slideBar;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpSoulhouseShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSoulhouseShareDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_soulhouse_share_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSoulhouseShareDialogBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id for the error below.
        FrameLayout rootFrame = (FrameLayout) rootView;
        // The rootFrame cast above runs before this block. A root of another type therefore throws
        // ClassCastException before any missing-child error.
        int id;
        missingId: {
            // line is checked first, so if both line and title are missing, the message names
            // line.
            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.rv_souler;
            RecyclerView rvSouler = ViewBindings.findChildViewById(rootView, id);
            if (rvSouler == null) {
                break missingId;
            }

            // The id sharePlatFormView has a capital F, unlike the field name; the lookup follows
            // the id.
            id = R.id.sharePlatFormView;
            SharePlatformView sharePlatformView = ViewBindings.findChildViewById(rootView, id);
            if (sharePlatformView == null) {
                break missingId;
            }

            id = R.id.slide_bar;
            View slideBar = ViewBindings.findChildViewById(rootView, id);
            if (slideBar == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // All five children were found. The repeated FrameLayout cast succeeds because the
            // same cast on the same object already did.
            return new CVpSoulhouseShareDialogBinding((FrameLayout) rootView, rootFrame, line,
                    rvSouler, sharePlatformView, slideBar, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
