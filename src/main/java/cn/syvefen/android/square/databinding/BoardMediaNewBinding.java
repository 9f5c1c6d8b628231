/*
 * Gives typed access to six views of the R.layout.board_media_new tree. Either inflate overload
 * builds the tree and hands it to bind. bind finds each ID under the root, casts it, and passes
 * the results to the private constructor, which only stores them. If a lookup fails, bind throws
 * and no binding is produced.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


/**
 * Holds the root LinearLayout of R.layout.board_media_new and six required descendants. Each is
 * looked up once in bind, so no field is null afterwards.
 */
public final class BoardMediaNewBinding implements ViewBinding {
    @NonNull
    public final ImageView arrowImg;
    @NonNull
    public final LinearLayout barImgVideo;
    @NonNull
    public final LinearLayout llFaceContainer;
    @NonNull
    public final FrameLayout mediaContainer;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout tabImg;
    @NonNull
    public final FrameLayout tabVideo;

    /**
     * Private, so bind is the only caller. Three FrameLayouts and two LinearLayouts share types,
     * so swapping two of these arguments would still compile but store the wrong views.
     */
    private BoardMediaNewBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3) {
        this.rootView = linearLayout;
        this.arrowImg = imageView;
        this.barImgVideo = linearLayout2;
        this.llFaceContainer = linearLayout3;
        this.mediaContainer = frameLayout;
        this.tabImg = frameLayout2;
        this.tabVideo = frameLayout3;
    }

    @NonNull
    public static BoardMediaNewBinding bind(@NonNull View view) {
        // viewId is set before each lookup, so after a null result it still holds the ID that
        // failed. Lookups stop at the first missing view: if both tab_img and tab_video are
        // absent, only tab_img is reported.
        int viewId = R.id.arrowImg;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.bar_img_video;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
            if (linearLayout != null) {
                viewId = R.id.ll_face_container;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (linearLayout2 != null) {
                    viewId = R.id.media_container;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                    if (frameLayout != null) {
                        viewId = R.id.tab_img;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                        if (frameLayout2 != null) {
                            viewId = R.id.tab_video;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, viewId);
                            if (frameLayout3 != null) {
                                // The root is cast only here, after every lookup has succeeded; a
                                // root that is not a LinearLayout throws ClassCastException.
                                return new BoardMediaNewBinding((LinearLayout) view, imageView, linearLayout, linearLayout2, frameLayout, frameLayout2, frameLayout3);
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of a failed null check. getResourceName turns the int ID
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static BoardMediaNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the inflater has no parent to build LayoutParams from the root's
        // layout_ attributes.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BoardMediaNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here, so the parent only supplies LayoutParams and the view is
        // attached by hand below. viewGroup must be non-null when attachToParent is true, or
        // addView throws.
        View inflate = layoutInflater.inflate(R.layout.board_media_new, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
