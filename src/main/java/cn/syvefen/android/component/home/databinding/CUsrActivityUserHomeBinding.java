/*
 * Binds the user home screen layout. inflate builds R.layout.c_usr_activity_user_home and passes
 * the root to bind, which finds each required child by id and returns a binding holding them. The
 * bottom_action_user_home child is an included sub-layout and is wrapped in its own
 * CUsrBottomActionUserHomeBinding, so this binding nests that one. The root is a
 * HandleDispatchCoordinatorLayout and is stored twice, as the private rootView and the public
 * coordinatorLayout, and both refer to the same object.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.platform.view.HandleDispatchCoordinatorLayout;
import cn.syvefen.android.square.view.HomePageTimeBarView;
import cn.syvefen.android.square.view.PostFilterLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public final class CUsrActivityUserHomeBinding implements ViewBinding {
    /**
     * Top of the tree, returned by getRoot. It is the same object as coordinatorLayout.
     */
    @NonNull
    private final HandleDispatchCoordinatorLayout rootView;

    /**
     * Nested binding for the included bar. Its own fields are reached through this one, for
     * example bottomAction.tvFollow.
     */
    @NonNull
    public final CUsrBottomActionUserHomeBinding bottomAction;

    @NonNull
    public final ConstraintLayout clGuideShare;

    @NonNull
    public final MateImageView ivTriangle;

    @NonNull
    public final PostFilterLayout layoutPostFilter;

    @NonNull
    public final LinearLayout llChatGuide;

    @NonNull
    public final LinearLayout llChatGuideLonely;

    @NonNull
    public final EasyRecyclerView recyclerView;

    /**
     * Filled from the root itself rather than from an id lookup, so it can never be reported
     * missing.
     */
    @NonNull
    public final HandleDispatchCoordinatorLayout coordinatorLayout;

    @NonNull
    public final TextView tvShareGuideContent;

    @NonNull
    public final HomePageTimeBarView vTimeBar;

    /**
     * Called only by bind after every lookup has succeeded.
     */
    private CUsrActivityUserHomeBinding(
            @NonNull HandleDispatchCoordinatorLayout rootView,
            @NonNull CUsrBottomActionUserHomeBinding bottomAction,
            @NonNull ConstraintLayout clGuideShare,
            @NonNull MateImageView ivTriangle,
            @NonNull PostFilterLayout layoutPostFilter,
            @NonNull LinearLayout llChatGuide,
            @NonNull LinearLayout llChatGuideLonely,
            @NonNull EasyRecyclerView recyclerView,
            @NonNull HandleDispatchCoordinatorLayout coordinatorLayout,
            @NonNull TextView tvShareGuideContent,
            @NonNull HomePageTimeBarView vTimeBar
    ) {
        this.rootView = rootView;
        this.bottomAction = bottomAction;
        this.clGuideShare = clGuideShare;
        this.ivTriangle = ivTriangle;
        this.layoutPostFilter = layoutPostFilter;
        this.llChatGuide = llChatGuide;
        this.llChatGuideLonely = llChatGuideLonely;
        this.recyclerView = recyclerView;
        this.coordinatorLayout = coordinatorLayout;
        this.tvShareGuideContent = tvShareGuideContent;
        this.vTimeBar = vTimeBar;
    }

    @Override
    @NonNull
    public HandleDispatchCoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrActivityUserHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the root is returned. parent is passed only so the root gets
     * matching LayoutParams. parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static CUsrActivityUserHomeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_activity_user_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActivityUserHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        // A break from the labeled block skips the return and lands on the error code, with id
        // naming the view that failed.
        missingId:
        {
            id = R.id.bottom_action_user_home;
            // The included view is first found as a plain View, because its type comes from the
            // sub-layout's own root.
            View bottomAction = ViewBindings.findChildViewById(rootView, id);
            if (bottomAction == null) {
                break missingId;
            }
            // The nested bind does its own lookups inside the included view. On a missing view it
            // throws its own error naming an id from the sub-layout, and that exception leaves
            // this method unchanged.
            CUsrBottomActionUserHomeBinding binding_bottomAction = CUsrBottomActionUserHomeBinding.bind(bottomAction);

            id = R.id.cl_guide_share;
            ConstraintLayout clGuideShare = ViewBindings.findChildViewById(rootView, id);
            if (clGuideShare == null) {
                break missingId;
            }

            id = R.id.iv_triangle;
            MateImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
            if (ivTriangle == null) {
                break missingId;
            }

            id = R.id.layout_post_filter;
            PostFilterLayout layoutPostFilter = ViewBindings.findChildViewById(rootView, id);
            if (layoutPostFilter == null) {
                break missingId;
            }

            id = R.id.ll_chat_guide;
            LinearLayout llChatGuide = ViewBindings.findChildViewById(rootView, id);
            if (llChatGuide == null) {
                break missingId;
            }

            id = R.id.ll_chat_guide_lonely;
            LinearLayout llChatGuideLonely = ViewBindings.findChildViewById(rootView, id);
            if (llChatGuideLonely == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            EasyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast sits between two lookups. If the root is another type, ClassCastException
            // is thrown before tv_share_guide_content and v_time_bar are checked.
            HandleDispatchCoordinatorLayout coordinatorLayout = (HandleDispatchCoordinatorLayout) rootView;

            id = R.id.tv_share_guide_content;
            TextView tvShareGuideContent = ViewBindings.findChildViewById(rootView, id);
            if (tvShareGuideContent == null) {
                break missingId;
            }

            id = R.id.v_time_bar;
            HomePageTimeBarView vTimeBar = ViewBindings.findChildViewById(rootView, id);
            if (vTimeBar == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameters. rootView and
            // coordinatorLayout are passed as the same object.
            return new CUsrActivityUserHomeBinding((HandleDispatchCoordinatorLayout) rootView, binding_bottomAction,
                    clGuideShare, ivTriangle, layoutPostFilter, llChatGuide, llChatGuideLonely,
                    recyclerView, coordinatorLayout, tvShareGuideContent, vTimeBar
            );
        }
        // Converts the failing id into its resource name so the message identifies the missing
        // entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
