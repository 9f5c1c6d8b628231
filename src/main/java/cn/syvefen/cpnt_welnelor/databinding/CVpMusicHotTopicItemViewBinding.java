/*
 * Binds one hot-topic item layout: a background view, an icon, title and content texts, and a
 * title row. bind checks each child ID in turn and throws, naming the first missing one. The root
 * ConstraintLayout is exposed twice, through getRoot and through container, because bind passes
 * the same cast object for both. inflate always attaches separately from the inflater call and
 * then delegates to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpMusicHotTopicItemViewBinding implements ViewBinding {
    @NonNull
    public final View bgView;
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView; it is never looked up by ID.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final LinearLayout vgTitle;

    private CVpMusicHotTopicItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull View bgView, @NonNull ConstraintLayout container, @NonNull ImageView imgIcon, @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull LinearLayout vgTitle) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.container = container;
        this.imgIcon = imgIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.vgTitle = vgTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpMusicHotTopicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicHotTopicItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build the root's layout params from
        // parent without adding it yet.
        View root = inflater.inflate(R.layout.c_vp_music_hot_topic_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMusicHotTopicItemViewBinding bind(@NonNull View rootView) {
        // Lookup order is bg_view, img_icon, tv_content, tv_title, vg_title. i is updated before
        // each lookup, so the thrown message names whichever returned null first.
        int i = R.id.bg_view;
        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
        if (findChildViewById != null) {
            // ViewBindings.findChildViewById searches the root's children, not the root itself, so
            // the container comes from casting rootView. A root that is not a ConstraintLayout
            // throws ClassCastException here, after bg_view was already found.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            i = R.id.img_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
            if (imageView != null) {
                i = R.id.tv_content;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView != null) {
                    i = R.id.tv_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        i = R.id.vg_title;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, i);
                        if (linearLayout != null) {
                            // constraintLayout fills both the rootView and container parameters.
                            return new CVpMusicHotTopicItemViewBinding(constraintLayout, findChildViewById, constraintLayout, imageView, textView, textView2, linearLayout);
                        }
                    }
                }
            }
        }
        // Reached from any failed level; getResourceName turns the integer in i into the readable
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
