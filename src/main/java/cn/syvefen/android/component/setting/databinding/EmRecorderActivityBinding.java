/*
 * Wraps the recorder screen's layout so callers reach each of its fourteen child views through a
 * typed final field instead of looking them up by id. Both inflate overloads end in bind, which
 * resolves every child once against the inflated root. It then hands them to the private
 * constructor. The binding keeps only these references and holds no other state, so getRoot
 * returns the same root view every time.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

/**
 * Each public field is guaranteed non-null because bind refuses to build an instance unless every
 * lookup succeeded.
 */
public final class EmRecorderActivityBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Chronometer recorderChronometer;
    @NonNull
    public final ImageView recorderBack;
    @NonNull
    public final TextView recorderCancel;
    @NonNull
    public final RelativeLayout recorderFrame;
    @NonNull
    public final ImageView recorderPlay;
    @NonNull
    public final LinearLayout recorderPlayXml;
    @NonNull
    public final TextView recorderRestart;
    @NonNull
    public final ImageView recorderStart;
    @NonNull
    public final LinearLayout recorderStartXml;
    @NonNull
    public final ImageView recorderStop;
    @NonNull
    public final TextView recorderUse;
    @NonNull
    public final TextView recorderVideoLib;
    @NonNull
    public final VideoView recorderVideoView;
    @NonNull
    public final ImageView switchBtn;

    /**
     * Private so that bind is the only way to create an instance; it receives views that bind has
     * already checked for null.
     */
    private EmRecorderActivityBinding(@NonNull RelativeLayout rootView, @NonNull Chronometer recorderChronometer,
                                      @NonNull ImageView recorderBack, @NonNull TextView recorderCancel, @NonNull RelativeLayout recorderFrame, @NonNull ImageView recorderPlay, @NonNull LinearLayout recorderPlayXml, @NonNull TextView recorderRestart, @NonNull ImageView recorderStart, @NonNull LinearLayout recorderStartXml, @NonNull ImageView recorderStop, @NonNull TextView recorderUse, @NonNull TextView recorderVideoLib, @NonNull VideoView recorderVideoView, @NonNull ImageView switchBtn) {
        this.rootView = rootView;
        this.recorderChronometer = recorderChronometer;
        this.recorderBack = recorderBack;
        this.recorderCancel = recorderCancel;
        this.recorderFrame = recorderFrame;
        this.recorderPlay = recorderPlay;
        this.recorderPlayXml = recorderPlayXml;
        this.recorderRestart = recorderRestart;
        this.recorderStart = recorderStart;
        this.recorderStartXml = recorderStartXml;
        this.recorderStop = recorderStop;
        this.recorderUse = recorderUse;
        this.recorderVideoLib = recorderVideoLib;
        this.recorderVideoView = recorderVideoView;
        this.switchBtn = switchBtn;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not generated from any
     * container.
     */
    @NonNull
    public static EmRecorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmRecorderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false. The parent only supplies layout parameters,
        // and attaching is done by hand below. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.em_recorder_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The id checks are the same whichever inflate path produced the root.
        return bind(root);
    }

    /**
     * Looks up each child by id in a fixed order and stops at the first one that is missing.
     * Example: if the chronometer is found but recorder_back is not, id still holds recorder_back
     * and the exception names it. The root itself must be a RelativeLayout, or the cast at
     * construction fails.
     */
    @NonNull
    public static EmRecorderActivityBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Every break exits this labeled block with id set to the view that failed. A successful
        // pass returns from inside the block, so the code after it runs only on failure.
        missingId:
        {
            id = R.id.chronometer;
            Chronometer recorderChronometer = ViewBindings.findChildViewById(rootView, id);
            if (recorderChronometer == null) {
                break missingId;
            }

            id = R.id.recorder_back;
            ImageView recorderBack = ViewBindings.findChildViewById(rootView, id);
            if (recorderBack == null) {
                break missingId;
            }

            id = R.id.recorder_cancle;
            TextView recorderCancel = ViewBindings.findChildViewById(rootView, id);
            if (recorderCancel == null) {
                break missingId;
            }

            id = R.id.recorder_frame;
            RelativeLayout recorderFrame = ViewBindings.findChildViewById(rootView, id);
            if (recorderFrame == null) {
                break missingId;
            }

            id = R.id.recorder_play;
            ImageView recorderPlay = ViewBindings.findChildViewById(rootView, id);
            if (recorderPlay == null) {
                break missingId;
            }

            id = R.id.recorder_play_xml;
            LinearLayout recorderPlayXml = ViewBindings.findChildViewById(rootView, id);
            if (recorderPlayXml == null) {
                break missingId;
            }

            id = R.id.recorder_restart;
            TextView recorderRestart = ViewBindings.findChildViewById(rootView, id);
            if (recorderRestart == null) {
                break missingId;
            }

            id = R.id.recorder_start;
            ImageView recorderStart = ViewBindings.findChildViewById(rootView, id);
            if (recorderStart == null) {
                break missingId;
            }

            id = R.id.recorder_start_xml;
            LinearLayout recorderStartXml = ViewBindings.findChildViewById(rootView, id);
            if (recorderStartXml == null) {
                break missingId;
            }

            id = R.id.recorder_stop;
            ImageView recorderStop = ViewBindings.findChildViewById(rootView, id);
            if (recorderStop == null) {
                break missingId;
            }

            id = R.id.recorder_use;
            TextView recorderUse = ViewBindings.findChildViewById(rootView, id);
            if (recorderUse == null) {
                break missingId;
            }

            id = R.id.recorder_video_lib;
            TextView recorderVideoLib = ViewBindings.findChildViewById(rootView, id);
            if (recorderVideoLib == null) {
                break missingId;
            }

            id = R.id.recorder_videoview;
            VideoView recorderVideoView = ViewBindings.findChildViewById(rootView, id);
            if (recorderVideoView == null) {
                break missingId;
            }

            id = R.id.switch_btn;
            ImageView switchBtn = ViewBindings.findChildViewById(rootView, id);
            if (switchBtn == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null views.
            return new EmRecorderActivityBinding((RelativeLayout) rootView, recorderChronometer,
                    recorderBack, recorderCancel, recorderFrame, recorderPlay, recorderPlayXml, recorderRestart, recorderStart, recorderStartXml, recorderStop, recorderUse, recorderVideoLib, recorderVideoView, switchBtn);
        }
        // Turns the numeric id into its full resource name, so the message reads as a name rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
