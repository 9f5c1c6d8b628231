/*
 * Wraps the board_emoji layout, giving typed access to eleven required child views under a
 * FrameLayout root, including an EmojiPagerView and a HorizontalScrollView. bind looks up each
 * child beneath a given root in a fixed order and throws a NullPointerException naming the first
 * id it cannot find. Both inflate overloads build the view tree from the layout, optionally add it
 * to a parent, and then go through bind. The object keeps only final references, so a view
 * replaced in the tree later is not reflected here.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.publish.EmojiPagerView;
import cn.syvefen.android.square.R;

public final class BoardEmojiBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout bottomLay;
    @NonNull
    public final ImageView emojiDelete;
    @NonNull
    public final ImageView emoticomAdd;
    @NonNull
    public final ImageView emoticomManage;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final ImageView imgEmoji;
    @NonNull
    public final ImageView imgEmojiCustom;
    @NonNull
    public final ImageView imgEmojiTuya;
    @NonNull
    public final LinearLayout llFaceContainer;
    @NonNull
    public final EmojiPagerView pagerView;
    @NonNull
    public final HorizontalScrollView scrollView;
    /**
     * Declared last but assigned first. It is private and reached through getRoot as a
     * FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * Only bind calls this, with every argument already null-checked. Six ImageView parameters
     * arrive purely by position (emojiDelete, emoticomAdd, emoticomManage, imgEmoji,
     * imgEmojiCustom, imgEmojiTuya), and so do the two LinearLayouts. Reordering arguments here or
     * in bind would still compile but wire fields to the wrong views.
     */
    private BoardEmojiBinding(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull LinearLayout linearLayout2, @NonNull EmojiPagerView emojiPagerView, @NonNull HorizontalScrollView horizontalScrollView) {
        this.root = frameLayout;
        this.bottomLay = relativeLayout;
        this.emojiDelete = imageView;
        this.emoticomAdd = imageView2;
        this.emoticomManage = imageView3;
        this.iconContainer = linearLayout;
        this.imgEmoji = imageView4;
        this.imgEmojiCustom = imageView5;
        this.imgEmojiTuya = imageView6;
        this.llFaceContainer = linearLayout2;
        this.pagerView = emojiPagerView;
        this.scrollView = horizontalScrollView;
    }

    @NonNull
    public static BoardEmojiBinding bind(@NonNull View view) {
        // Each assignment to id comes before its lookup. A null result therefore leaves id
        // pointing at the missing view when control falls through to the throw.
        int id = R.id.bottomLay;
        // A view found under this id but of another class throws ClassCastException at the cast,
        // not the missing-view exception.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = R.id.emoji_delete;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.emoticom_add;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.emoticom_manage;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView3 != null) {
                        id = R.id.iconContainer;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout != null) {
                            id = R.id.img_emoji;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.img_emoji_custom;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView5 != null) {
                                    id = R.id.img_emoji_tuya;
                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView6 != null) {
                                        id = R.id.ll_face_container;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.pager_view;
                                            EmojiPagerView emojiPagerView = (EmojiPagerView) ViewBindings.findChildViewById(view, id);
                                            if (emojiPagerView != null) {
                                                id = R.id.scroll_view;
                                                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                                if (horizontalScrollView != null) {
                                                    // Reached only after all eleven lookups returned
                                                    // non-null. The root itself must be a FrameLayout,
                                                    // or this cast throws.
                                                    return new BoardEmojiBinding((FrameLayout) view, relativeLayout, imageView, imageView2, imageView3, linearLayout, imageView4, imageView5, imageView6, linearLayout2, emojiPagerView, horizontalScrollView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with bottomLay and emoji_delete present but emoticom_add absent, id holds
        // R.id.emoticom_add here. The remaining eight lookups are skipped, and the message ends
        // with that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static BoardEmojiBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attaching, so layout attributes on the root element are not
        // applied and the caller must add the root to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the same reference that bind was given.
        return this.root;
    }

    @NonNull
    public static BoardEmojiBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, the view is added by hand
        // so that bind still receives the inflated FrameLayout rather than viewGroup.
        View inflate = layoutInflater.inflate(R.layout.board_emoji, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException here if attachToParent is true and viewGroup is null.
            viewGroup.addView(inflate);
        }
        // Because binding happens after attaching, a missing child throws while the parent already
        // contains the new view.
        return bind(inflate);
    }
}
