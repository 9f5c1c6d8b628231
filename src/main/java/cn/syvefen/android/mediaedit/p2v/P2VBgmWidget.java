/*
 * Hosts the background-music editing UI for an image slideshow: a bottom list of tracks, a library
 * overlay, and a trimming panel whose ruler picks which slice of the track plays. consumerEvent
 * reacts to bus messages by stopping, replacing or releasing the preview AudioPlayer. The chosen
 * track, with its start and end, goes out as message 100014. One Bgm object, currentBgm, is
 * shared: the list, library and ruler callbacks overwrite it, and applyBgm and the ruler write its
 * start, end and volumes in place. Two java.util.Timers tick off the UI thread and post their work
 * to views: one keeps playback inside the selected window every second, the other refreshes the
 * seek bar every 20 ms while trimming.
 */
package cn.syvefen.android.mediaedit.p2v;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.entity.Bgm;
import cn.syvefen.android.mediaedit.views.BgmCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmCuttingCallback;
import cn.syvefen.android.mediaedit.views.BgmCuttingCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmDragLayout;
import cn.syvefen.android.mediaedit.views.BgmLibCoordinatorLayout;
import cn.syvefen.android.mediaedit.views.BgmLibListener;
import cn.syvefen.android.mediaedit.views.BgmOperationCallback;
import cn.syvefen.android.mediaedit.views.OnItemSelect;
import cn.syvefen.android.mediaedit.views.bgm.BooheeRuler;
import cn.syvefen.android.mediaedit.views.bgm.RulerCallback;
import cn.syvefen.android.view.DropFinishLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quarolor.slmediasdkandroid.p2v.AudioPlayer;
import com.quarolor.slmediasdkandroid.p2v.ui.base.AbsPVWidget;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVPolyLogic;
import com.quarolor.slmediasdkandroid.p2v.ui.base.IPVSubscribe;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import mediaedit.logic.BgmDownloadLogic;

import org.jetbrains.annotations.NotNull;

import app.util2.ToastUtils;

import media.edit.utils.ScreenUtils;
import media.edit.utils.BgmAnalytics;

public class P2VBgmWidget extends AbsPVWidget implements View.OnClickListener {
    BgmCoordinatorLayout bottomLayout;
    BgmCuttingCoordinatorLayout cuttingLayout;
    BgmLibCoordinatorLayout libLayout;
    private View rootView;
    private AudioPlayer audioPlayer;
    private String audioPath;
    private String localAudioPath;
    private boolean isScaling = false;
    /**
     * Length in ms of the slice of music the slideshow uses, derived in loadInit from the image
     * count; applyBgm and the ruler callback use it as end minus start.
     */
    private int bgmWindowMs;
    private Bundle messageBundle;
    private BooheeRuler ruler;
    /**
     * Shared, mutable selection: panel callbacks replace it, and applyBgm and the ruler write
     * start, end and volumes directly into this object before it is sent out in message 100014.
     */
    private Bgm currentBgm;
    private SeekBar videoSeekBar;
    private Bundle initArgs;
    /**
     * When false, library audio is not played on 100003 and loopPlaybackWindow does nothing;
     * message 100011 sets it from its "isDefault" flag.
     */
    private boolean useDefaultBgm = true;
    private Timer loopTimer;
    private TimerTask loopTask;
    /**
     * Ruler scale captured when the trimming panel opens, so that onExit can undo any dragging
     * done in the panel.
     */
    private float savedScale;
    private Runnable progressUpdater;
    private Runnable loopChecker;
    private BgmDownloadLogic polyLogic;

    protected Timer progressTimer;
    protected TimerTask progressTask;

    /**
     * Stopping first guarantees only one loop timer runs; a cancelled Timer or TimerTask cannot be
     * scheduled again, so the null checks below always build fresh ones after the stop.
     */
    private void startLoopTimer() {
        stopLoopTimer();
        if (loopTimer == null) {
            loopTimer = new Timer();
        }
        if (loopChecker == null) {
            loopChecker = () -> P2VBgmWidget.this.loopPlaybackWindow();
        }
        if (loopTask == null) {
            loopTask = new TimerTask() {
                @Override
                public void run() {
                    // Reads the field into a local because stopLoopTimer may null it on the UI
                    // thread while this runs on the timer thread.
                    final Runnable checker = loopChecker;
                    if (checker != null) {
                        rootView.post(checker);
                    }
                }
            };
        }
        // Runs immediately and then every 1000 ms on the Timer's own thread. The check is posted
        // to the UI thread, where the player is replaced and released.
        loopTimer.schedule(loopTask, 0L, 1000);
    }

    private void collapseBgmPanel() {
        bottomLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void hideBgmPanel() {
        bottomLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    // Jumps back to the selected start once playback leaves the selected window
    private void loopPlaybackWindow() {
        if (currentBgm == null || audioPlayer == null) {
            return;
        }
        // Local files chosen with type 2 are never looped this way.
        if (!useDefaultBgm) {
            return;
        }
        if (audioPlayer.getPostion() >= currentBgm.end ||
                audioPlayer.getPostion() - currentBgm.start >= audioPlayer.getDuration()) {
            audioPlayer.seekTo(currentBgm.start);
        }
    }


    /**
     * isScaling is checked first so the bar is not moved while a scale change is flagged. Runs on
     * the UI thread, posted by the 20 ms progress task.
     */
    private void updateProgressBar() {
        if (isScaling) {
            return;
        }
        if (currentBgm == null || audioPlayer == null) {
            return;
        }
        // 当前定位减去当前起点所对应的时间，除以整体时长，获得百分比
        int rate = (int) (((float) (audioPlayer.getPostion() - currentBgm.start) / (audioPlayer.getDuration() / 1000L)) * 100);
        // The animated setProgress overload exists only from API 24 (N); older devices jump
        // without animation.
        if (videoSeekBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                videoSeekBar.setProgress(rate, true);
            } else {
                videoSeekBar.setProgress(rate);
            }
        }
    }

    /**
     * Also removes an already posted checker, so no loop check runs after the timer is stopped.
     * rootView must already be inflated, so this is safe only after init has set it.
     */
    private void stopLoopTimer() {
        if (loopTimer != null) {
            loopTimer.cancel();
            loopTimer = null;
        }
        if (loopTask != null) {
            loopTask.cancel();
            loopTask = null;
        }

        if (loopChecker != null) {
            rootView.removeCallbacks(loopChecker);
            loopChecker = null;
        }
    }

    /**
     * Removing the posted updater needs videoSeekBar, which init sets before any progress timer
     * can start.
     */
    protected void stopProgressTimer() {
        if (null != progressTimer) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (null != progressTask) {
            progressTask.cancel();
            progressTask = null;
        }
        if (progressUpdater != null) {
            videoSeekBar.removeCallbacks(progressUpdater);
            progressUpdater = null;
        }
    }

    /**
     * Ticks every 20 ms, far more often than the loop timer, so the bar moves smoothly while the
     * trimming panel is open.
     */
    protected void startProgressTimer() {
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressUpdater == null) {
            progressUpdater = () -> P2VBgmWidget.this.updateProgressBar();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {
                @Override
                public void run() {
                    if (videoSeekBar != null) {
                        videoSeekBar.post(progressUpdater);
                    }
                }
            };
        }
        progressTimer.schedule(progressTask, 0L, 20);
    }

    /**
     * Does nothing without a track, its ext metadata, or a live player. Otherwise it resets the
     * selection to the first window (start 0, end = bgmWindowMs) and copies the current slider
     * volumes into the track.
     */
    protected void applyBgm(Bgm bgm) {
        if (bgm == null || bgm.ext == null) {
            return;
        }
        if (audioPlayer == null) {
            return;
        }
        long duration = bgmWindowMs;
        currentBgm = bgm;
        currentBgm.start = 0;
        currentBgm.end = duration;
        currentBgm.bgmVolume = bottomLayout.getBgmVolume();
        currentBgm.videoVolume = bottomLayout.getVideoVolume();
        // A track no longer than the window gets a fixed maximum scale of 34. A longer track gets
        // a maximum that grows with its length: the usable width (screen minus 64 dp) is spread
        // over one window, scaled by the audio length, and cut into 8 dp steps.
        if (bgm.ext.duration <= duration) {
            ruler.setMaxScale(34);
        } else {
            int rate = (int) (bgm.ext.duration * ((ScreenUtils.getScreenWidth(ruler.getContext()) - ScreenUtils.dpToPx(64.0F)) / duration) / ScreenUtils.dipToPixels(8.0F));
            ruler.setMaxScale(rate);
        }
        // Posted so the ruler redraws with the new maximum scale and the panel shows the reset
        // start and end on the UI thread, after the current call returns.
        cuttingLayout.post(new Runnable() {
            @Override
            public void run() {
                ruler.refreshRuler();
                ruler.invalidate();
                cuttingLayout.setBgmTimeDuration(currentBgm.start, currentBgm.end);
            }
        });
        // Announces the chosen track, with its start, end and volumes, under code 100014; the
        // ruler callback sends the same message after each drag.
        IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
        Bundle bundle = new Bundle();
        bundle.putParcelable("choose_current_bgm", currentBgm);
        message.bundle = bundle;
        message.code = 100014L;
        pushMessage(message);
    }

    @Override
    public void consumerEvent(IPVSubscribe.PVMessage pvMessage) {
        if (pvMessage.code == 100001L) {
            if (audioPlayer != null) {
                audioPlayer.stop();
            }
        } else if (pvMessage.code == 100002L) {
            // Panel state changes are posted so they run on the UI thread whatever thread
            // delivered the message.
            bottomLayout.post(this::collapseBgmPanel);
        } else if (pvMessage.code == 100008L) {
            if (bottomLayout.getVisibility() == View.VISIBLE) {
                bottomLayout.post(this::hideBgmPanel);
            }
        } else if (pvMessage.code == 100012L) {
            Bundle bundle = pvMessage.bundle;
            if (bundle != null) {
                try {
                    String name = bundle.getString("audio_bg_name");
                    // Only an empty or missing name clears the selection: the path and track are
                    // dropped, playback is stopped and released, both lists and the ruler are
                    // reset and looping stops. A non-empty name changes nothing here.
                    if (TextUtils.isEmpty(name)) {
                        audioPath = "";
                        currentBgm = null;
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                            audioPlayer.release();
                        }
                        if (bottomLayout != null) {
                            bottomLayout.clearSelection();
                        }
                        if (libLayout != null) {
                            libLayout.resetSelection();
                        }
                        if (ruler != null) {
                            ruler.setCurrentScale(0);
                        }
                        stopLoopTimer();
                    }
                } catch (Exception e) {
                }
            }
        } else if (pvMessage.code == 100003L) {
            messageBundle = pvMessage.bundle;
            if (messageBundle != null) {
                try {
                    // The previous player is always released before a new path is handled, so at
                    // most one preview plays.
                    if (audioPlayer != null) {
                        audioPlayer.stop();
                        audioPlayer.release();
                        audioPlayer = null;
                    }
                    String path = messageBundle.getString("audioPath");
                    int type = messageBundle.getInt("select_choose_audio");
                    // Type 2 is a local file: it plays from 0 with no window and without the loop
                    // timer. Any other type is library audio, played only while useDefaultBgm
                    // holds, from currentBgm.start, limited to bgmWindowMs and kept in the window
                    // by the loop timer.
                    if (type == 2) {
                        stopLoopTimer();
                        localAudioPath = path;
                        if (localAudioPath != null && !localAudioPath.isEmpty()) {
                            audioPlayer = new AudioPlayer(localAudioPath, 0);
                            audioPlayer.start(0);
                        }
                    } else {
                        audioPath = path;
                        if (audioPath != null && !audioPath.isEmpty()) {
                            if (useDefaultBgm) {
                                audioPlayer = new AudioPlayer(audioPath, bgmWindowMs);
                                audioPlayer.start(currentBgm.start);
                                startLoopTimer();
                            }
                        }
                    }
                    // After 200 ms applyBgm resets whatever track is current then to its first
                    // window and re-announces it.
                    cuttingLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            applyBgm(currentBgm);
                        }
                    }, 200);
                } catch (Exception e) {
                }
            }
        } else if (pvMessage.code == 100011L) {
            Bundle msgBundle = pvMessage.bundle;
            // The whole switch runs on the UI thread because it replaces the player that the
            // posted loop and progress checks read.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    useDefaultBgm = msgBundle.getBoolean("isDefault");
                    if (useDefaultBgm) {
                        if (audioPlayer != null) {
                            audioPlayer.stop();
                            audioPlayer.release();
                        }
                        if (audioPath != null && !audioPath.isEmpty()) {
                            // Unlike message 100003, this player is built with a second argument
                            // of 0 rather than bgmWindowMs.
                            audioPlayer = new AudioPlayer(audioPath, 0);
                            audioPlayer.start(currentBgm.start);
                            startLoopTimer();
                        }
                        cuttingLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                applyBgm(currentBgm);
                            }
                        }, 200);
                    }
                }
            });
        }
    }

    @Override
    public void init(LayoutInflater layoutInflater, Bundle bundle, ViewGroup viewGroup) {
        this.initArgs = bundle;
        rootView = layoutInflater.inflate(R.layout.p2v_bgm_widget, viewGroup);
        bottomLayout = rootView.findViewById(R.id.bgmBottomLayout);
        cuttingLayout = rootView.findViewById(R.id.bgmCuttingBottomLayout);
        libLayout = rootView.findViewById(R.id.bgmLibBottomLayout);
        bottomLayout.setCallback(new BgmOperationCallback() {
            @Override
            public void onBgmVolumeChanged(int volume) {
                if (audioPlayer != null) {
                    float volume_ = volume / 100.f;
                    audioPlayer.setVolume(volume_);
                    if (currentBgm != null) {
                        currentBgm.bgmVolume = volume_;
                    }
                }
            }

            @Override
            public void onCuttingClick() {
                // Trimming needs a selected track; otherwise a toast asks the user to pick one
                // first.
                if (currentBgm != null) {
                    BgmAnalytics.trackCuttingClick();
                    cuttingLayout.setState(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    ToastUtils.showText("请先选择背景音乐");
                }
            }

            @Override
            public void onItemSelect(int position, Bgm bgm) {
                currentBgm = bgm;
                // Position 0 of the bottom list opens the library instead of selecting a track.
                // Other items go to the download logic with op type 0; the library sends the same
                // request with op type 1.
                if (position == 0) {
                    BgmAnalytics.trackLibraryOpen();
                    libLayout.setVisibility(View.VISIBLE);
                } else {
                    BgmAnalytics.trackBgmUse();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bgm", bgm);
                    bundle.putInt("bgm_opt_type", 0);
                    polyLogic.polyLogic(10001, bundle);
                }
            }

            @Override
            public void onVideoVolumeChanged(int volume) {
                if (audioPlayer != null) {
                    float volume_ = volume / 100.f;
                    if (currentBgm != null) {
                        currentBgm.videoVolume = volume_;
                    }
                }
            }

            @Override
            public boolean isDefault() {
                return true;
            }
        });
        bottomLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View view, int newState) {
                // When the panel is hidden, the list goes back to item 0.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomLayout.setCurrentItem(0);
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View view, float slideOffset) {

            }
        });
        videoSeekBar = rootView.findViewById(R.id.bgmVideoSeekBar);
        ruler = rootView.findViewById(R.id.bgmWave);
        cuttingLayout.setCallback(new BgmCuttingCallback() {
            @Override
            public void onConfirm() {
                BgmAnalytics.trackCuttingConfirm();
                cuttingLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
            }

            @Override
            public void onExit() {
                cuttingLayout.setState(BottomSheetBehavior.STATE_HIDDEN);
                // Cancelling restores the scale saved when the panel opened. The start and end
                // already sent by afterScaleChanged are not re-sent here.
                ruler.setCurrentScale(savedScale);
            }
        });
        cuttingLayout.setStateChangeCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull @NotNull View view, int newState) {
                // Opening the panel saves the ruler position for onExit and starts the 20 ms
                // progress updates; hiding it stops them.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    savedScale = ruler.getInnerRuler().getCurrentScale();
                    startProgressTimer();
                } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    stopProgressTimer();
                }
            }

            @Override
            public void onSlide(@NonNull @NotNull View view, float slideOffset) {

            }
        });
        ruler.getInnerRuler().setRulerCallback(new RulerCallback() {
            private boolean changing;

            private void restartProgressTimer() {
                startProgressTimer();
            }

            @Override
            public void afterScaleChanged(float scale) {
                changing = false;
                if (currentBgm == null || ruler == null || currentBgm.ext == null) {
                    return;
                }
                long audioDuration = currentBgm.ext.duration;
                long start = (long) (audioDuration * (scale / ruler.getMaxScale()));
                long end = start + bgmWindowMs;
                currentBgm.start = start;
                currentBgm.end = end;
                cuttingLayout.setBgmTimeDuration(start, end);
                if (audioPlayer != null) {
                    audioPlayer.seekTo((int) start);
                }
                IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                Bundle bundle = new Bundle();
                bundle.putParcelable("choose_current_bgm", currentBgm);
                message.bundle = bundle;
                message.code = 100014L;
                pushMessage(message);
                // Progress updates resume 100 ms later, after the seek has been issued.
                videoSeekBar.postDelayed(() -> restartProgressTimer(), 100);
                videoSeekBar.setVisibility(View.VISIBLE);
                videoSeekBar.setProgress(0);
            }

            @Override
            public void onScaleChanging(float scale) {
                if (scale != 0.0F) {
                    changing = true;
                    stopProgressTimer();
                    if (videoSeekBar.getVisibility() == View.VISIBLE) {
                        videoSeekBar.setVisibility(View.GONE);
                    }
                }
            }
        });

        final BgmDragLayout dragLayout = rootView.findViewById(R.id.finishLayout);
        // The library overlay is dismissed by dragging it down 70 dp; onFinish hides it and
        // scrolls the container back to its origin.
        dragLayout.setDropHeight(ScreenUtils.dipToPixels(70.0F));
        libLayout.setOnItemSelect(new OnItemSelect<Bgm>() {

            @Override
            public void onItemSelect(Bgm bgm, int position) {
                currentBgm = bgm;
                libLayout.setSelectedBgm(bgm);
                // A negative position only marks the track as selected and requests no download.
                if (position >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bgm", bgm);
                    bundle.putInt("bgm_opt_type", 1);
                    polyLogic.polyLogic(10001, bundle);
                }
            }
        });
        dragLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                libLayout.setVisibility(View.GONE);
                ((View) dragLayout.getParent()).scrollTo(0, 0);
            }

            @Override
            public void onScroll(int translationY) {

            }
        });
        libLayout.setBgmUseClickListener(new BgmLibListener() {
            private void selectBgm(Bgm bgm) {
                bottomLayout.selectBgm(bgm);
            }

            @Override
            public void onBgmPauseClick() {
                if (audioPlayer != null) {
                    audioPlayer.stop();
                }
            }

            @Override
            public void onBgmUseClick(Bgm bgm, int position) {
                BgmAnalytics.trackBgmUse();
                applyBgm(bgm);
                libLayout.setVisibility(View.GONE);
                bottomLayout.postDelayed(() -> selectBgm(bgm), 100);
                IPVSubscribe.PVMessage message = bridge.buildMessageCommon();
                message.code = 100003L;
                Bundle bundle = new Bundle();
                bundle.putInt("select_choose_audio", 1);
                bundle.putString("audioPath", bgm.filePath);
                message.bundle = bundle;
                pushMessage(message);

                message = bridge.buildMessageCommon();
                message.code = 100012L;
                bundle = new Bundle();
                bundle.putString("audio_bg_name", bgm.getName());
                message.bundle = bundle;
                pushMessage(message);
            }
        });

        // The download logic gets the widget's context, view lookup and message bus through this
        // supply; its messages go out through pushMessage.
        polyLogic = new BgmDownloadLogic(new IPVPolyLogic.ILogicSupply() {
            @Override
            public Context attchParentContext() {
                return rootView.getContext();
            }

            @Override
            public View queryView(@IdRes int i) {
                return rootView.findViewById(i);
            }

            @Override
            public void callMessage(IPVSubscribe.PVMessage pvMessage) {
                pushMessage(pvMessage);
            }
        });
        setPolyLogic(polyLogic);
        startLoopTimer();
    }

    @Override
    public void loadEvents(List<Long> list) {
        list.add(100001L);
        list.add(100002L);
        list.add(100008L);
        list.add(100012L);
        list.add(100003L);
        list.add(100011L);
    }

    @Override
    public void loadInit() {
        super.loadInit();
        try {
            List<String> imgFilePaths = initArgs.getStringArrayList("img_file_path");
            // One image gives a 15000 ms window; n images give n × 1000 ms, e.g. 5 images give
            // 5000. With no image list the window stays 0, and a missing initArgs is caught and
            // only logged.
            if (imgFilePaths != null && imgFilePaths.size() > 0) {
                int count = imgFilePaths.size();
                if (count == 1) {
                    bgmWindowMs = 15000;
                } else {
                    bgmWindowMs = count * 1000;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void widgetDestory() {
        stopLoopTimer();
        stopProgressTimer();
        if (audioPlayer != null) {
            audioPlayer.stop();
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
