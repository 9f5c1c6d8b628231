/*
 * Binds an AI list item: a ConstraintLayout root with a gender icon, a MultiSquareBorderImageView
 * and name and description texts. bind resolves ivGender, multiBorderView, tvDesc and tvName in
 * that order. Any null lookup stops the chain and throws a NullPointerException naming that id.
 * The inflate overloads inflate the item detached, optionally attach it, and bind it.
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

import cn.syvefen.android.chatroom.view.MultiSquareBorderImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtItemAiListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivGender;
    /**
     * The cast in bind is checked only at runtime, so a layout declaring another view type under
     * multiBorderView fails with ClassCastException.
     */
    @NonNull
    public final MultiSquareBorderImageView multiBorderView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvName;

    private CCtItemAiListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGender, @NonNull MultiSquareBorderImageView multiBorderView, @NonNull TextView tvDesc, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivGender = ivGender;
        this.multiBorderView = multiBorderView;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAiListBinding bind(@NonNull View view) {
        // Each later lookup runs only if the earlier ones succeeded; e.g. a missing tvDesc is
        // reported even if tvName is missing too.
        int id = R.id.ivGender;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.multiBorderView;
            MultiSquareBorderImageView multiSquareBorderImageView = (MultiSquareBorderImageView) ViewBindings.findChildViewById(view, id);
            if (multiSquareBorderImageView != null) {
                id = R.id.tvDesc;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // Both TextViews share a type, so swapping textView and textView2 here
                        // would compile but would bind the description and the name to the wrong
                        // fields.
                        return new CCtItemAiListBinding((ConstraintLayout) view, imageView, multiSquareBorderImageView, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemAiListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the returned root is not yet in any
        // hierarchy and the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAiListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is created detached; when attachToParent is true, parent must be non-null for
        // the addView call that follows.
        View inflate = inflater.inflate(R.layout.c_ct_item_ai_list, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
