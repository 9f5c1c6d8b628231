/*
 * Builds the voice panel in code and drives one MediaRecorder and one MediaPlayer from it. Setters
 * called before onCreateView only store their values in fields, which onCreateView then applies to
 * the new root; setters called later also update the live view. A touch down on the button starts
 * a recording into the cache directory, a touch up sends or drops it through finishRecording, and
 * a cancel always drops it. Starting a recording stops any playback first, and onDestroyView
 * releases both the recorder and the player when the view goes away.
 */
package cn.syvefen.lib_input.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;

import app.eventbus.EventBusHelper;
import app.util2.Md5Utils;
import bean.ItemInfo;

/**
 * The voice page of the chat input menu: hold the round button to record, let go to send. A
 * recording of at least one second goes out as an ItemInfo event (key the chat id, name the file,
 * count the seconds, tag the MD5 of the path), which the input menu hands to its send listener;
 * a shorter one is dropped. togglePlayback plays a recorded file back or stops it.
 */
public class BoardAudioFragment extends Fragment {
    /**
     * Recordings shorter than this many whole seconds are deleted instead of sent.
     */
    private static final int MIN_SECONDS = 1;
    /**
     * Caps the recorder's duration (as 60000 ms) and the seconds value put on the sent event.
     */
    private static final int MAX_SECONDS = 60;

    private String chatId;
    private int layoutHeight;
    /**
     * Stored so that a visibility set before the view exists is applied in onCreateView.
     */
    private int rootVisibility = View.VISIBLE;
    /**
     * Boxed so that null means no colour was set, which leaves the root's default background.
     */
    private Integer bottomColor;

    private FrameLayout root;
    private TextView hintView;
    private MediaRecorder recorder;
    private File recordFile;
    /**
     * elapsedRealtime at the moment the recorder started; finishRecording subtracts it to get the
     * length.
     */
    private long recordStart;
    private MediaPlayer player;
    /**
     * Lets togglePlayback tell a second call for the same file (stop) from a call for a new file
     * (switch); null when nothing plays.
     */
    private String playingPath;

    public static BoardAudioFragment newInstance() {
        return new BoardAudioFragment();
    }

    /** The chat the recordings are for (sent as the event's key). */
    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /** Height of the page (the keyboard-sized panel); kept until the view exists. */
    public void setLayoutHeight(int height) {
        layoutHeight = height;
        // Does nothing until root exists; onCreateView reads layoutHeight itself.
        applyHeight();
    }

    public void setRootVisibility(int visibility) {
        rootVisibility = visibility;
        if (root != null) root.setVisibility(visibility);
    }

    /** Background colour of the page; kept until the view exists. */
    public void setBottomBackground(int color) {
        bottomColor = color;
        if (root != null) root.setBackgroundColor(color);
    }

    /** Plays the file, or stops it when it is the one playing. */
    public void togglePlayback(String path) {
        if (TextUtils.isEmpty(path)) return;
        // Compared before stopPlayback, because stopPlayback clears playingPath; the same path
        // therefore only stops playback, while any other path stops the old player and starts a
        // new one.
        boolean same = path.equals(playingPath);
        stopPlayback();
        if (same) return;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setOnCompletionListener(mp -> stopPlayback());
            // prepare is synchronous, so a file that cannot be read throws here and lands in the
            // catch.
            player.prepare();
            player.start();
            // Set only after start succeeds, so a failed start leaves playingPath null.
            playingPath = path;
        } catch (Exception e) {
            // Releases the half-built player, so the next toggle starts from no player.
            stopPlayback();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                layoutHeight > 0 ? layoutHeight : ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(inflater.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        hintView = new TextView(inflater.getContext());
        hintView.setText("按住说话");
        hintView.setTextColor(Color.parseColor("#8C8CBF"));
        column.addView(hintView);
        TextView recordButton = new TextView(inflater.getContext());
        int size = dp(96);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(size, size);
        buttonParams.topMargin = dp(16);
        recordButton.setLayoutParams(buttonParams);
        recordButton.setGravity(Gravity.CENTER);
        recordButton.setText("按住录音");
        recordButton.setTextColor(Color.WHITE);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#25D4D0"));
        recordButton.setBackground(circle);
        // onRecordTouch consumes every event, so the button receives the whole gesture from down
        // to up.
        recordButton.setOnTouchListener(this::onRecordTouch);
        column.addView(recordButton);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.setVisibility(rootVisibility);
        if (bottomColor != null) root.setBackgroundColor(bottomColor);
        return root;
    }

    private boolean onRecordTouch(View view, MotionEvent event) {
        // getActionMasked strips the pointer index; moves and extra pointers fall to default and
        // are consumed without effect.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                finishRecording(true);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel stops the recording and deletes its file without sending it.
                finishRecording(false);
                return true;
            default:
                return true;
        }
    }

    private void startRecording() {
        // Without an attached context there is no cache directory and no permission check, so
        // nothing starts.
        if (getContext() == null) return;
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            hintView.setText("需要麦克风权限才能录音");
            // Only asks for the permission, with request code 1; this press records nothing, and
            // the user has to press again after granting.
            requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // Stops any playing file before the microphone opens.
        stopPlayback();
        // The name is voice_, the chat id (empty when unset), an underscore, the current
        // milliseconds and .m4a, for example voice_42_<millis>.m4a.
        recordFile = new File(getContext().getCacheDir(),
                "voice_" + (chatId == null ? "" : chatId) + "_" + System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            // The recorder stops writing at the limit, but the length is still measured until the
            // finger lifts, which is why the sent value is capped as well.
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.setOutputFile(recordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken only after start succeeds; elapsedRealtime does not jump when the wall clock
            // is changed.
            recordStart = SystemClock.elapsedRealtime();
            hintView.setText("松开发送");
        } catch (Exception e) {
            // Frees the recorder and sets it to null, so the following ACTION_UP finds no recorder
            // and returns without sending.
            releaseRecorder();
            hintView.setText("录音失败");
        }
    }

    private void finishRecording(boolean send) {
        // Covers an up or cancel with no recording in progress, such as after a refused permission
        // or a failed start, and the extra call from onDestroyView.
        if (recorder == null) return;
        // Integer division truncates: 1.9 s gives 1 and is sent, 0.8 s gives 0 and is dropped as
        // too short.
        int seconds = (int) ((SystemClock.elapsedRealtime() - recordStart) / 1000);
        boolean stopped = true;
        try {
            // MediaRecorder.stop throws when no valid data was recorded; stopped=false then forces
            // the file to be deleted.
            recorder.stop();
        } catch (Exception e) {
            stopped = false;
        }
        releaseRecorder();
        hintView.setText("按住说话");
        // A recording is dropped when it was cancelled, when stop failed or when it is under
        // MIN_SECONDS; the too-short hint appears only when a normal release was merely too short.
        if (!send || !stopped || seconds < MIN_SECONDS) {
            if (send && stopped) hintView.setText("说话时间太短");
            if (recordFile != null) recordFile.delete();
            return;
        }
        String path = recordFile.getAbsolutePath();
        // Math.min caps a press held past the recorder limit; for example, 75 measured seconds are
        // sent as 60.
        EventBusHelper.post(new ItemInfo(chatId, path, Math.min(seconds, MAX_SECONDS), false, Md5Utils.md5(path)));
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            // A null recorder marks that no recording is in progress, which finishRecording checks
            // first.
            recorder = null;
        }
    }

    private void stopPlayback() {
        if (player != null) {
            try {
                // stop throws in states that do not allow it, such as a player that was never
                // prepared; the exception is ignored so that release still runs.
                player.stop();
            } catch (Exception ignored) {
            }
            player.release();
            player = null;
        }
        // Cleared even when there was no player, so togglePlayback's same-path check matches only
        // a live player.
        playingPath = null;
    }

    private void applyHeight() {
        // Before onCreateView, or with no height set, there is nothing to resize.
        if (root == null || layoutHeight <= 0) return;
        ViewGroup.LayoutParams params = root.getLayoutParams();
        if (params != null) {
            params.height = layoutHeight;
            root.setLayoutParams(params);
        }
    }

    private int dp(float value) {
        // Converts dp to pixels with the display density and truncates; for example, 96 dp at
        // density 3 gives 288 px. getResources needs the fragment to be attached.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends a recording still in progress without sending it, and deletes its file, when the
        // view goes away with a finger down.
        finishRecording(false);
        stopPlayback();
        // With root gone, later setters only store their values for the next onCreateView.
        root = null;
    }
}
