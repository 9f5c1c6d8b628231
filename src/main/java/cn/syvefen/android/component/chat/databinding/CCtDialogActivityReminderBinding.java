/*
 * Binds a reminder dialog layout: a background view, top image, title, description, action button
 * text and close image under a ConstraintLayout root. Both inflate methods create the views from
 * the layout resource and pass the root to bind. bind then searches for six required children in a
 * fixed order and builds the holder only when all of them are found. The fields are final, so the
 * holder keeps these views for its whole life.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogActivityReminderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View bgView;
    @NonNull
    public final TextView clickBtn;
    @NonNull
    public final TextView desc;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView topImg;

    private CCtDialogActivityReminderBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull TextView textView, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull TextView textView3, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.bgView = view;
        this.clickBtn = textView;
        this.desc = textView2;
        this.imgClose = imageView;
        this.title = textView3;
        this.topImg = imageView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtDialogActivityReminderBinding bind(@NonNull View view) {
        // Each step stores its ID in id before searching, so the thrown message names whichever
        // view broke the chain. For example, if img_close is missing, the background view,
        // clickBtn and desc are found first, id is img_close when its lookup returns null, and the
        // message names img_close.
        int id = R.id.bgView;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.clickBtn;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.desc;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.img_close;
                    // Image and text lookups are cast unchecked, so a layout using another widget
                    // class under one of these IDs throws ClassCastException instead of the
                    // missing-view error.
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.title;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = R.id.topImg;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                // The root cast happens only after all six lookups succeed, so a
                                // non-ConstraintLayout root fails here with ClassCastException.
                                return new CCtDialogActivityReminderBinding((ConstraintLayout) view, findChildViewById, textView, textView2, imageView, textView3, imageView2);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtDialogActivityReminderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogActivityReminderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching, so a given parent only supplies layout params; attaching
        // happens below only if requested.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_activity_reminder, viewGroup, false);
        // If attachToParent is true, viewGroup has to be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
