/*
 * Binds the view_net_error layout, a FrameLayout root with five required children: two ImageViews,
 * two TextViews and a RelativeLayout. inflate builds the tree and hands it to bind. bind looks the
 * children up in a fixed order and builds the binding only when all five are present; otherwise it
 * throws a NullPointerException that names the first missing id.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ViewNetErrorBinding implements ViewBinding {
    /**
     * Comes from the child with id rootLayout, an inner RelativeLayout, not the FrameLayout that
     * getRoot returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView reloadIcon;
    @NonNull
    public final TextView rightText;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView titleText;

    /**
     * The argument order differs from the field order: root, icon_back, reload, right_text,
     * rootLayout, title. The two TextView parameters could be swapped without a compile error.
     */
    private ViewNetErrorBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView2) {
        this.rootView = frameLayout;
        this.backIcon = imageView;
        this.reloadIcon = imageView2;
        this.rightText = textView;
        this.contentLayout = relativeLayout;
        this.titleText = textView2;
    }

    @NonNull
    public static ViewNetErrorBinding bind(@NonNull View view) {
        // For example, if icon_back and reload resolve but right_text does not, i holds
        // R.id.right_text when control falls to the throw, so that name is reported and the later
        // ids are never checked.
        int i = R.id.icon_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.reload;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = R.id.right_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.rootLayout;
                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (relativeLayout != null) {
                        i = R.id.title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView2 != null) {
                            return new ViewNetErrorBinding((FrameLayout) view, imageView, imageView2, textView, relativeLayout, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewNetErrorBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewNetErrorBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The inflater does not attach the view; z decides whether the result is added to
        // viewGroup.
        View inflate = layoutInflater.inflate(R.layout.view_net_error, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
