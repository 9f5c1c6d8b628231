/*
 * Binds R.layout.layout_music_story_play, a LinearLayout root holding nine required descendants
 * that include a RoundImageView, a LottieAnimationView and a ConstraintLayout. The inflate methods
 * create the tree and hand it to bind, which checks the ids in a fixed order. It stops at the
 * first id that is absent and throws a NullPointerException naming it. Otherwise it passes every
 * found view to the private constructor, so each public field is non-null.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutMusicStoryPlayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout authorLayout;

    @NonNull
    public final ImageView ivDelete;

    @NonNull
    public final RoundImageView ivIcon;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final LottieAnimationView lotPlay;

    @NonNull
    public final ConstraintLayout musicContainer;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    /**
     * Reached only from bind, with every argument already checked; it stores references and does
     * no work of its own.
     */
    private LayoutMusicStoryPlayBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout authorLayout, @NonNull ImageView ivDelete,
            @NonNull RoundImageView ivIcon, @NonNull ImageView ivPlay,
            @NonNull ImageView ivTag, @NonNull LottieAnimationView lotPlay,
            @NonNull ConstraintLayout musicContainer, @NonNull TextView tvDesc,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.authorLayout = authorLayout;
        this.ivDelete = ivDelete;
        this.ivIcon = ivIcon;
        this.ivPlay = ivPlay;
        this.ivTag = ivTag;
        this.lotPlay = lotPlay;
        this.musicContainer = musicContainer;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMusicStoryPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMusicStoryPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the returned root is this layout's LinearLayout, not
        // parent. With attachToParent true, addView appends it and parent must be non-null.
        View root = inflater.inflate(R.layout.layout_music_story_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMusicStoryPlayBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on a break, it names the view that was not found.
        int id;
        // Leaving this block by break skips the return and reaches the throw; only nine successful
        // lookups reach the constructor call.
        missingId: {
            id = R.id.author_layout;
            LinearLayout authorLayout = ViewBindings.findChildViewById(rootView, id);
            if (authorLayout == null) {
                break missingId;
            }

            id = R.id.iv_delete;
            ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            // The generic lookup is cast to RoundImageView on assignment, so a view with this id
            // of a different class throws ClassCastException here rather than being reported
            // missing.
            RoundImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.lot_play;
            LottieAnimationView lotPlay = ViewBindings.findChildViewById(rootView, id);
            if (lotPlay == null) {
                break missingId;
            }

            id = R.id.music_container;
            ConstraintLayout musicContainer = ViewBindings.findChildViewById(rootView, id);
            if (musicContainer == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to LinearLayout after all lookups succeed, so a root of another
            // type fails here with ClassCastException.
            return new LayoutMusicStoryPlayBinding((LinearLayout) rootView, authorLayout, ivDelete,
                    ivIcon, ivPlay, ivTag, lotPlay, musicContainer, tvDesc, tvTitle);
        }
        // Example: if author_layout through lot_play exist but music_container does not, id is
        // R.id.music_container and the message ends with its package:id/music_container name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
