/*
 * Maps the group settings layout, whose root is a CoordinatorLayout, onto typed fields. The
 * inflate overloads inflate without attaching, optionally add the root to a parent, then call
 * bind. bind looks up six views by ID in a labeled block and breaks at the first absent one. It
 * reports that ID through a NullPointerException. The view found for top_bar is itself turned into
 * a nested CCtLayoutTitlebarSelectFriendBinding before the outer object is built, so callers reach
 * the title bar's widgets through topBar.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CCtActConversationgroupSetting2Binding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appbarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final RingShapeTextView groupBgStatus;

    @NonNull
    public final ImageView groupImageBg;

    @NonNull
    public final ImageView shadow;

    /**
     * Unlike the other fields, this holds a binding rather than a view, built from the included
     * title bar's root view found under ID top_bar.
     */
    @NonNull
    public final CCtLayoutTitlebarSelectFriendBinding topBar;

    private CCtActConversationgroupSetting2Binding(@NonNull CoordinatorLayout rootView,
                                                   @NonNull AppBarLayout appbarLayout,
                                                   @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
                                                   @NonNull RingShapeTextView groupBgStatus,
                                                   @NonNull ImageView groupImageBg,
                                                   @NonNull ImageView shadow,
                                                   @NonNull CCtLayoutTitlebarSelectFriendBinding topBar) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.groupBgStatus = groupBgStatus;
        this.groupImageBg = groupImageBg;
        this.shadow = shadow;
        this.topBar = topBar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtActConversationgroupSetting2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtActConversationgroupSetting2Binding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attachment so root is the layout's own CoordinatorLayout, not parent.
        // When attachToParent is true, parent must be non-null for the addView call that follows.
        View root = inflater.inflate(R.layout.c_ct_act_conversationgroup_setting2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtActConversationgroupSetting2Binding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds the missing view's ID.
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // absent view, in the order shown.
        missingId: {
            id = R.id.appbar_layout;
            AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appbarLayout == null) {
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

            id = R.id.shadow;
            ImageView shadow = ViewBindings.findChildViewById(rootView, id);
            if (shadow == null) {
                break missingId;
            }

            id = R.id.top_bar;
            // The lookup uses plain View because this ID marks an included layout. Only its
            // binding, not the view itself, is kept in a field.
            View topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }
            // The nested bind runs only after the top_bar view was found. Any failure inside it
            // propagates from this call, before the outer binding exists.
            CCtLayoutTitlebarSelectFriendBinding binding_topBar = CCtLayoutTitlebarSelectFriendBinding.bind(topBar);

            // Casting rootView requires bind to receive the layout's CoordinatorLayout root.
            return new CCtActConversationgroupSetting2Binding((CoordinatorLayout) rootView, appbarLayout,
                    collapsingToolbarLayout, groupBgStatus, groupImageBg, shadow, binding_topBar);
        }
        // Reached only via a break; for example, if appbar_layout is absent, the message names
        // that ID even when later views are absent too.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
