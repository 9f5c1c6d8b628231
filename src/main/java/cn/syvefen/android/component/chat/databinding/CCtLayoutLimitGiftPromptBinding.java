/*
 * Binds a ConstraintLayout-rooted prompt layout made of a back image, a title text and the
 * module's AutoLoopCarouselView. inflate inflates the layout and passes its root to bind. bind
 * looks up the three children in order and builds the binding only when all exist. Otherwise it
 * throws NullPointerException carrying the resource name of the first missing child.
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
import cn.syvefen.android.component.chat.widget.AutoLoopCarouselView;

public final class CCtLayoutLimitGiftPromptBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView promptBackImage;

    @NonNull
    public final TextView promptTitleText;

    /**
     * Found by id vp_prompt. The cast requires the view at that id to be an AutoLoopCarouselView
     * or subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final AutoLoopCarouselView promptCarousel;

    /**
     * Private and called only from bind with all three children resolved.
     */
    private CCtLayoutLimitGiftPromptBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView promptBackImage, @NonNull TextView promptTitleText, @NonNull AutoLoopCarouselView promptCarousel) {
        this.rootView = rootView;
        this.promptBackImage = promptBackImage;
        this.promptTitleText = promptTitleText;
        this.promptCarousel = promptCarousel;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutLimitGiftPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutLimitGiftPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached, and addView attaches it only when asked. In that case
        // parent must be non-null.
        View root = inflater.inflate(R.layout.c_ct_layout_limit_gift_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutLimitGiftPromptBinding bind(@NonNull View rootView) {
        // Order is img_prompt_back, tv_prompt_title, vp_prompt. For example, if tv_prompt_title is
        // absent, id is R.id.tv_prompt_title at the throw and vp_prompt is never searched.
        int id = R.id.img_prompt_back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tv_prompt_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textView != null) {
                id = R.id.vp_prompt;
                AutoLoopCarouselView autoLoopCarouselView = (AutoLoopCarouselView) ViewBindings.findChildViewById(rootView, id);
                if (autoLoopCarouselView != null) {
                    // The root is cast to ConstraintLayout only here, after every child is found.
                    return new CCtLayoutLimitGiftPromptBinding((ConstraintLayout) rootView, imageView, textView, autoLoopCarouselView);
                }
            }
        }
        // getResourceName converts the failing id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
