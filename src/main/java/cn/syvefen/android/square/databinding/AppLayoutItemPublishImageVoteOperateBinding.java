/*
 * Wraps the app_layout_item_publish_image_vote_operate layout, giving typed access to its eight
 * required child views and its ConstraintLayout root. bind looks up each child beneath a given
 * root in a fixed order and throws a NullPointerException naming the first missing id. The inflate
 * overloads create the tree from the layout, optionally add it to a parent, and then call bind.
 * The finished object only holds final references.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class AppLayoutItemPublishImageVoteOperateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clVoteInfo;
    @NonNull
    public final ImageView ivCheckedIcon;
    @NonNull
    public final ImageView ivImg;
    @NonNull
    public final LinearLayout llCenterNumber;
    @NonNull
    public final ProgressBar pbSelectPercentProgress;
    /**
     * Kept private so the root is reached through getRoot, which returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;
    @NonNull
    public final TextView tvCenterNumber;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvScale;

    /**
     * Called only from bind, after every lookup has succeeded. Parameter order must line up with
     * the assignments. Two ConstraintLayouts, two ImageViews and three TextViews share types, so a
     * swap would compile yet bind the wrong views.
     */
    private AppLayoutItemPublishImageVoteOperateBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = constraintLayout;
        this.clVoteInfo = constraintLayout2;
        this.ivCheckedIcon = imageView;
        this.ivImg = imageView2;
        this.llCenterNumber = linearLayout;
        this.pbSelectPercentProgress = progressBar;
        this.tvCenterNumber = textView;
        this.tvNumber = textView2;
        this.tvScale = textView3;
    }

    @NonNull
    public static AppLayoutItemPublishImageVoteOperateBinding bind(@NonNull View view) {
        // id always holds the id of the lookup in progress. When a null result drops out of the
        // nested checks, the exception below names that view.
        int id = R.id.cl_vote_info;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.iv_checked_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.iv_img;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.ll_center_number;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.pb_select_percent_progress;
                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.tv_center_number;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView != null) {
                                id = R.id.tv_number;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.tv_scale;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        // The root cast requires the view passed to bind to be a
                                        // ConstraintLayout. Otherwise ClassCastException is thrown
                                        // here, after all lookups have run.
                                        return new AppLayoutItemPublishImageVoteOperateBinding((ConstraintLayout) view, constraintLayout, imageView, imageView2, linearLayout, progressBar, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if cl_vote_info through ll_center_number are found but
        // pb_select_percent_progress is not, the later lookups never run. The message then gives
        // the resource name of pb_select_percent_progress.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AppLayoutItemPublishImageVoteOperateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent and no attaching, so the caller must
        // place the returned root in a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AppLayoutItemPublishImageVoteOperateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is left to the next lines so the inflater returns the inflated root, not
        // viewGroup. A non-null viewGroup still supplies layout params for the root.
        View inflate = layoutInflater.inflate(R.layout.app_layout_item_publish_image_vote_operate, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true but viewGroup is null.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
