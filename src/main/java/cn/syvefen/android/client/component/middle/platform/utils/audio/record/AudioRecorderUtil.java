/*
 * Wraps one AudioRecorder for recording and at most one MediaPlayer for playback, and keeps the
 * state both share. Playback comes in two forms. playFileWithView prepares the player in the call
 * and starts it at once. playFileAsync prepares in the background and starts only if pendingStart
 * is set when preparation finishes. Either play call made while playing stops playback instead, so
 * the playing flag works as a toggle. An optional Timer reports progress while audio plays.
 * Recording writes to a relative name held in tempPath, which AudioRecorder.resolvePath turns into
 * a file that deleteTempFile removes.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import app.context.AppHolder;

import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.executors.LightExecutor;
import cn.syvefen.lib.storage.helper.StorageDirs;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import java.io.File;
import java.io.FileInputStream;
import java.util.Timer;
import java.util.TimerTask;

import app.util2.ToastUtils;

public class AudioRecorderUtil {
    private static final long PROGRESS_TIMER_INTERVAL = 1000;
    /**
     * Static, so it is shared by every instance. It is set after the recorder starts and cleared
     * only when stopRecordWithSave actually stops a recording.
     */
    public static boolean recordingActive = false;
    /**
     * True from a successful start until pause, stop or release. The play methods check it to
     * decide between starting and stopping.
     */
    private boolean playing;
    /**
     * Last buffering percentage the player reported. It is only stored here and read back through
     * getBufferPercent.
     */
    private int bufferPercent;
    /**
     * Relative recording name given to AudioRecorder.prepare and resolvePath. An empty string
     * means no recording name is held.
     */
    private String tempPath = "";
    private String lastPath = "";
    public interface OnAudioCompleteListener {
        /**
         *  音频播放完成
         */
        void onComplete();
    }
    public interface OnPlayCompleteListener {
        /**
         * 播放结束
         */
        void onPlayEnd();
        /**
         * on prepared player
         */
        void onPrepared();
        /**
         * on timeupdate
         */
        void onTimeUpdate();
        /**
         * on seeked
         */
        void onSeeked();
        /**
         * on error
         */
        void onError(int errorCode);


        void stopPlay();

        void starPlay();
    }

    public interface OnPlayListener {

        void stopPlay();

        void starPlay();
    }

    public interface OnProgressListener {
        void onProgress(float percentage, long total);
    }

    private Context context;
    private boolean autoPlay;
    /**
     * When true at async prepare time, handlePreparedAndResume clears it and starts playback.
     */
    private boolean pendingStart;
    /**
     * Set by both prepared callbacks and not reset by any code here.
     */
    private boolean prepared;
    private boolean ended = false;
    /**
     * When false, stopPlayback does nothing, so the completion handlers that call it leave the
     * player alive.
     */
    private boolean stopOnRelease = true;
    private AudioRecorder recorder = new AudioRecorder();
    private MediaPlayer mediaPlayer;
    private OnPlayCompleteListener playCompleteListener;
    private OnPlayListener playListener;
    private OnAudioCompleteListener audioCompleteListener;
    /**
     * Copied into each new MediaPlayer. While false, the play methods install a completion handler
     * that also stops and releases the player.
     */
    private boolean looping;

    private void handlePrepared(MediaPlayer player) {
        this.prepared = true;
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onPrepared();
        }
    }

    /**
     * Returning false tells MediaPlayer the error was not handled, so it goes on to call the
     * completion listener as well.
     */
    private boolean handleError(MediaPlayer player, int what, int extra) {
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onError(what);
        }
        return false;
    }

    private void handleSeekComplete(MediaPlayer player) {
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onSeeked();
        }
    }

    private void handleBufferingUpdate(MediaPlayer player, int percent) {
        this.bufferPercent = percent;
    }

    private void handleCompletion(MediaPlayer player) {
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onPlayEnd();
        }
    }

    /**
     * Completion handler for synchronous, non-looping play. It notifies audioCompleteListener and
     * then stops and releases the player.
     */
    private void handleRecordCompletion(MediaPlayer mp) {
        // 播放结束
        if (audioCompleteListener != null) {
            audioCompleteListener.onComplete();
        }
        // 播放完停止播放
        stopPlayback();
    }

    private void handlePlayEnd(MediaPlayer player) {
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onPlayEnd();
        }
    }

    /**
     * Stops first, so playListener.stopPlay fires before onPlayEnd reaches the listener.
     */
    private void handleCompletionAndStop(MediaPlayer player) {
        stopPlayback();
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onPlayEnd();
        }
    }

    /**
     * Async prepared callback. This is where deferred playback begins when pendingStart was
     * requested.
     */
    private void handlePreparedAndResume(MediaPlayer player) {
        this.prepared = true;
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onPrepared();
        }
        if (this.pendingStart) {
            this.pendingStart = false;
            startPlayback();
        }
    }

    private boolean handleAsyncError(MediaPlayer player, int what, int extra) {
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onError(what);
        }
        return false;
    }

    private void handleAsyncSeekComplete(MediaPlayer player) {
        if (this.playCompleteListener != null) {
            this.playCompleteListener.onSeeked();
        }
    }

    private void handleAsyncBufferingUpdate(MediaPlayer player, int percent) {
        this.bufferPercent = percent;
    }

    private boolean progressEnabled;
    /**
     * Period in milliseconds between progress ticks. The default is one second.
     */
    private long progressInterval = PROGRESS_TIMER_INTERVAL;
    private Timer progressTimer;
    private TimerTask progressTask;
    private OnProgressListener progressListener;

    /**
     * progressEnabled gates both starting and stopping the timer. The no-argument constructor
     * leaves it false, so no progress or onTimeUpdate events are sent.
     */
    public AudioRecorderUtil(boolean progressEnabled) {
        this.progressEnabled = progressEnabled;
    }

    public AudioRecorderUtil() {
        // No-op
    }

    /**
     * An existing timer or task is reused. stopProgressTimer nulls both, so the next start builds
     * fresh ones.
     */
    private void startProgressTimer() {
        if (!progressEnabled) {
            return;
        }
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        // The task runs on the Timer thread, so the player reads and the listener
                        // call are posted to the main thread.
                        LightExecutor.runBodyOnMain(() -> {
                            if (mediaPlayer != null) {
                                // For example, position 15000 ms of 60000 ms gives 0.25. The
                                // second argument is the current position in ms, not the duration.
                                float percentage = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
                                progressListener.onProgress(percentage, mediaPlayer.getCurrentPosition());
                            }
                            return null;
                        });
                    }
                    // Unlike onProgress, onTimeUpdate is called on the Timer thread.
                    if (playCompleteListener != null) {
                        playCompleteListener.onTimeUpdate();
                    }
                }
            };
        }
        // The first tick runs immediately, then one runs every progressInterval ms.
        progressTimer.schedule(progressTask, 0, progressInterval);
    }

    private void stopProgressTimer() {
        if (!progressEnabled) {
            return;
        }
        if (progressTimer != null) {
            // A cancelled Timer cannot take new tasks, so both references are dropped here.
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isRecording() {
        return recorder.isRecording();
    }

    public boolean isEnded() {
        return ended;
    }

    /**
     * Only acts while playing. It keeps the player prepared so startPlayback can resume from the
     * same position.
     */
    public void pausePlayback() {
        if (playing) {
            stopProgressTimer();
            playing = false;
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    public void pauseRecording() {
        recorder.pause();
    }

    public void seekTo(int value) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(value);
        }
    }

    public void setSampleRate(int sampleRate) {
        recorder.setSampleRate(sampleRate);
    }

    public void setPendingStart(boolean pendingStart) {
        this.pendingStart = pendingStart;
    }

    public void setPlayCompleteListener(OnPlayCompleteListener listener) {
        this.playCompleteListener = listener;
    }

    public void setMaxSeconds(int maxSeconds) {
        recorder.setMaxSeconds(maxSeconds);
    }

    /**
     * Only affects the current player. Players created later take the looping field instead.
     */
    public void setLooping2(boolean looping) {
        if (mediaPlayer == null) return;
        mediaPlayer.setLooping(looping);
    }

    public void setStopOnRelease(boolean stopOnRelease) {
        this.stopOnRelease = stopOnRelease;
    }

    public void setPlayListener(OnPlayListener listener) {
        this.playListener = listener;
    }

    public void setRecordedSeconds(int recordedSeconds) {
        recorder.setRecordedSeconds(recordedSeconds);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    /**
     * Needs an existing player, as left by pausePlayback or by async preparation.
     */
    public void startPlayback() {
        mediaPlayer.start();
        if (playListener != null) {
            playListener.starPlay();
        }
        playing = true;

        // 启动 Timer
        startProgressTimer();
    }

    public void playFile(String filePath) {
        playFileWithView(filePath, null);
    }

    /**
     * 音频播放
     *
     * @param filePath 音频地址
     * @param view     需要设置音频长度
     */
    public void playFileWithView(String filePath, final TextView view) {
        // A call made while playing becomes a stop request.
        if (!playing) {
            // Any idle player left from an earlier call is released before a new one is built.
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (!StringUtils.isEmpty(filePath)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setOnPreparedListener(p -> handlePrepared(p));
                    mediaPlayer.setOnErrorListener((p, w, e) -> handleError(p, w, e));
                    mediaPlayer.setOnSeekCompleteListener(p -> handleSeekComplete(p));
                    mediaPlayer.setOnBufferingUpdateListener((p, percent) -> handleBufferingUpdate(p, percent));
                    mediaPlayer.setOnCompletionListener(p -> handleCompletion(p));

                    // 处理uri
                    if (StorageDirs.isContentUri(filePath)) {
                        // Content URIs need a Context. When none is set, the application context
                        // from AppHolder is used.
                        mediaPlayer.setDataSource(context == null ? AppHolder.getContext() : context, Uri.parse(filePath));
                    } else if (filePath.startsWith("http")) {
                        mediaPlayer.setDataSource(filePath);
                    } else {
                        // Local paths are opened as a stream and its descriptor is handed to the
                        // player. The stream is closed once setDataSource returns.
                        File fileInputStream = new File(filePath);
                        FileInputStream fileInputStream1 = new FileInputStream(fileInputStream);
                        try {
                            mediaPlayer.setDataSource(fileInputStream1.getFD());
                        } finally {
                            fileInputStream1.close();
                        }
                    }

                    mediaPlayer.prepare();
                    if (view != null) {
                        // Duration is rounded to the nearest second: 2499 ms shows "2s", 2500 ms
                        // shows "3s".
                        view.setText(((mediaPlayer.getDuration() + 500) / 1000) + "s");
                    }
                    mediaPlayer.start();
                    if (playListener != null) {
                        playListener.starPlay();
                    }
                    playing = true;

                    // 启动 Timer
                    startProgressTimer();
                    // Replaces the completion listener set earlier, so a non-looping clip is
                    // stopped and released when it ends. Looping keeps handleCompletion.
                    if (!looping) {
                        mediaPlayer.setOnCompletionListener(p -> handleRecordCompletion(p));
                    }
                } catch (Exception e) {
                    // Any failure while setting up or preparing lands here and shows a toast.
                    // playing stays false.
                    ToastPresenter.showString("无法播放");
                    e.printStackTrace();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showText("找不到录音");
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * Same toggle and player reset as playFileWithView, but without the content-URI branch, and it
     * does not start playback itself.
     */
    public void playFileAsync(String filePath, final TextView view) {
        new StringBuilder().append("path:").append(filePath);
        if (!playing) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (!StringUtils.isEmpty(filePath)) {
                try {
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setLooping(looping);
                    mediaPlayer.setOnPreparedListener(p -> handlePreparedAndResume(p));
                    mediaPlayer.setOnErrorListener((p, w, e) -> handleAsyncError(p, w, e));
                    mediaPlayer.setOnSeekCompleteListener(p -> handleAsyncSeekComplete(p));
                    mediaPlayer.setOnBufferingUpdateListener((p, percent) -> handleAsyncBufferingUpdate(p, percent));
                    mediaPlayer.setOnCompletionListener(p -> handlePlayEnd(p));
                    if (filePath.startsWith("http")) {
                        mediaPlayer.setDataSource(filePath);
                    } else {
                        File fileInputStream = new File(filePath);
                        FileInputStream fileInputStream1 = new FileInputStream(fileInputStream);
                        try {
                            mediaPlayer.setDataSource(fileInputStream1.getFD());
                        } finally {
                            fileInputStream1.close();
                        }
                    }
                    if (view != null) {
                        // Replaces the earlier prepared listener so the duration text is set
                        // first. It still runs handlePreparedAndResume.
                        mediaPlayer.setOnPreparedListener(p -> {
                            view.setText(((p.getDuration() + 500) / 1000) + "s");
                            handlePreparedAndResume(p);
                        });
                    }
                    // Returns at once. The prepared or error callbacks come later, and playing
                    // stays false until startPlayback runs.
                    mediaPlayer.prepareAsync();
                    if (!looping) {
                        mediaPlayer.setOnCompletionListener(p -> handleCompletionAndStop(p));
                    }
                } catch (Exception e) {
                    // On setup failure the half-built player is released and the listener receives
                    // MEDIA_ERROR_UNKNOWN.
                    e.printStackTrace();
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    if (playCompleteListener != null) {
                        playCompleteListener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.showText("找不到录音");
            }
        } else {
            stopPlayback();
        }
    }

    /**
     * 开始录音
     */
    public void startRecord(AudioRecorder.RecordListener recordListener) {
        startRecordWithListeners(null, recordListener);
    }

    /**
     * 开始录音
     */
    public void startRecordWithListeners(RecordStreamListener streamListener, AudioRecorder.RecordListener recordListener) {
        try {
            // Each recording gets a dot-prefixed timestamp name, for example millis 1234 gives
            // ".1234", which replaces any earlier tempPath.
            tempPath = "." + System.currentTimeMillis();
            new StringBuilder().append("tempPathstart = ").append(tempPath);

            recorder.prepare(tempPath);
            recorder.start(streamListener, recordListener);
            recordingActive = true;

        } catch (Exception e) {
            // Clears AudioRecorder's static recording flag so the failed start does not leave it
            // set.
            AudioRecorder.recording = false;
            if (recordListener != null) {
                // Reports a fixed code of -100 to the caller's listener instead of throwing.
                recordListener.onError(-100, "录音失败,请返回重试");
            }
        }
    }

    public void stopPlayback() {
        // With stopOnRelease false, or with no player, nothing happens, not even stopping the
        // timer or notifying the listener.
        if (stopOnRelease) {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;

                stopProgressTimer();

                playing = false;

                if (playListener != null) {
                    playListener.stopPlay();
                }
            }
        }
    }

    /**
     * 停止录音
     */
    public void stopRecord() {
        stopRecordWithSave(true);
    }

    /**
     * 停止录音
     */
    public void stopRecordWithSave(boolean record) {
        AudioRecorder.Status state = recorder.getStatus();
        // Stops only a recording that has moved past the NO_READY and READY states. The record
        // flag is passed through to stopRecording.
        if (isRecording() && state != AudioRecorder.Status.STATUS_NO_READY && state != AudioRecorder.Status.STATUS_READY) {
            recorder.stopRecording(record);
            recordingActive = false;
        }
    }

    /**
     * 删除临时文件
     */
    public void deleteTempFile() {
        // Does nothing when no recording name is held.
        if (StringUtils.isEmpty(tempPath)) return;
        File file = new File(AudioRecorder.resolvePath(tempPath));
        if (file.exists()) {
            file.delete();
        }
        // Cleared so a second call does nothing and getAmrPath creates a new name.
        tempPath = "";
    }

    /**
     * 释放播放
     */
    public void releasePlayer() {
        // Unlike stopPlayback, this ignores stopOnRelease and does not call playListener.stopPlay.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
            playing = false;
        }
        // Runs even when there is no player, so a leftover timer is always cancelled here.
        stopProgressTimer();
    }

    /**
     * 取消录音
     */
    public void cancelRecord(boolean isCancel) {
        recorder.setEnabled(isCancel);
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    /**
     * 获取已播放时间
     */
    public int getCurrentSeconds() {
        if (mediaPlayer != null) {
            // Rounds ms to the nearest second. For example, 1499 gives 1 and 1500 gives 2. Returns
            // 0 without a player.
            return (mediaPlayer.getCurrentPosition() + 500) / 1000;
        }
        return 0;
    }

    public String getTempPath() {
        return tempPath;
    }

    public int getDuration() {
        if (mediaPlayer != null) {
            // Returns the duration in milliseconds, or 0 when no player exists.
            return mediaPlayer.getDuration();
        } else {
            return 0;
        }
    }

    public int getRecordedSeconds() {
        return recorder.getRecordedSeconds();
    }

    public String getAmrPath() {
        if (TextUtils.isEmpty(tempPath)) {
            // Creates a timestamp name with no leading dot, unlike startRecordWithListeners. The
            // name is stored, so later calls return the same path.
            tempPath = String.valueOf(System.currentTimeMillis());
        }
        return AudioRecorder.resolvePath(tempPath);
    }

    /***
     *     * 获取系统播放媒体音频的音量
     */
    public int getStreamVolume2() {
        AudioManager mAudioManager = (AudioManager) AppHolder.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Reads the current volume index of the music stream, not a percentage.
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

    }
}
