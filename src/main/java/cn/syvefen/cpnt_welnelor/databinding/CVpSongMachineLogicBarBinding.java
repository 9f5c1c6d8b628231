/*
 * Binds the views of the song machine bar layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up nine required children by id in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. A binding is built only once every
 * child is present, so each public field is non-null for the binding's life. The root must be a
 * ConstraintLayout, because bind casts it to one.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.music_market.GapMarqueeTextView;

public final class CVpSongMachineLogicBarBinding implements ViewBinding {
    /**
     * Root of the inflated or given tree; every public field below is a descendant found under it
     * by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RingShapeTextView backGroundView;

    @NonNull
    public final RoundImageView cdDisc;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView musicNextBtn;

    @NonNull
    public final ImageView musicPlayBtn;

    @NonNull
    public final RoundImageView musicThumb;

    @NonNull
    public final FrameLayout seekBarContainer;

    @NonNull
    public final ImageView songMachineVolume;

    @NonNull
    public final GapMarqueeTextView songName;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded.
     */
    private CVpSongMachineLogicBarBinding(@NonNull ConstraintLayout rootView, @NonNull RingShapeTextView backGroundView,
            @NonNull RoundImageView cdDisc, @NonNull SeekBar seekBar, @NonNull ImageView musicNextBtn,
            @NonNull ImageView musicPlayBtn, @NonNull RoundImageView musicThumb, @NonNull FrameLayout seekBarContainer,
            @NonNull ImageView songMachineVolume, @NonNull GapMarqueeTextView songName) {
        this.rootView = rootView;
        this.backGroundView = backGroundView;
        this.cdDisc = cdDisc;
        this.seekBar = seekBar;
        this.musicNextBtn = musicNextBtn;
        this.musicPlayBtn = musicPlayBtn;
        this.musicThumb = musicThumb;
        this.seekBarContainer = seekBarContainer;
        this.songMachineVolume = songMachineVolume;
        this.songName = songName;
    }

    /**
     * Returns the root typed as ConstraintLayout, narrowing the View return type that ViewBinding
     * declares.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout attributes are not turned into layout params
     * until the root is added to a container.
     */
    @NonNull
    public static CVpSongMachineLogicBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added to it with
     * addView rather than by the inflater.
     */
    @NonNull
    public static CVpSongMachineLogicBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that match parent's type.
        // attachToRoot stays false, so this returns the new root and not parent, which is the view
        // bind expects.
        View root = inflater.inflate(R.layout.c_vp_song_machine_logic_bar, parent, false);
        // The root is attached by hand only after inflation, so the returned root is the same
        // object whichever way this flag is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the same root whether or not it was attached, so the fields do not depend
        // on attachToParent.
        return bind(root);
    }

    @NonNull
    public static CVpSongMachineLogicBarBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id for the error below.
        int id;
        missingId: {
            // Ids are checked in this order, so a layout missing both cd_disc and songName reports
            // cd_disc, the earlier one.
            id = R.id.backGroundView;
            RingShapeTextView backGroundView = ViewBindings.findChildViewById(rootView, id);
            if (backGroundView == null) {
                break missingId;
            }

            id = R.id.cd_disc;
            RoundImageView cdDisc = ViewBindings.findChildViewById(rootView, id);
            if (cdDisc == null) {
                break missingId;
            }

            // The field is seekBar but the layout id is mSeekBar; the lookup follows the id.
            id = R.id.mSeekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.music_next_btn;
            ImageView musicNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (musicNextBtn == null) {
                break missingId;
            }

            id = R.id.music_play_btn;
            ImageView musicPlayBtn = ViewBindings.findChildViewById(rootView, id);
            if (musicPlayBtn == null) {
                break missingId;
            }

            id = R.id.music_thumb;
            RoundImageView musicThumb = ViewBindings.findChildViewById(rootView, id);
            if (musicThumb == null) {
                break missingId;
            }

            id = R.id.seekBarContainer;
            FrameLayout seekBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (seekBarContainer == null) {
                break missingId;
            }

            id = R.id.song_machine_volume;
            ImageView songMachineVolume = ViewBindings.findChildViewById(rootView, id);
            if (songMachineVolume == null) {
                break missingId;
            }

            id = R.id.songName;
            GapMarqueeTextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new CVpSongMachineLogicBarBinding((ConstraintLayout) rootView, backGroundView,
                    cdDisc, seekBar, musicNextBtn, musicPlayBtn, musicThumb, seekBarContainer,
                    songMachineVolume, songName);
        }
        // getResourceName returns the full package:type/entry name, so a missing cd_disc yields a
        // message ending in :id/cd_disc.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
