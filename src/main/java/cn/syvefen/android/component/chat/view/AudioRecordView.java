/*
 * Implements a press-and-hold voice recorder overlay driven by handleTouch, which the host feeds
 * from its touch listener. ACTION_DOWN resets state and schedules startRecording 400 ms later; a
 * quick release with little movement is replayed as a click instead. While recording, ACTION_MOVE
 * drags the overlay and shows a cancel hint when the finger leaves the entry area, and ACTION_UP
 * stops the recorder. The recorder's onSuccess delivers the file only if the finger ended in the
 * entry area, the recording was not cancelled and it lasted over one second. A Timer counts
 * seconds for the circular progress and ends recording at 60. The flags recordReady, aborted,
 * touchInEntry and recordCancelled carry state between touch events and recorder callbacks.
 */
package cn.syvefen.android.component.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorder;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.AudioRecorderUtil;
import cn.syvefen.android.client.component.middle.platform.utils.audio.record.SpeechUtil;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib_input.behavior.BottomSheetBehavior;

import audio.WavMerger;

import logging.Logger;

import app.music.levitate.MusicLevitateManager;

import java.util.Timer;
import java.util.TimerTask;

import app.permission.request.RecordAudioPermission;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import app.rxutil.RxUtils2;

public class AudioRecordView extends RelativeLayout {
    /**
     * Set when a press becomes a click, is cancelled or fails; it stops later MOVE and UP events
     * of that press from touching the recording. Cleared when recording starts.
     */
    private boolean aborted = false;
    private boolean touchInEntry;
    boolean recordReady;
    boolean recordStopped;
    boolean recordCompleted;
    boolean recordCancelled;
    /**
     * Anchor supplied by setTopMargin; the overlay is placed 72 dp above it.
     */
    private int topMargin = 0;
    /**
     * Set in resetRecordState at ACTION_DOWN, so measured durations include the 400 ms press
     * delay.
     */
    long startTime;
    /**
     * Incremented on the timer thread and read by progressHandler to draw progress and to enforce
     * the limit.
     */
    int seconds = 0;
    private boolean gestureEnabled = true;
    /**
     * -1 means no explicit value; getInitLeftMargin then derives one from the screen width.
     */
    private int initLeftMargin = -1;
    long pressTime;
    float pressY;
    Runnable pressRunnable;
    Handler handler;
    Timer timer;
    TimerTask timerTask;
    private AudioRecordViewListener listener;
    TextView toastView;
    ChatAudioCircleProgressView circleProgress;
    VoiceLineView voiceLine;
    BottomSheetBehavior bottomSheetBehavior;
    private AudioRecorderUtil audioRecorder;
    /**
     * Created without a looper argument, so it runs on the thread that builds the view; the
     * TimerTask sends messages to it so progress is drawn off the timer thread.
     */
    Handler progressHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            circleProgress.setProgress(seconds);
            // The timer starts after 1 s and adds one per second, so the 60th tick (or a later
            // one, if a message was delayed) stops the timer and recording and hides the view.
            if (seconds >= 60) {
                if (timer != null) {
                    timer.cancel();
                }
                audioRecorder.stopRecord();
                AudioRecordView.this.setVisibility(GONE);
            }
        }
    };


    public AudioRecordView(Context context) {
        super(context);
        initView(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Example: on a 1080 px screen where 36 dp is 108 px, the default is 756 - 108 = 648 px.
     */
    private int getInitLeftMargin() {
        if (initLeftMargin != -1) {
            return initLeftMargin;
        } else {
            return (int) (DisplayUtils.getScreenWidth() * 0.7 - DpUtils.dp2px(36f));
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.c_ct_view_audio_record, this);
        voiceLine = findViewById(R.id.voicLine);
        circleProgress = findViewById(R.id.circleProgressView);
        voiceLine.setMax(30);
        audioRecorder = new AudioRecorderUtil();
        audioRecorder.cancelRecord(true);
        audioRecorder.setSampleRate(16000);
    }

    private boolean isTouchInEntry(View view, MotionEvent event) {
        // A listener, when set, decides the entry area; otherwise the fixed screen band in
        // isTouchInRecordArea is used.
        if (listener != null) {
            return listener.isTouchEventInEntryBtn(event);
        } else {
            return isTouchInRecordArea(view, event);
        }
    }

    // Touch lies below the view's top and between 2/3 and 5/6 of the screen width
    private boolean isTouchInRecordArea(View view, MotionEvent event) {
        // Example: on a 1080 px wide screen the band runs from 720 px to 900 px, and the touch
        // must also be below the view's top edge.
        final int location[] = new int[2];
        view.getLocationOnScreen(location);
        return (event.getRawY() > location[1]) && event.getRawX() > 0 && event.getRawY() > 0
                && (event.getRawX() > DisplayUtils.getScreenWidth() * 0.6666667F) && (event.getRawX() < DisplayUtils.getScreenWidth() * 0.8333334F);
    }

    /**
     * Refuses when any recording is already running or the microphone permission is missing.
     * recordReady mirrors the result, so the touch handler ignores the rest of a refused press.
     */
    private boolean checkRecordPermission() {
        if (AudioRecorder.recording) {
            ToastUtils.showText("您正在录音");
            recordReady = false;
            return false;
        }
        if (!Permissions.areAllGranted(AppHolder.getContext(), RecordAudioPermission.PERMISSIONS)) {
            ToastUtils.showText("您尚未获取录音权限");
            recordReady = false;
            return false;
        }
        recordReady = true;
        return true;
    }

    /**
     * Shows the overlay and its progress ring; startRecording calls this through
     * RxUtils2.runOnMain.
     */
    private void showView(Boolean aBoolean) throws Exception {
        setVisibility(VISIBLE);
        circleProgress.setVisibility(VISIBLE);
    }

    private void updateVolume(byte[] buffer, int offset, int length, int volume) {
        // Skips zero-volume callbacks and empty buffers; otherwise the level comes from
        // WavMerger.measureVolume over the whole buffer.
        if (volume != 0 && buffer.length > 0) {
            double v = WavMerger.measureVolume(buffer);
            voiceLine.setVolume((int) v);
        }
    }

    /**
     * Called from pressRunnable 400 ms after ACTION_DOWN, with the view and event of that down
     * event.
     */
    private void startRecording(SpeechUtil.EaseVoiceRecorderCallback callback, View view, MotionEvent event) {
        if (!checkRecordPermission()) return;
        // Background music is paused here and released again in the recorder's onStop and onError
        // callbacks.
        MusicLevitateManager.getInstance().pauseLevitate();
        aborted = false;
        RxUtils2.runOnMain(this::showView);
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                seconds++;
                progressHandler.sendEmptyMessage(0);
            }
        };
        // First tick one second after start, then once per second; each tick posts one progress
        // message.
        timer.schedule(timerTask, 1000, 1000);
        callback.onVoiceStart();

        audioRecorder.startRecordWithListeners((buffer, offset, length, volume) -> {
            updateVolume(buffer, offset, length, volume);
        }, new AudioRecorder.RecordListener() {
            @Override
            public void onError(int code, String message) {
                MusicLevitateManager.getInstance().releaseLevitate();
                // Marks the press aborted so the pending ACTION_UP does not stop the recorder
                // again, then resets and hides the overlay.
                aborted = true;
                ToastUtils.showText("录音失败");
                resetRecordState();
                showToast(null);
                callback.onVoiceStop();
            }

            @Override
            public void onStop() {
                recordStopped = true;
                callback.onVoiceStop();
                MusicLevitateManager.getInstance().releaseLevitate();
            }

            @Override
            public void onSuccess(String filePath) {
                // Delivered only when the finger ended in the entry area and the press was not
                // cancelled; otherwise the file is not reported. Example: a press held 1500 ms
                // gives time 1500, which is over 1000, so onVoiceRecordComplete gets 1 second
                // after integer division; 900 ms is rejected as too short.
                if (touchInEntry && !recordCancelled) {
                    long endTime = System.currentTimeMillis();
                    int time = (int) (endTime - startTime);
                    if (time > 1000) {
                        recordCompleted = true;
                        callback.onVoiceRecordComplete(filePath, time / 1000);
                    } else {
                        callback.onVoiceStop();
                        ToastUtils.showText("录制时间太短");
                    }
                }
            }
        });
    }

    /**
     * 重置录音状态
     */
    private void resetRecordState() {
        // Runs on every ACTION_DOWN and on recorder error. It cancels any running timer, restarts
        // the clock, moves the overlay back to its start position 72 dp above topMargin and hides
        // it until showView. recordReady becomes true here, before checkRecordPermission decides.
        seconds = 0;
        if (timer != null) {
            timer.cancel();
        }
        recordReady = true;
        recordStopped = false;
        recordCancelled = false;
        recordCompleted = false;
        circleProgress.setProgress(0);
        startTime = System.currentTimeMillis();
        // The parent must supply margin layout params, because the cast requires them.
        final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        int leftMargin = getInitLeftMargin();
        lp.topMargin = this.topMargin - DpUtils.dp2px(72f);
        lp.leftMargin = leftMargin;
        setLayoutParams(lp);
        voiceLine.setVisibility(View.VISIBLE);
        setVisibility(GONE);
    }


    //提示toast
    private void showToast(String text) {
        // The hint view is created once and added to the activity's content view only when the
        // context is a BaseActivity; in any other context it is created but never attached, so no
        // hint appears.
        if (toastView == null) {
            toastView = new TextView(getContext());
            toastView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            toastView.setTextColor(Color.WHITE);
            toastView.setBackgroundResource(R.drawable.bg_audio_toast);
            toastView.setGravity(Gravity.CENTER);
            Context context = getContext();
            if (context instanceof BaseActivity) {
                ((ViewGroup) ((BaseActivity) context).findViewById(android.R.id.content)).addView(toastView, -2, -2);
                ViewGroup.LayoutParams params = toastView.getLayoutParams();
                if (params instanceof FrameLayout.LayoutParams) {
                    toastView.setGravity(Gravity.CENTER);
                    toastView.setPadding(DpUtils.dp2px(10), DpUtils.dp2px(10), DpUtils.dp2px(10), DpUtils.dp2px(10));
                    ((FrameLayout.LayoutParams) params).gravity = Gravity.CENTER;
                }
            } else {
                Logger.debug("activity not getInstance of BasePlatformActivity toastView not show");
            }
        }
        // Null hides the hint; any other text shows it.
        if (text == null) {
            toastView.setVisibility(View.GONE);
        } else {
            toastView.setVisibility(View.VISIBLE);
            toastView.setText(text);
        }
    }


    private void setPosition(MotionEvent event) {
        //不允许滑动
        if (!gestureEnabled) {
            return;
        }
        final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        // Places the finger 36 dp into the overlay. The margin is applied only between 0 and
        // screen width minus view width; outside that range the overlay keeps its last position
        // rather than clamping. Example: screen 1080 px, view 200 px, 36 dp = 108 px: rawX 1000
        // gives 892, which is above 880, so the overlay does not move.
        int leftMargin = (int) (event.getRawX() - DpUtils.dp2px(36f));
        int leftMax = DisplayUtils.getScreenWidth() - getWidth();
        int leftMin = 0;

        if (leftMargin <= leftMax && leftMargin >= leftMin) {
            lp.topMargin = this.topMargin - DpUtils.dp2px(72f);
            Logger.debug("----------setViewPosition---------topMargin = " + this.topMargin);
            Logger.debug("----------setViewPosition---------getMeasuredHeight() = " + getMeasuredHeight());
            lp.leftMargin = leftMargin;
            setLayoutParams(lp);
        }
    }

    public boolean handleTouch(View view, MotionEvent event, SpeechUtil.EaseVoiceRecorderCallback callback) {
        boolean ret = false;
        ViewParent v = view.getParent();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ret = true;
                //阻止父控件获取touch 事件
                v.requestDisallowInterceptTouchEvent(true);
                // Press time and height feed the tap test in ACTION_UP.
                pressTime = System.currentTimeMillis();
                pressY = event.getRawY();
                touchInEntry = isTouchInEntry(view, event);

                resetRecordState();

                // Drops a start still pending from an earlier press, so only one recording can be
                // scheduled.
                if (handler != null) {
                    handler.removeCallbacks(pressRunnable);
                }
                handler = new Handler();
                // Captures this down event; startRecording runs only if no UP, CANCEL or new DOWN
                // removes it within 400 ms.
                pressRunnable = () -> startRecording(callback, view, event);
                handler.postDelayed(pressRunnable, 400);
                break;
            case MotionEvent.ACTION_CANCEL:
                showToast(null);
                ret = true;
                // recordReady is normally already true from resetRecordState, so a cancel before
                // 400 ms still removes the pending start and stops the recorder.
                if (!recordReady) {
                } else {
                    aborted = true;
                    if (handler != null) {
                        handler.removeCallbacks(pressRunnable);
                    }
                    cancelRecording();
                }
                break;
            case MotionEvent.ACTION_UP:
                ret = true;
                showToast(null);
                // Tap test: under 400 ms and less than 30 px of downward movement; moving up gives
                // a negative difference and passes. The pending start is removed and the host view
                // gets a click instead.
                if (((System.currentTimeMillis() - pressTime) < 400) && (event.getRawY() - pressY) < 30) {
                    aborted = true;
                    if (handler != null) {
                        handler.removeCallbacks(pressRunnable);
                    }
                    //模拟点击
                    view.performClick();
                    return true;
                }
                // Skips presses refused by checkRecordPermission and presses already aborted.
                if (!recordReady) {
                    break;
                } else if (aborted) {
                    break;
                }
                if (timer != null) {
                    timer.cancel();
                }
                circleProgress.setVisibility(GONE);
                circleProgress.setProgress(0);
                if (getVisibility() == VISIBLE) {
                    setVisibility(GONE);
                }
                // Re-evaluated at release, because this final position decides in onSuccess
                // whether the file is delivered.
                touchInEntry = isTouchInEntry(view, event);
                audioRecorder.stopRecord();
                if (touchInEntry) {
                    // Only a warning here; onSuccess applies its own over-1000 ms rule to decide
                    // delivery.
                    int time = (int) (System.currentTimeMillis() - startTime);
                    if (time <= 1000) {
                        ToastUtils.showText("录制时间太短");
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                ret = true;
                // Ignored before recording is ready and after an abort; dragging out of the entry
                // area shows the cancel hint, and moving back in hides it.
                if (recordReady && !aborted) {
                    setPosition(event);
                    touchInEntry = isTouchInEntry(view, event);
                    if (touchInEntry) {
                        showToast(null);
                    } else {
                        showToast("松开手指，取消发送");
                    }
                }
                break;
        }
        return ret;
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        if (timer != null) {
            timer.cancel();
        }
        // recordCancelled makes onSuccess skip delivery of the file that stopRecord produces.
        recordCancelled = true;
        audioRecorder.stopRecord();
    }

    public void setAudioRecordViewListener(AudioRecordViewListener audioRecordViewListener) {
        listener = audioRecordViewListener;
    }

    public interface AudioRecordViewListener {
        boolean isTouchEventInEntryBtn(MotionEvent event);
    }

    public void setBottomSheetBehavior(BottomSheetBehavior behavior) {
        bottomSheetBehavior = behavior;
    }

    /**
     * Stores the margin for later resets and also applies it immediately, so the layout params
     * must already exist.
     */
    public void setInitLeftMargin(int initLeftMargin) {
        this.initLeftMargin = initLeftMargin;
        final ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) getLayoutParams();
        int leftMargin = this.initLeftMargin;
        lp.leftMargin = leftMargin;
        setLayoutParams(lp);
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * When false, setPosition leaves the overlay where it is during a drag.
     */
    public void setTransWithGestureEnable(boolean enable) {
        this.gestureEnabled = enable;
    }
}
