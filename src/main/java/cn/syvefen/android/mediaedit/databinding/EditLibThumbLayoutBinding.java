/*
 * Binds the edit_lib_thumb_layout resource to fields for a RelativeLayout border container, a
 * DragEditText and a VideoThumbView, plus the root under the name thumbLayout. Creation always
 * runs inflate, then bind, then the private constructor. bind stops at the first child it cannot
 * find and reports that child's id.
 */
package cn.syvefen.android.mediaedit.databinding;

import cn.syvefen.android.mediaedit.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.views.DragEditText;
import cn.syvefen.android.mediaedit.views.VideoThumbView;

public final class EditLibThumbLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout dragBorderLayout;
    /**
     * Same object as rootView; bind takes it from the root by cast.
     */
    @NonNull
    public final RelativeLayout thumbLayout;
    @NonNull
    public final DragEditText thumbTitle;
    @NonNull
    public final VideoThumbView videoThumb;

    private EditLibThumbLayoutBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout dragBorderLayout, @NonNull RelativeLayout thumbLayout, @NonNull DragEditText thumbTitle, @NonNull VideoThumbView videoThumb) {
        this.rootView = rootView;
        this.dragBorderLayout = dragBorderLayout;
        this.thumbLayout = thumbLayout;
        this.thumbTitle = thumbTitle;
        this.videoThumb = videoThumb;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditLibThumbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibThumbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. The actual attach is the addView below, which
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.edit_lib_thumb_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibThumbLayoutBinding bind(@NonNull View view) {
        // Lookups run dragBorderLayout, thumbTitle, videoThumb, and id tracks the latest one. So a
        // missing title yields a message naming thumbTitle even though dragBorderLayout was found.
        int id = R.id.dragBorderLayout;
        RelativeLayout dragBorderLayout = ViewBindings.findChildViewById(view, id);
        if (dragBorderLayout != null) {
            // The root is cast rather than searched, because child lookups skip it. It is cast
            // only after dragBorderLayout is found, so a root of another type fails here with
            // ClassCastException.
            RelativeLayout thumbLayout = (RelativeLayout) view;
            id = R.id.thumbTitle;
            DragEditText thumbTitle = ViewBindings.findChildViewById(view, id);
            if (thumbTitle != null) {
                id = R.id.videoThumb;
                VideoThumbView videoThumb = ViewBindings.findChildViewById(view, id);
                if (videoThumb != null) {
                    return new EditLibThumbLayoutBinding((RelativeLayout) view, dragBorderLayout, thumbLayout, thumbTitle, videoThumb);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
