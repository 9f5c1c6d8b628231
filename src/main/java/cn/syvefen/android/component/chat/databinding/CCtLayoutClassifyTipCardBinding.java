/*
 * Wraps the c_ct_layout_classify_tip_card layout, a ConstraintLayout root with one ImageView and
 * three TextViews, so callers reach each child through a final field instead of searching by id.
 * Both inflate overloads inflate the layout and pass its root to bind. bind looks up the four
 * children in a fixed order and builds the instance only when all of them are present. getRoot
 * returns the same root that bind received.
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

public final class CCtLayoutClassifyTipCardBinding implements ViewBinding {

    @NonNull
    public final TextView btnAction;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Private and reached only through getRoot, which returns it typed as ConstraintLayout instead
     * of the plain View the ViewBinding interface declares.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    private CCtLayoutClassifyTipCardBinding(@NonNull ConstraintLayout view, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = view;
        this.btnAction = textView;
        this.ivIcon = imageView;
        this.tvTip = textView2;
        this.tvTitle = textView3;
    }

    @NonNull
    public static CCtLayoutClassifyTipCardBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null and control drops to
        // the throw, id still holds the failing id. For example, if tvTip is absent the message
        // names the tvTip resource and tvTitle is never searched.
        int id = R.id.btnAction;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.ivIcon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tvTip;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tvTitle;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        // The root is cast only after all four children are found, so a root of
                        // another type fails here with ClassCastException rather than with the
                        // missing-view error.
                        return new CCtLayoutClassifyTipCardBinding((ConstraintLayout) view, textView, imageView, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutClassifyTipCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtLayoutClassifyTipCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With a parent and false, LayoutInflater builds layout params from the parent but does
        // not add the view. The add happens below, before bind, and needs a non-null viewGroup
        // whenever attachToParent is true.
        View viewInflate = layoutInflater.inflate(R.layout.c_ct_layout_classify_tip_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
