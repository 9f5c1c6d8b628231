/*
 * Gives typed access to the views of the c_ct_activity_group_info layout. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind finds eleven required children
 * by id in a fixed order, wraps the top_bar include in its own binding, and stores everything in
 * final fields through the private constructor. If any required view is absent, bind throws a
 * NullPointerException naming the first missing id. A root that is not a CoordinatorLayout fails
 * at the cast.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The constructor is private, so instances come only from inflate or bind; each public field is
 * final and points at a view inside the tree returned by getRoot.
 */
public final class CCtActivityGroupInfoBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, whose return type is narrowed from View to
     * CoordinatorLayout to match the cast in bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final TextView btnApplyJoin;

    @NonNull
    public final TextView btnChat;

    @NonNull
    public final TextView btnEditInfo;

    @NonNull
    public final TextView btnPreviewGroup;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final RingShapeTextView groupBgStatus;

    @NonNull
    public final ImageView groupImageBg;

    @NonNull
    public final View redPoint;

    @NonNull
    public final ImageView shadow;

    /**
     * Holds a nested binding rather than a view: bind finds the top_bar include and passes it to
     * that binding's bind, so the include's children are reached through this object.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtActivityGroupInfoBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull TextView btnApplyJoin,
            @NonNull TextView btnChat, @NonNull TextView btnEditInfo,
            @NonNull TextView btnPreviewGroup,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull RingShapeTextView groupBgStatus, @NonNull ImageView groupImageBg,
            @NonNull View redPoint, @NonNull ImageView shadow,
            @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnApplyJoin = btnApplyJoin;
        this.btnChat = btnChat;
        this.btnEditInfo = btnEditInfo;
        this.btnPreviewGroup = btnPreviewGroup;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.groupBgStatus = groupBgStatus;
        this.groupImageBg = groupImageBg;
        this.redPoint = redPoint;
        this.shadow = shadow;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching, so no parent is
        // available to build layout params for the inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActivityGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given false even when attaching, because with true it would return the
        // parent instead of the layout root; parent here only supplies layout params, and the root
        // is added by hand below.
        View root = inflater.inflate(R.layout.c_ct_activity_group_info, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActivityGroupInfoBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each step assigns id before its lookup, so a break leaves id holding the lookup that
        // returned null; for example, if btnChat is absent the first three lookups succeed and id
        // equals R.id.btnChat when the block is left.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btnApplyJoin;
            TextView btnApplyJoin = ViewBindings.findChildViewById(rootView, id);
            if (btnApplyJoin == null) {
                break missingId;
            }

            id = R.id.btnChat;
            TextView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }

            id = R.id.btnEditInfo;
            TextView btnEditInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnEditInfo == null) {
                break missingId;
            }

            id = R.id.btnPreviewGroup;
            TextView btnPreviewGroup = ViewBindings.findChildViewById(rootView, id);
            if (btnPreviewGroup == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            id = R.id.group_bg_status;
            RingShapeTextView groupBgStatus = ViewBindings.findChildViewById(rootView, id);
            if (groupBgStatus == null) {
                break missingId;
            }

            id = R.id.group_image_bg;
            ImageView groupImageBg = ViewBindings.findChildViewById(rootView, id);
            if (groupImageBg == null) {
                break missingId;
            }

            id = R.id.red_point;
            View redPoint = ViewBindings.findChildViewById(rootView, id);
            if (redPoint == null) {
                break missingId;
            }

            id = R.id.shadow;
            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // top_bar is only checked for presence here; whatever that binding's bind throws about
            // the include's own children is not caught and leaves this method unchanged.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // The cast requires the layout root to be a CoordinatorLayout, otherwise a
            // ClassCastException is raised even though every lookup succeeded.
            return new CCtActivityGroupInfoBinding((CoordinatorLayout) rootView, appBarLayout,
                    btnApplyJoin, btnChat, btnEditInfo, btnPreviewGroup, collapsingToolbarLayout,
                    groupBgStatus, groupImageBg, redPoint, shadow, binding_topBar);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name, so the message identifies the view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
