/*
 * Binds the footer layout c_ct_ease_view_screenshot_content_area_select_footer, exposing a
 * CheckBox, an ImageButton and two TextViews found by id. Its container field is not looked up:
 * bind reuses the root view for it, so container and getRoot return the same ConstraintLayout.
 * inflate creates the layout and delegates to bind, which throws if any of the four children is
 * missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtEaseViewScreenshotContentAreaSelectFooterBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbHideNickName;

    /**
     * The same object as rootView, because bind passes the root twice to the constructor; changes
     * made through either reference affect the one view.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageButton ibComplete;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvPreview;

    private CCtEaseViewScreenshotContentAreaSelectFooterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CheckBox checkBox, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageButton imageButton, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.cbHideNickName = checkBox;
        this.container = constraintLayout2;
        this.ibComplete = imageButton;
        this.tvEdit = textView;
        this.tvPreview = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectFooterBinding bind(@NonNull View view) {
        // cb_hide_nick_name is checked first; id is updated before every later lookup so the
        // failure message names whichever view was not found.
        int id = R.id.cb_hide_nick_name;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
        if (checkBox != null) {
            // The root is cast right after the first child is found, so a root that is not a
            // ConstraintLayout throws ClassCastException before the remaining lookups.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.ib_complete;
            ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (imageButton != null) {
                id = R.id.tv_edit;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_preview;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        return new CCtEaseViewScreenshotContentAreaSelectFooterBinding(constraintLayout, checkBox, constraintLayout, imageButton, textView, textView2);
                    }
                }
            }
        }
        // Example: with cb_hide_nick_name and ib_complete present but tv_edit absent, id equals
        // R.id.tv_edit here and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtEaseViewScreenshotContentAreaSelectFooterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root, not viewGroup, so bind
        // receives the footer itself; attaching happens afterwards only if requested.
        View inflate = layoutInflater.inflate(R.layout.c_ct_ease_view_screenshot_content_area_select_footer, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
