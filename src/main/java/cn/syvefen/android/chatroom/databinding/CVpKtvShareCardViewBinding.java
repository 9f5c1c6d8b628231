/*
 * Gives typed, final references to the views of the c_vp_ktv_share_card_view layout, whose root is
 * a RoundLayout. Either inflate overload builds the view tree and passes its root to bind. bind
 * looks up thirteen required children by id in a fixed order and calls the private constructor
 * only when all of them are found. A missing child makes bind throw instead of returning a
 * half-filled object, so every field of a returned binding refers to a real view. The rootView
 * field and roundLayout hold the same object.
 */
package cn.syvefen.android.chatroom.databinding;

import cn.syvefen.android.chatroom.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.widget.lrc.LyricView;
import cn.syvefen.lib.widget.view.RoundLayout;

public final class CVpKtvShareCardViewBinding implements ViewBinding {
    @NonNull
    private final RoundLayout rootView;
    @NonNull
    public final ImageView background;
    @NonNull
    public final TextView duringTime;
    @NonNull
    public final ImageView logoSingToo;
    @NonNull
    public final LyricView lrcView;
    @NonNull
    public final ImageView playBtn;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RoundLayout roundLayout;
    @NonNull
    public final TextView scoreLevel;
    @NonNull
    public final ImageView scoreLevelImage;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView scoreTextTitle;
    @NonNull
    public final TextView singer;
    @NonNull
    public final TextView songName;
    @NonNull
    public final ImageView songThumb;

    /**
     * Private, so bind is the only way to build one, and bind calls it only after every lookup has
     * succeeded; the constructor itself stores the views without checking them.
     */
    private CVpKtvShareCardViewBinding(@NonNull RoundLayout rootView, @NonNull ImageView background,
            @NonNull TextView duringTime, @NonNull ImageView logoSingToo, @NonNull LyricView lrcView,
            @NonNull ImageView playBtn, @NonNull ProgressBar progress, @NonNull RoundLayout roundLayout,
            @NonNull TextView scoreLevel, @NonNull ImageView scoreLevelImage, @NonNull TextView scoreText,
            @NonNull TextView scoreTextTitle, @NonNull TextView singer, @NonNull TextView songName,
            @NonNull ImageView songThumb) {
        this.rootView = rootView;
        this.background = background;
        this.duringTime = duringTime;
        this.logoSingToo = logoSingToo;
        this.lrcView = lrcView;
        this.playBtn = playBtn;
        this.progress = progress;
        this.roundLayout = roundLayout;
        this.scoreLevel = scoreLevel;
        this.scoreLevelImage = scoreLevelImage;
        this.scoreText = scoreText;
        this.scoreTextTitle = scoreTextTitle;
        this.singer = singer;
        this.songName = songName;
        this.songThumb = songThumb;
    }

    @Override
    @NonNull
    public RoundLayout getRoot() {
        // Typed as RoundLayout instead of View, so callers can use the root's own methods without
        // a cast.
        return rootView;
    }

    @NonNull
    public static CVpKtvShareCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to passing no parent and attachToParent false: the root gets no layout params
        // from a parent and is not added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpKtvShareCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false. A given parent only supplies the root's
        // layout params, and the explicit addView below does any attaching, so the view passed to
        // bind is the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.c_vp_ktv_share_card_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpKtvShareCardViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.background;
            // findChildViewById searches the views below rootView, so a null result means no
            // descendant carries this id.
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.duringTime;
            TextView duringTime = ViewBindings.findChildViewById(rootView, id);
            if (duringTime == null) {
                break missingId;
            }

            id = R.id.logo_sing_too;
            ImageView logoSingToo = ViewBindings.findChildViewById(rootView, id);
            if (logoSingToo == null) {
                break missingId;
            }

            id = R.id.lrcView;
            LyricView lrcView = ViewBindings.findChildViewById(rootView, id);
            if (lrcView == null) {
                break missingId;
            }

            id = R.id.playBtn;
            ImageView playBtn = ViewBindings.findChildViewById(rootView, id);
            if (playBtn == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            // The root view itself carries this id, so it is taken by casting rootView rather than
            // by a child search. A rootView of another class throws ClassCastException here,
            // before the remaining lookups run.
            RoundLayout roundLayout = (RoundLayout) rootView;

            id = R.id.score_level;
            TextView scoreLevel = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevel == null) {
                break missingId;
            }

            id = R.id.score_level_Image;
            ImageView scoreLevelImage = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevelImage == null) {
                break missingId;
            }

            id = R.id.scoreText;
            TextView scoreText = ViewBindings.findChildViewById(rootView, id);
            if (scoreText == null) {
                break missingId;
            }

            id = R.id.score_text_title;
            TextView scoreTextTitle = ViewBindings.findChildViewById(rootView, id);
            if (scoreTextTitle == null) {
                break missingId;
            }

            id = R.id.singer;
            TextView singer = ViewBindings.findChildViewById(rootView, id);
            if (singer == null) {
                break missingId;
            }

            id = R.id.songName;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            id = R.id.songThumb;
            ImageView songThumb = ViewBindings.findChildViewById(rootView, id);
            if (songThumb == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned a view; rootView is cast again for
            // the root field, so rootView and roundLayout end up as one instance.
            return new CVpKtvShareCardViewBinding((RoundLayout) rootView, background, duringTime,
                    logoSingToo, lrcView, playBtn, progress, roundLayout, scoreLevel, scoreLevelImage,
                    scoreText, scoreTextTitle, singer, songName, songThumb);
        }
        // Example: if playBtn is missing, id is R.id.playBtn at this point and the progress and
        // later lookups never ran. getResourceName turns that id into a name of the form
        // package:id/entry. When several views are missing, only the first one in this order is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
