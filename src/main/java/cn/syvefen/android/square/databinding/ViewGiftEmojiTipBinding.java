/*
 * Binds the view_gift_emoji_tip layout, a FrameLayout root with one required ImageView found under
 * img_tip. Both inflate overloads end in bind, which returns the binding only when that child
 * exists and throws otherwise.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ViewGiftEmojiTipBinding implements ViewBinding {
    @NonNull
    public final ImageView tipImage;
    @NonNull
    private final FrameLayout rootView;

    private ViewGiftEmojiTipBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
        this.rootView = frameLayout;
        this.tipImage = imageView;
    }

    @NonNull
    public static ViewGiftEmojiTipBinding bind(@NonNull View view) {
        // The lookup searches inside the given view for img_tip; when it returns null, the
        // resource name of that id goes into the exception message.
        int i = R.id.img_tip;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            return new ViewGiftEmojiTipBinding((FrameLayout) view, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ViewGiftEmojiTipBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewGiftEmojiTipBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the inflater from attaching, so the returned view is the new
        // FrameLayout root; when z is true it is then added to viewGroup by hand.
        View inflate = layoutInflater.inflate(R.layout.view_gift_emoji_tip, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
