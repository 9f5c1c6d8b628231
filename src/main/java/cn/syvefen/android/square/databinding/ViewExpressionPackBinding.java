/*
 * Binds the view_expression_pack layout, a RelativeLayout root holding one required ImageView
 * under img_emoji. inflate creates the tree without attaching it, adds it to the parent if asked,
 * then calls bind. bind either returns a binding with both views set or throws.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ViewExpressionPackBinding implements ViewBinding {
    @NonNull
    public final ImageView emojiImage;
    @NonNull
    private final RelativeLayout rootView;

    private ViewExpressionPackBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView) {
        this.rootView = relativeLayout;
        this.emojiImage = imageView;
    }

    @NonNull
    public static ViewExpressionPackBinding bind(@NonNull View view) {
        // There is only one lookup, so when the throw below runs, i can only be img_emoji, and the
        // missing image is reported by that resource name.
        int i = R.id.img_emoji;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            // The root is cast, not looked up, so a root that is not a RelativeLayout fails here
            // with a ClassCastException.
            return new ViewExpressionPackBinding((RelativeLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewExpressionPackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewExpressionPackBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.view_expression_pack, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
