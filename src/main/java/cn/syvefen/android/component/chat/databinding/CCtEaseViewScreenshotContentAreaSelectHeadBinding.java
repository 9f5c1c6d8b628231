/*
 * Binds the header layout c_ct_ease_view_screenshot_content_area_select_head: three TextViews
 * found by id plus a container field that is simply the root itself. bind performs the root cast
 * first and then the three lookups, and the inflate overloads produce the layout and pass it to
 * bind.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtEaseViewScreenshotContentAreaSelectHeadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Not resolved by id; bind stores the root here, so it and getRoot refer to one
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView tvScreenshot;

    @NonNull
    public final TextView tvScreenshotCancel;

    @NonNull
    public final TextView tvScreenshotClear;

    private CCtEaseViewScreenshotContentAreaSelectHeadBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.tvScreenshot = textView;
        this.tvScreenshotCancel = textView2;
        this.tvScreenshotClear = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectHeadBinding bind(@NonNull View view) {
        // Casting before any lookup means a wrong root type fails with ClassCastException even if
        // every child is present.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // Order is tv_screenshot, tv_screenshot_cancel, tv_screenshot_clear; id tracks the current
        // lookup so the exception message names the first one missing.
        int id = R.id.tv_screenshot;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.tv_screenshot_cancel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.tv_screenshot_clear;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView3 != null) {
                    return new CCtEaseViewScreenshotContentAreaSelectHeadBinding(constraintLayout, constraintLayout, textView, textView2, textView3);
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the tracked id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectHeadBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectHeadBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root rather than viewGroup, which
        // the cast in bind depends on.
        View inflate = layoutInflater.inflate(R.layout.c_ct_ease_view_screenshot_content_area_select_head, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
