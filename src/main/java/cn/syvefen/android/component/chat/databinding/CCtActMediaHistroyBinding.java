/*
 * Binds the c_ct_act_media_histroy layout, a ConstraintLayout root holding a bottom bar with two
 * ImageViews, a CommonNavigateBar title, a status TextView, a SuperRecyclerView list and a loading
 * ImageView. inflate builds the tree and forwards it to bind. bind resolves the seven ids in
 * declaration order and builds the binding only if every one is found. Otherwise it throws
 * NullPointerException with the first missing id's resource name.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.melvono.lib.ring_view.CommonNavigateBar;
import cn.syvefen.android.component.chat.R;

import com.lufficc.lightadapter.view.SuperRecyclerView;

/**
 * {@link ViewBinding Binding} class for {@link R.layout c_ct_act_media_histroy}.
 */
public final class CCtActMediaHistroyBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView chatMediaDelete;

    @NonNull
    public final ImageView chatMediaDownload;

    /**
     * CommonNavigateBar comes from the cn.melvono.lib.ring_view library, so the layout must
     * declare that exact class, or a subclass, under chat_media_title.
     */
    @NonNull
    public final CommonNavigateBar chatMediaTitle;

    @NonNull
    public final TextView downloadState;

    @NonNull
    public final SuperRecyclerView listMedia;

    @NonNull
    public final ImageView loading;

    /**
     * chatMediaDelete, chatMediaDownload and loading are all ImageViews. The compiler cannot catch
     * a reordered argument among them, so the call in bind must match this order.
     */
    private CCtActMediaHistroyBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomLayout,
            @NonNull ImageView chatMediaDelete, @NonNull ImageView chatMediaDownload,
            @NonNull CommonNavigateBar chatMediaTitle, @NonNull TextView downloadState,
            @NonNull SuperRecyclerView listMedia, @NonNull ImageView loading) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.chatMediaDelete = chatMediaDelete;
        this.chatMediaDownload = chatMediaDownload;
        this.chatMediaTitle = chatMediaTitle;
        this.downloadState = downloadState;
        this.listMedia = listMedia;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActMediaHistroyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActMediaHistroyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout parameters during inflation. Adding the view is a
        // separate step, taken only when attachToParent is true, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_act_media_histroy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActMediaHistroyBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId:
        {
            // The order of these checks decides which id is reported when several are missing. If
            // both bottom_layout and loading are absent, the message names bottom_layout.
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.chat_media_delete;
            ImageView chatMediaDelete = ViewBindings.findChildViewById(rootView, id);
            if (chatMediaDelete == null) {
                break missingId;
            }

            id = R.id.chat_media_download;
            ImageView chatMediaDownload = ViewBindings.findChildViewById(rootView, id);
            if (chatMediaDownload == null) {
                break missingId;
            }

            id = R.id.chat_media_title;
            CommonNavigateBar chatMediaTitle = ViewBindings.findChildViewById(rootView, id);
            if (chatMediaTitle == null) {
                break missingId;
            }

            id = R.id.download_state;
            TextView downloadState = ViewBindings.findChildViewById(rootView, id);
            if (downloadState == null) {
                break missingId;
            }

            id = R.id.list_media;
            // The assignment casts the lookup result. If the view under list_media is not a
            // SuperRecyclerView, this line throws ClassCastException rather than reaching the
            // missing-id path.
            SuperRecyclerView listMedia = ViewBindings.findChildViewById(rootView, id);
            if (listMedia == null) {
                break missingId;
            }

            id = R.id.loading;
            ImageView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null; the ConstraintLayout cast
            // also requires that root type.
            return new CCtActMediaHistroyBinding((ConstraintLayout) rootView, bottomLayout, chatMediaDelete,
                    chatMediaDownload, chatMediaTitle, downloadState, listMedia, loading);
        }
        // id still holds the value set just before the failing lookup, so its resource name
        // identifies that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
