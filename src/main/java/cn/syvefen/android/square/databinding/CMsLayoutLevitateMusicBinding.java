/*
 * Gives typed access to the widgets of R.layout.c_ms_layout_levitate_music, including the library
 * widgets RingLoadingView and RingAvatarView. Either inflate overload builds the tree and passes
 * it to bind. bind resolves each ID in turn, casts it to its field type, and passes all seventeen
 * views to the private constructor. Every field is final and set once there, so a binding holds no
 * state beyond these references. A failed lookup aborts with a NullPointerException naming the
 * missing ID, so callers never receive a partly filled binding.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.loadview.RingLoadingView;
import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

/**
 * Binding for R.layout.c_ms_layout_levitate_music: the root LinearLayout plus sixteen required
 * descendants. All are resolved in bind, so every public field is non-null.
 */
public final class CMsLayoutLevitateMusicBinding implements ViewBinding {
    @NonNull
    public final ImageView bg;
    @NonNull
    public final TextView currentText;
    @NonNull
    public final ImageView filter;
    @NonNull
    public final ImageView gift;
    @NonNull
    public final RingLoadingView loading;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final RingAvatarView musicCover;
    @NonNull
    public final ImageView next;
    @NonNull
    public final ImageView play;
    @NonNull
    public final ImageView praiseMusic;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView qqMark;
    /**
     * Bound from R.id.root. This is a child ConstraintLayout, distinct from rootView, which is the
     * outer LinearLayout returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is the view passed to bind, not a looked-up child. It is private and reached through
     * getRoot.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView stylus;
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final TextView totalText;

    /**
     * Only bind calls this, with the root first and then the children in lookup order. The seven
     * ImageViews, three TextViews and two ConstraintLayouts share types, so a swap would still
     * compile. For example, exchanging constraintLayout and constraintLayout2 would put the
     * R.id.root view into menuLayout.
     */
    private CMsLayoutLevitateMusicBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull RingLoadingView ringLoadingView, @NonNull ConstraintLayout constraintLayout, @NonNull RingAvatarView ringAvatarView, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView7, @NonNull LinearLayout linearLayout2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.bg = imageView;
        this.currentText = textView;
        this.filter = imageView2;
        this.gift = imageView3;
        this.loading = ringLoadingView;
        this.menuLayout = constraintLayout;
        this.musicCover = ringAvatarView;
        this.next = imageView4;
        this.play = imageView5;
        this.praiseMusic = imageView6;
        this.progressBar = progressBar;
        this.qqMark = textView2;
        this.rootLayout = constraintLayout2;
        this.stylus = imageView7;
        this.topLayout = linearLayout2;
        this.totalText = textView3;
    }

    @NonNull
    public static CMsLayoutLevitateMusicBinding bind(@NonNull View view) {
        // viewId is updated before every lookup, so after a null result it still names the failing
        // ID. Lookups run in alphabetical order of ID name and stop at the first miss. If a layout
        // lacked both gift and stylus, the error would name gift, and the views already found (bg,
        // current_text, filter) would be dropped.
        int viewId = R.id.bg;
        // findChildViewById searches from the root's children downward and returns null when
        // nothing under them carries the ID.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.current_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (textView != null) {
                viewId = R.id.filter;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                if (imageView2 != null) {
                    viewId = R.id.gift;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                    if (imageView3 != null) {
                        viewId = R.id.loading;
                        // The view with this ID must be a RingLoadingView or a subclass. Any other
                        // type throws ClassCastException here instead of the missing-view
                        // exception.
                        RingLoadingView ringLoadingView = (RingLoadingView) ViewBindings.findChildViewById(view, viewId);
                        if (ringLoadingView != null) {
                            viewId = R.id.menu_layout;
                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                            if (constraintLayout != null) {
                                viewId = R.id.music_cover;
                                // As with loading, the cast means the layout must declare a
                                // RingAvatarView, or a subclass, under this ID.
                                RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, viewId);
                                if (ringAvatarView != null) {
                                    viewId = R.id.next;
                                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (imageView4 != null) {
                                        viewId = R.id.play;
                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                        if (imageView5 != null) {
                                            viewId = R.id.praise_music;
                                            ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                            if (imageView6 != null) {
                                                viewId = R.id.progress_bar;
                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                                if (progressBar != null) {
                                                    viewId = R.id.qq_mark;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                    if (textView2 != null) {
                                                        viewId = R.id.root;
                                                        // Because the search starts at the children, this
                                                        // can match only a descendant with R.id.root, never
                                                        // view itself.
                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                        if (constraintLayout2 != null) {
                                                            viewId = R.id.stylus;
                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                            if (imageView7 != null) {
                                                                viewId = R.id.topLayout;
                                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                if (linearLayout != null) {
                                                                    viewId = R.id.total_text;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                    if (textView3 != null) {
                                                                        // The root is cast only once all sixteen children
                                                                        // are found; a root of any type other than
                                                                        // LinearLayout throws ClassCastException.
                                                                        return new CMsLayoutLevitateMusicBinding((LinearLayout) view, imageView, textView, imageView2, imageView3, ringLoadingView, constraintLayout, ringAvatarView, imageView4, imageView5, imageView6, progressBar, textView2, constraintLayout2, imageView7, linearLayout, textView3);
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
                        }
                    }
                }
            }
        }
        // Every null check falls through to here. If only total_text were missing, fifteen lookups
        // would pass and viewId would hold R.id.total_text, which getResourceName turns into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CMsLayoutLevitateMusicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A null parent means the root's layout_ attributes get no LayoutParams until the caller
        // adds the view somewhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer LinearLayout, not rootLayout. This is the view to attach or to pass to
        // setContentView.
        return this.rootView;
    }

    @NonNull
    public static CMsLayoutLevitateMusicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and attachment happens
        // below. viewGroup must be non-null when attachToParent is true, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.c_ms_layout_levitate_music, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
