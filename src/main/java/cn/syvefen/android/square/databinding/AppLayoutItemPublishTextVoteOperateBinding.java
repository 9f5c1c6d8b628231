/*
 * Wraps the app_layout_item_publish_text_vote_operate layout, giving typed access to six required
 * child views under a FrameLayout root. bind checks each child in turn and throws a
 * NullPointerException naming the first id it cannot find. The inflate overloads create the view
 * tree, optionally add it to a parent, and pass it to bind.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class AppLayoutItemPublishTextVoteOperateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final ImageView ivCheckedIcon;
    @NonNull
    public final ProgressBar pbSelectPercentProgress;
    /**
     * In this layout the root is a FrameLayout, and getRoot narrows its return type to match.
     */
    @NonNull
    private final FrameLayout root;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public final TextView tvScale;

    /**
     * Reached only from bind, with all views found. The three TextView arguments are told apart
     * only by position, so their order must match tvContent, tvNumber and tvScale.
     */
    private AppLayoutItemPublishTextVoteOperateBinding(@NonNull FrameLayout frameLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = frameLayout;
        this.clContainer = constraintLayout;
        this.ivCheckedIcon = imageView;
        this.pbSelectPercentProgress = progressBar;
        this.tvContent = textView;
        this.tvNumber = textView2;
        this.tvScale = textView3;
    }

    @NonNull
    public static AppLayoutItemPublishTextVoteOperateBinding bind(@NonNull View view) {
        // Each lookup stores its id first, so the id of a failed lookup is the one the exception
        // at the end reports.
        int id = R.id.cl_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = R.id.iv_checked_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.pb_select_percent_progress;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                if (progressBar != null) {
                    id = R.id.tv_content;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tv_number;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.tv_scale;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                // Requires the view given to bind to be a FrameLayout; a view of
                                // another class throws ClassCastException here.
                                return new AppLayoutItemPublishTextVoteOperateBinding((FrameLayout) view, constraintLayout, imageView, progressBar, textView, textView2, textView3);
                            }
                        }
                    }
                }
            }
        }
        // Example: if tv_content is missing, id equals R.id.tv_content when control reaches this
        // line, and the lookups for tv_number and tv_scale never run.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static AppLayoutItemPublishTextVoteOperateBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static AppLayoutItemPublishTextVoteOperateBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is handled by hand so that bind gets the inflated root. Passing viewGroup
        // here only gives the root layout params based on that parent.
        View inflate = layoutInflater.inflate(R.layout.app_layout_item_publish_text_vote_operate, viewGroup, false);
        if (attachToParent) {
            // If attachToParent is true and viewGroup is null, this call throws
            // NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
