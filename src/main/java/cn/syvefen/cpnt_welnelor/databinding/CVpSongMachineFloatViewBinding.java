/*
 * Holds typed references to the fourteen child views of R.layout.c_vp_song_machine_float_view
 * together with its ConstraintLayout root. inflate creates the hierarchy detached, attaches it by
 * hand when asked, and hands the root to bind. bind fetches each id in the order the fields are
 * declared and stops at the first null, so construction is all-or-nothing: the private constructor
 * runs only after every lookup has succeeded. The fields are final, so callers read them and
 * getRoot but cannot reassign them.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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
import cn.syvefen.cpnt_welnelor.R;

/**
 * Typed references for R.layout.c_vp_song_machine_float_view: song machine floating player. Every listed view is required; bind throws
 * naming the first id it cannot find.
 */
public final class CVpSongMachineFloatViewBinding implements ViewBinding {
    /**
     * The root given to bind, kept private so callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView activityBanner;

    @NonNull
    public final ConstraintLayout animateRoot;

    @NonNull
    public final ImageView arm;

    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnOpen;

    @NonNull
    public final ImageView btnPause;

    @NonNull
    public final ImageView btnSong;

    @NonNull
    public final ImageView btnSongBig;

    @NonNull
    public final ImageView disc;

    @NonNull
    public final ImageView imgRecord;

    @NonNull
    public final ImageView imgSoundWave;

    @NonNull
    public final ImageView mainBg;

    @NonNull
    public final ConstraintLayout parentAnimation;

    @NonNull
    public final TextView songName;

    /**
     * Private and called only from bind, which has already rejected any null view.
     */
    private CVpSongMachineFloatViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView activityBanner, @NonNull ConstraintLayout animateRoot, @NonNull ImageView arm, @NonNull ImageView btnNext, @NonNull ImageView btnOpen, @NonNull ImageView btnPause, @NonNull ImageView btnSong, @NonNull ImageView btnSongBig, @NonNull ImageView disc, @NonNull ImageView imgRecord, @NonNull ImageView imgSoundWave, @NonNull ImageView mainBg, @NonNull ConstraintLayout parentAnimation, @NonNull TextView songName) {
        this.rootView = rootView;
        this.activityBanner = activityBanner;
        this.animateRoot = animateRoot;
        this.arm = arm;
        this.btnNext = btnNext;
        this.btnOpen = btnOpen;
        this.btnPause = btnPause;
        this.btnSong = btnSong;
        this.btnSongBig = btnSongBig;
        this.disc = disc;
        this.imgRecord = imgRecord;
        this.imgSoundWave = imgSoundWave;
        this.mainBg = mainBg;
        this.parentAnimation = parentAnimation;
        this.songName = songName;
    }

    /**
     * Returns the same root that bind received, already typed as ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with no parent and no attaching, so the returned root carries no container layout
     * params.
     */
    @NonNull
    public static CVpSongMachineFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpSongMachineFloatViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params unless attachToParent is true (then it must be non-null).
        View root = inflater.inflate(R.layout.c_vp_song_machine_float_view, parent, false);
        // Attaching by hand keeps the inflated layout root as the value bind receives; inflating
        // with true would return parent instead.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpSongMachineFloatViewBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the failure path can report it.
        int id;
        // A break from any check skips past the return to the throw below; reaching the end of the
        // block means every view was found.
        missingId: {
            id = R.id.activityBanner;
            ImageView activityBanner = ViewBindings.findChildViewById(rootView, id);
            if (activityBanner == null) {
                break missingId;
            }

            // animateRoot and parentAnimation are typed as ConstraintLayout; if the view with this
            // id is another class, the assignment fails with ClassCastException rather than
            // returning null.
            id = R.id.animateRoot;
            ConstraintLayout animateRoot = ViewBindings.findChildViewById(rootView, id);
            if (animateRoot == null) {
                break missingId;
            }

            id = R.id.arm;
            ImageView arm = ViewBindings.findChildViewById(rootView, id);
            if (arm == null) {
                break missingId;
            }

            id = R.id.btnNext;
            ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnOpen;
            ImageView btnOpen = ViewBindings.findChildViewById(rootView, id);
            if (btnOpen == null) {
                break missingId;
            }

            id = R.id.btnPause;
            ImageView btnPause = ViewBindings.findChildViewById(rootView, id);
            if (btnPause == null) {
                break missingId;
            }

            id = R.id.btnSong;
            ImageView btnSong = ViewBindings.findChildViewById(rootView, id);
            if (btnSong == null) {
                break missingId;
            }

            id = R.id.btnSongBig;
            ImageView btnSongBig = ViewBindings.findChildViewById(rootView, id);
            if (btnSongBig == null) {
                break missingId;
            }

            id = R.id.disc;
            ImageView disc = ViewBindings.findChildViewById(rootView, id);
            if (disc == null) {
                break missingId;
            }

            id = R.id.imgRecord;
            ImageView imgRecord = ViewBindings.findChildViewById(rootView, id);
            if (imgRecord == null) {
                break missingId;
            }

            id = R.id.imgSoundWave;
            ImageView imgSoundWave = ViewBindings.findChildViewById(rootView, id);
            if (imgSoundWave == null) {
                break missingId;
            }

            id = R.id.mainBg;
            ImageView mainBg = ViewBindings.findChildViewById(rootView, id);
            if (mainBg == null) {
                break missingId;
            }

            id = R.id.parentAnimation;
            ConstraintLayout parentAnimation = ViewBindings.findChildViewById(rootView, id);
            if (parentAnimation == null) {
                break missingId;
            }

            // Checked last, so songName is reported only when every earlier id was found.
            id = R.id.songName;
            TextView songName = ViewBindings.findChildViewById(rootView, id);
            if (songName == null) {
                break missingId;
            }

            // Arguments must follow the constructor's parameter order; most are ImageViews, so
            // swapping two of them would still compile and silently mislabel the fields.
            return new CVpSongMachineFloatViewBinding((ConstraintLayout) rootView, activityBanner, animateRoot, arm, btnNext, btnOpen, btnPause, btnSong, btnSongBig, disc, imgRecord, imgSoundWave, mainBg, parentAnimation, songName);
        }
        // Runs only after a break; getResourceName turns the integer id into its full resource
        // name. For example, if btnPause and disc are both missing, the break happens at btnPause
        // and only that name appears.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly bound
        // instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
