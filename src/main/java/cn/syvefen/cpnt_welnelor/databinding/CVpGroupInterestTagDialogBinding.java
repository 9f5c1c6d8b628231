/*
 * Binds an interest-tag dialog laid out in a LinearLayout root with a close icon, a group
 * RecyclerView, a finish text and a title. inflate creates the tree, attaches it if asked, and
 * passes it to bind, which finds the four children in order. The root is exposed both by getRoot
 * and as contentLayout.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpGroupInterestTagDialogBinding implements ViewBinding {
    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final RecyclerView rvGroup;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvFinish;
    @NonNull
    public final TextView tvTitle;

    private CVpGroupInterestTagDialogBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout contentLayoutView, @NonNull RecyclerView recyclerView, @NonNull TextView textView, @NonNull TextView titleTextView) {
        this.rootView = linearLayout;
        this.ivClose = imageView;
        this.contentLayout = contentLayoutView;
        this.rvGroup = recyclerView;
        this.tvFinish = textView;
        this.tvTitle = titleTextView;
    }

    @NonNull
    public static CVpGroupInterestTagDialogBinding bind(@NonNull View view) {
        // The order is ivClose, rvGroup, tvFinish, tvTitle, and id always holds the current one.
        // If rvGroup is missing, the message names rvGroup and the last two are never searched.
        int id = R.id.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root must be a LinearLayout; it is cast only after ivClose is found.
            LinearLayout linearLayout = (LinearLayout) view;
            id = R.id.rvGroup;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                id = R.id.tvFinish;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvTitle;
                    TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (titleTextView != null) {
                        return new CVpGroupInterestTagDialogBinding(linearLayout, imageView, linearLayout, recyclerView, textView, titleTextView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGroupInterestTagDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, root layout attributes are not resolved and nothing attaches the view.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpGroupInterestTagDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters.
        View view = layoutInflater.inflate(R.layout.c_vp_group_interest_tag_dialog, viewGroup, false);
        // A true flag requires a non-null viewGroup.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
