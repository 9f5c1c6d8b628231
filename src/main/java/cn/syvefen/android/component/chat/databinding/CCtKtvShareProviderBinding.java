/*
 * Binds the views of the c_ct_ktv_share_provider layout to typed fields: a ConstraintLayout root
 * holding a song thumbnail, song name, play-status image and score texts and images. Both inflate
 * overloads build the view tree and pass its root to bind. bind finds each of seven children by
 * ID, in a fixed order, and either returns a binding or throws with the name of the first ID it
 * could not find. The fields are set once in the private constructor and never reassigned.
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
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtKtvShareProviderBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, which returns the same view object that was passed
     * to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView playStatusImage;
    @NonNull
    public final TextView scoreLevel;
    @NonNull
    public final ImageView scoreLevelImage;
    @NonNull
    public final TextView scoreText;
    @NonNull
    public final TextView scoreTextTitle;
    @NonNull
    public final TextView songName;
    @NonNull
    public final RoundImageView songThumb;

    /**
     * Private, so bind is the only way to create an instance, and bind calls this only after every
     * lookup has returned a non-null view.
     */
    private CCtKtvShareProviderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView playStatusImage, @NonNull TextView scoreLevel, @NonNull ImageView scoreLevelImage, @NonNull TextView scoreText, @NonNull TextView scoreTextTitle, @NonNull TextView songName, @NonNull RoundImageView songThumb) {
        this.rootView = rootView;
        this.playStatusImage = playStatusImage;
        this.scoreLevel = scoreLevel;
        this.scoreLevelImage = scoreLevelImage;
        this.scoreText = scoreText;
        this.scoreTextTitle = scoreTextTitle;
        this.songName = songName;
        this.songThumb = songThumb;
    }

    @NonNull
    public static CCtKtvShareProviderBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when control falls out of the nested ifs it
        // still holds the ID that failed. For example, if score_level is absent, the five lookups
        // after it never run, and the exception names score_level.
        int id = R.id.imagePlayStatus;
        ImageView playStatusImage = ViewBindings.findChildViewById(rootView, id);
        if (playStatusImage != null) {
            id = R.id.score_level;
            TextView scoreLevel = ViewBindings.findChildViewById(rootView, id);
            if (scoreLevel != null) {
                id = R.id.score_level_Image;
                ImageView scoreLevelImage = ViewBindings.findChildViewById(rootView, id);
                if (scoreLevelImage != null) {
                    id = R.id.score_text;
                    TextView scoreText = ViewBindings.findChildViewById(rootView, id);
                    if (scoreText != null) {
                        id = R.id.score_text_title;
                        TextView scoreTextTitle = ViewBindings.findChildViewById(rootView, id);
                        if (scoreTextTitle != null) {
                            id = R.id.songName;
                            TextView songName = ViewBindings.findChildViewById(rootView, id);
                            if (songName != null) {
                                id = R.id.songThumb;
                                RoundImageView songThumb = ViewBindings.findChildViewById(rootView, id);
                                if (songThumb != null) {
                                    // findChildViewById searches the root's children, while the
                                    // root itself comes from this cast. A layout whose root is not
                                    // a ConstraintLayout fails here with ClassCastException
                                    // instead of the missing-view exception.
                                    return new CCtKtvShareProviderBinding((ConstraintLayout) rootView, playStatusImage, scoreLevel, scoreLevelImage, scoreText, scoreTextTitle, songName, songThumb);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID into its package:type/entry name, so the message shows
        // a readable name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtKtvShareProviderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtKtvShareProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so that inflate returns the layout's own root rather
        // than the parent; the parent is still used to build layout params. Attaching is then done
        // by hand, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_ktv_share_provider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
