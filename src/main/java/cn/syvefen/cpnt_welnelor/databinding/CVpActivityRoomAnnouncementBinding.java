/*
 * Gives the room-announcement screen typed access to its views. The public inflate overloads build
 * R.layout.c_vp_activity_room_announcement, optionally attach it to a parent, and always finish in
 * bind. bind searches the tree for the edit button, back icon, refresh layout, list, title bar and
 * title text, in that order. It builds the binding only when all six are present; otherwise it
 * reports the first id that was not found. The result holds every view as a public final field
 * alongside the ConstraintLayout root.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Can only be created through bind because the constructor is private, so a live instance never
 * has a null view field.
 */
public final class CVpActivityRoomAnnouncementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnEditAnnouncement;

    @NonNull
    public final ImageView ivBack;

    /**
     * Wraps the announcement list as a SwipeRefreshLayout; both are separate fields so callers can
     * handle refresh and list content apart.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvAnnouncement;

    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView tvTitle;

    private CVpActivityRoomAnnouncementBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnEditAnnouncement, @NonNull ImageView ivBack,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull RecyclerView rvAnnouncement,
            @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnEditAnnouncement = btnEditAnnouncement;
        this.ivBack = ivBack;
        this.refreshLayout = refreshLayout;
        this.rvAnnouncement = rvAnnouncement;
        this.titleBar = titleBar;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRoomAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attachToRoot false lets the root take layout parameters
        // from parent without being added to it. Adding is then a separate, optional step.
        View root = inflater.inflate(R.layout.c_vp_activity_room_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRoomAnnouncementBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // The order of lookups decides which id is reported. If both btnEditAnnouncement and
            // tvTitle are absent, the message names btnEditAnnouncement, because it is checked
            // first.
            id = R.id.btnEditAnnouncement;
            TextView btnEditAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (btnEditAnnouncement == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvAnnouncement;
            RecyclerView rvAnnouncement = ViewBindings.findChildViewById(rootView, id);
            if (rvAnnouncement == null) {
                break missingId;
            }

            id = R.id.titleBar;
            ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The root is cast to ConstraintLayout,
            // which throws ClassCastException if the layout's root has another type.
            return new CVpActivityRoomAnnouncementBinding((ConstraintLayout) rootView, btnEditAnnouncement,
                    ivBack, refreshLayout, rvAnnouncement, titleBar, tvTitle);
        }
        // Turns the id of the failed lookup into its resource name, so the exception message names
        // the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
