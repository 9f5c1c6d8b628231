/*
 * Connects the views of the c_vp_pic_screen_gift_dialog layout to typed fields. inflate builds the
 * tree and passes its root to bind; bind looks up two image views, one RoundImageView and four
 * text views by id in a fixed order, and stops at the first missing one. The resulting holder
 * keeps the FrameLayout root, returned by getRoot, and exposes each child as a public field so
 * callers never search the tree again.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpPicScreenGiftDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final ImageView dismiss;

    @NonNull
    public final RoundImageView giftImage;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final TextView giftPrice;

    @NonNull
    public final TextView giftProgress;

    @NonNull
    public final TextView giftSource;

    /**
     * Private so that an instance only comes from bind, after all seven children were found.
     */
    private CVpPicScreenGiftDialogBinding(@NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull RoundImageView roundImageView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = frameLayout;
        this.bg = imageView;
        this.dismiss = imageView2;
        this.giftImage = roundImageView;
        this.giftName = textView;
        this.giftPrice = textView2;
        this.giftProgress = textView3;
        this.giftSource = textView4;
    }

    @NonNull
    public static CVpPicScreenGiftDialogBinding bind(@NonNull View view) {
        // Each lookup first stores its id in id, so the throw below names the view whose lookup
        // failed.
        int id = R.id.bg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.dismiss;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.gift_image;
                RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
                if (roundImageView != null) {
                    id = R.id.gift_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.gift_price;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            id = R.id.gift_progress;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.gift_source;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    // The cast requires a FrameLayout root; any other root type
                                    // throws ClassCastException here.
                                    return new CVpPicScreenGiftDialogBinding((FrameLayout) view, imageView, imageView2, roundImageView, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached on a null lookup; for example, with bg, dismiss and gift_image present but
        // gift_name absent, id is R.id.gift_name and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPicScreenGiftDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the root gets no layout parameters from a container and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPicScreenGiftDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup lets the inflater derive layout parameters for the root, while
        // attaching is left to addView below, which requires a non-null viewGroup when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_vp_pic_screen_gift_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
