/*
 * Gives typed access to the widgets of R.layout.c_ms_layout_levitate_new_music. Its twenty-four
 * children include AudioMarqueeTextViews, library ring widgets and two untyped spacer views.
 * inflate builds the tree and hands it to bind. bind resolves each ID in alphabetical order, casts
 * where a field has a narrower type, and passes the results to the private constructor. The
 * constructor only stores references in final fields, so nothing changes after construction. Any
 * missing ID makes bind throw a NullPointerException naming it, so a binding is produced only for
 * a complete tree.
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
import cn.syvefen.android.component.music.dialog.AudioMarqueeTextView;
import cn.syvefen.android.square.R;

/**
 * Binding for R.layout.c_ms_layout_levitate_new_music: the root LinearLayout plus twenty-four
 * required descendants, all resolved in bind so no public field is null.
 */
public final class CMsLayoutLevitateNewMusicBinding implements ViewBinding {
    @NonNull
    public final ImageView audioMode;
    /**
     * bind casts the view at R.id.audio_name to AudioMarqueeTextView, so the layout must declare
     * that class, or a subclass, under this ID.
     */
    @NonNull
    public final AudioMarqueeTextView audioName;
    @NonNull
    public final LinearLayout audioNameLayout;
    @NonNull
    public final LinearLayout audioNameProgress;
    /**
     * Typed as plain View because bind performs no cast for it. Any widget class with
     * R.id.audio_space satisfies the lookup.
     */
    @NonNull
    public final View audioSpace;
    @NonNull
    public final ImageView bg;
    @NonNull
    public final TextView currentText;
    @NonNull
    public final ImageView gift;
    @NonNull
    public final RingLoadingView loading;
    @NonNull
    public final ConstraintLayout menuLayout;
    @NonNull
    public final RingAvatarView musicCover;
    @NonNull
    public final LinearLayout musicStyleLayout;
    @NonNull
    public final ImageView musicStyleListIcon;
    /**
     * Like audioSpace, this is uncast: only presence under R.id.music_style_space is checked.
     */
    @NonNull
    public final View musicStyleSpace;
    @NonNull
    public final AudioMarqueeTextView musicStyleText;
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
     * From R.id.root. This is a child ConstraintLayout, not the same object as rootView, which
     * getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * This is the view handed to bind, distinct from every looked-up child. It is exposed only
     * through getRoot.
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
     * bind is the only caller, passing the root first and then the children in lookup order. Many
     * arguments share types: eight ImageViews, five LinearLayouts including the root, three
     * TextViews, two AudioMarqueeTextViews, two ConstraintLayouts, and two plain Views. Any View
     * argument also accepts the others. Swapping audioMarqueeTextView and audioMarqueeTextView2
     * would compile, yet audioName would then hold the music_style_text view.
     */
    private CMsLayoutLevitateNewMusicBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull AudioMarqueeTextView audioMarqueeTextView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull View view, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull ImageView imageView3, @NonNull RingLoadingView ringLoadingView, @NonNull ConstraintLayout constraintLayout, @NonNull RingAvatarView ringAvatarView, @NonNull LinearLayout linearLayout4, @NonNull ImageView imageView4, @NonNull View view2, @NonNull AudioMarqueeTextView audioMarqueeTextView2, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView7, @NonNull ProgressBar progressBar, @NonNull TextView textView2, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView8, @NonNull LinearLayout linearLayout5, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.audioMode = imageView;
        this.audioName = audioMarqueeTextView;
        this.audioNameLayout = linearLayout2;
        this.audioNameProgress = linearLayout3;
        this.audioSpace = view;
        this.bg = imageView2;
        this.currentText = textView;
        this.gift = imageView3;
        this.loading = ringLoadingView;
        this.menuLayout = constraintLayout;
        this.musicCover = ringAvatarView;
        this.musicStyleLayout = linearLayout4;
        this.musicStyleListIcon = imageView4;
        this.musicStyleSpace = view2;
        this.musicStyleText = audioMarqueeTextView2;
        this.next = imageView5;
        this.play = imageView6;
        this.praiseMusic = imageView7;
        this.progressBar = progressBar;
        this.qqMark = textView2;
        this.rootLayout = constraintLayout2;
        this.stylus = imageView8;
        this.topLayout = linearLayout5;
        this.totalText = textView3;
    }

    @NonNull
    public static CMsLayoutLevitateNewMusicBinding bind(@NonNull View view) {
        // viewId is reassigned before each lookup, so after a null result it still holds the
        // failing ID for the exception at the end. The chain stops at the first miss. If
        // audio_space and stylus were both missing, only audio_space would be reported, and
        // audio_mode through audio_name_progress would already have been found and dropped.
        int viewId = R.id.audio_mode;
        // findChildViewById looks only beneath the root's children and returns null when nothing
        // there has the ID.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (imageView != null) {
            viewId = R.id.audio_name;
            // A view of another class under this ID throws ClassCastException rather than the
            // missing-view exception.
            AudioMarqueeTextView audioMarqueeTextView = (AudioMarqueeTextView) ViewBindings.findChildViewById(view, viewId);
            if (audioMarqueeTextView != null) {
                viewId = R.id.audio_name_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                if (linearLayout != null) {
                    viewId = R.id.audio_name_progress;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                    if (linearLayout2 != null) {
                        viewId = R.id.audio_space;
                        // The generic return is kept as View with no cast, so only the presence of
                        // audio_space is checked.
                        View findChildViewById = ViewBindings.findChildViewById(view, viewId);
                        if (findChildViewById != null) {
                            viewId = R.id.bg;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                            if (imageView2 != null) {
                                viewId = R.id.current_text;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, viewId);
                                if (textView != null) {
                                    viewId = R.id.gift;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                    if (imageView3 != null) {
                                        viewId = R.id.loading;
                                        // The loading view must be a RingLoadingView or a subclass
                                        // for this cast to pass.
                                        RingLoadingView ringLoadingView = (RingLoadingView) ViewBindings.findChildViewById(view, viewId);
                                        if (ringLoadingView != null) {
                                            viewId = R.id.menu_layout;
                                            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                            if (constraintLayout != null) {
                                                viewId = R.id.music_cover;
                                                // The music_cover view must be a RingAvatarView or a
                                                // subclass.
                                                RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, viewId);
                                                if (ringAvatarView != null) {
                                                    viewId = R.id.music_style_layout;
                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                    if (linearLayout3 != null) {
                                                        viewId = R.id.music_style_list_icon;
                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                        if (imageView4 != null) {
                                                            viewId = R.id.music_style_space;
                                                            // Like audio_space, this spacer is stored uncast.
                                                            View findChildViewById2 = ViewBindings.findChildViewById(view, viewId);
                                                            if (findChildViewById2 != null) {
                                                                viewId = R.id.music_style_text;
                                                                // This is the second AudioMarqueeTextView. It goes
                                                                // to musicStyleText, and its position in the
                                                                // constructor call below must stay after
                                                                // findChildViewById2.
                                                                AudioMarqueeTextView audioMarqueeTextView2 = (AudioMarqueeTextView) ViewBindings.findChildViewById(view, viewId);
                                                                if (audioMarqueeTextView2 != null) {
                                                                    viewId = R.id.next;
                                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                    if (imageView5 != null) {
                                                                        viewId = R.id.play;
                                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                        if (imageView6 != null) {
                                                                            viewId = R.id.praise_music;
                                                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                            if (imageView7 != null) {
                                                                                viewId = R.id.progress_bar;
                                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, viewId);
                                                                                if (progressBar != null) {
                                                                                    viewId = R.id.qq_mark;
                                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                    if (textView2 != null) {
                                                                                        viewId = R.id.root;
                                                                                        // R.id.root names a descendant here, while the bound
                                                                                        // root is view itself.
                                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                        // Null here means no descendant carries R.id.root;
                                                                                        // view's own ID is never tested, because the search
                                                                                        // starts at its children.
                                                                                        if (constraintLayout2 != null) {
                                                                                            viewId = R.id.stylus;
                                                                                            ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, viewId);
                                                                                            if (imageView8 != null) {
                                                                                                viewId = R.id.topLayout;
                                                                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, viewId);
                                                                                                if (linearLayout4 != null) {
                                                                                                    viewId = R.id.total_text;
                                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, viewId);
                                                                                                    if (textView3 != null) {
                                                                                                        // The root is cast only after all twenty-four
                                                                                                        // children are found; a non-LinearLayout root throws
                                                                                                        // ClassCastException. Argument order mirrors the
                                                                                                        // constructor, and the type-compatible pairs are
                                                                                                        // placed by position alone.
                                                                                                        return new CMsLayoutLevitateNewMusicBinding((LinearLayout) view, imageView, audioMarqueeTextView, linearLayout, linearLayout2, findChildViewById, imageView2, textView, imageView3, ringLoadingView, constraintLayout, ringAvatarView, linearLayout3, imageView4, findChildViewById2, audioMarqueeTextView2, imageView5, imageView6, imageView7, progressBar, textView2, constraintLayout2, imageView8, linearLayout4, textView3);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed null check. If only total_text were missing, twenty-three
        // lookups would pass first and the message would end with that ID's resource name from
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @NonNull
    public static CMsLayoutLevitateNewMusicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no LayoutParams from its layout_ attributes
        // until the caller adds it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer LinearLayout, not rootLayout. This is the view to add to a hierarchy
        // or pass to setContentView.
        return this.rootView;
    }

    @NonNull
    public static CMsLayoutLevitateNewMusicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies LayoutParams and the addView below
        // attaches the view. viewGroup must be non-null when attachToParent is true, or addView
        // throws.
        View inflate = layoutInflater.inflate(R.layout.c_ms_layout_levitate_new_music, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
