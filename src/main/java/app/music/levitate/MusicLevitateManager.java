/*
 * Controls one shared music floating window, the LevitateWindow fetched by id in the constructor,
 * and routes most operations to one of two provider types, NewMusicLevitate or MusicLevitate,
 * chosen by isNewStyle. A lazily created singleton holds the window, and reset drops it so the
 * next getInstance builds a fresh manager. Two routed services let other modules drive the window.
 * Most of their calls, and the package-level *2 helpers, post a task to the main thread through
 * LightExecutor, and that task looks up the singleton there. Status queries such as isShow and
 * isPlaying run on the caller's thread.
 */
package app.music.levitate;

import android.app.Activity;
import android.content.Context;

import cn.syvefen.android.client.component.middle.platform.levitatewindow.LevitateWindow;
import cn.syvefen.android.client.component.middle.platform.service.IOriMusicControl;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.component.music.levitatewindow.MusicLevitate;
import cn.syvefen.android.component.music.levitatewindow.NewMusicLevitate;
import cn.syvefen.android.square.bean.MusicPost;
import cn.syvefen.android.square.bean.audio.NewAudioPost;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.android.square.music.RingMusicPlayer;
import cn.syvefen.android.square.utils.MusicPostMatcher;
import cn.syvefen.lib.executors.LightExecutor;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

import app.levitate.LevitateWindowManager;
import app.draberen.MusicPostParams;

import kotlin.Unit;

/**
 * Description: 音乐浮窗管理类.
 *
 */
@ClassExposed
public class MusicLevitateManager {
    /**
     * Volatile, so a manager published by one thread is seen fully built by the others in
     * getInstance; reset writes null here.
     */
    private static volatile MusicLevitateManager instance = null;
    /**
     * Obtained once per manager; every provider switch, lookup, show, hide and dismiss below acts
     * on this window.
     */
    private LevitateWindow levitate;

    private MusicLevitateManager() {
        levitate = LevitateWindowManager.getWindow(1201);
    }

    /**
     * Double-checked locking: the unlocked read serves the common case, and the second read under
     * the class lock stops two threads that both saw null from each creating a manager.
     */
    public static MusicLevitateManager getInstance() {
        MusicLevitateManager current = instance;
        if (current == null) {
            synchronized (MusicLevitateManager.class) {
                current = instance;
                if (current == null) {
                    // The manager is built in a local and then published, so the volatile write
                    // comes after the constructor has fetched the window.
                    MusicLevitateManager tmp = new MusicLevitateManager();
                    instance = tmp;
                    return tmp;
                }
            }
        }
        return current;
    }

    // 始终使用新样式浮窗
    public boolean isNewStyle() {
        return true;
    }

    /**
     * Each routed method passes runWithProvider the provider class for the style plus the action
     * to run on it; here the new style calls stopPlayer and the old style calls stopMusic.
     */
    public void releaseLevitate() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, NewMusicLevitate::stopPlayer);
        } else {
            levitate.runWithProvider(MusicLevitate.class, MusicLevitate::stopMusic);
        }
    }

    /**
     * Reached from pauseWithStatus2 and setWithStatus("pause"); the new style calls
     * resumeIfNeeded, the old style pauseForWindow.
     */
    public void pauseLevitate() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, NewMusicLevitate::resumeIfNeeded);
        } else {
            levitate.runWithProvider(MusicLevitate.class, MusicLevitate::pauseForWindow);
        }
    }

    /**
     * Reached from the service's resume(); the new style calls pausePlayback, the old style
     * resetHideFlag.
     */
    public void dismissLevitate() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, NewMusicLevitate::pausePlayback);
        } else {
            levitate.runWithProvider(MusicLevitate.class, MusicLevitate::resetHideFlag);
        }
    }

    /**
     * Reached from resumeWithStatus2; the new style calls onAudioPaused, the old style resumePlay.
     */
    public void resumeLevitate() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, NewMusicLevitate::onAudioPaused);
        } else {
            levitate.runWithProvider(MusicLevitate.class, MusicLevitate::resumePlay);
        }
    }

    /**
     * Reached from showWithStatus2 and setWithStatus("show"); the new style calls onWindowShown,
     * the old style resumeSuspended.
     */
    public void stopLevitate() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, NewMusicLevitate::onWindowShown);
        } else {
            levitate.runWithProvider(MusicLevitate.class, MusicLevitate::resumeSuspended);
        }
    }

    /**
     * Switches the window to the style's provider and hands it the post; the new style calls
     * toAudioPost on musicPostParams.musicPost, so both must be non-null on that path.
     */
    public void startLevitate(MusicPostParams musicPostParams) {
        if (isNewStyle()) {
            NewMusicLevitate newMusicLevitate = levitate.switchToProvider(NewMusicLevitate.class);
            NewAudioPost audioPost = musicPostParams.musicPost.toAudioPost();

            // Stays true unless the top activity carries a Router annotation whose path is
            // "/post/postDetail"; with no top activity, or no annotation, it stays true.
            boolean isPhotoDetail = true;
            Activity activity = AppListenerHelper.getTopActivity();
            if (activity != null && activity.getClass().getAnnotation(Router.class) != null) {
                isPhotoDetail = !"/post/postDetail".equals(activity.getClass().getAnnotation(Router.class).path());
            }

            // The flag is true only for these three titles when the post-detail page is not on
            // top. For example, "HomePage_TAMain" gives true on any other page and false with post
            // detail on top, and any other title gives false.
            newMusicLevitate.startPostPlayback(audioPost, isPhotoDetail && (
                    "HomePage_Main".equals(musicPostParams.title) ||
                            "HomePage_TAMain".equals(musicPostParams.title) ||
                            "homePageSelf".equals(musicPostParams.title)
            ));
        } else {
            // resetFromParams runs before showPost, so the provider already holds the params when
            // it shows the post.
            MusicLevitate musicLevitate = levitate.switchToProvider(MusicLevitate.class);
            musicLevitate.resetFromParams(musicPostParams);
            musicLevitate.showPost(musicPostParams.musicPost);
        }
    }

    /**
     * Calls dismissProvider for the style's provider class; both the service's stop() and reset()
     * end up here.
     */
    public void showLevitate() {
        if (isNewStyle()) {
            levitate.dismissProvider(NewMusicLevitate.class);
        } else {
            levitate.dismissProvider(MusicLevitate.class);
        }
    }

    /**
     * The new style returns without seeking. The old style first makes MusicLevitate the window's
     * provider, then seeks the shared RingMusicPlayer to timeOfMS.
     */
    public void seekTo(long timeOfMS) {
        if (isNewStyle()) {
            return;
        }
        levitate.switchToProvider(MusicLevitate.class);
        RingMusicPlayer.getInstance().seekTo(timeOfMS);
    }

    /**
     * Null listeners are ignored here and in removeMusicListener. Listeners are kept on the
     * RingMusicPlayer singleton rather than on this manager, so reset leaves them in place.
     */
    public void addMusicListener(RingMusicPlayer.MusicPlayListener listener) {
        if (listener != null) {
            RingMusicPlayer.getInstance().addListener(listener);
        }
    }

    public void removeMusicListener(RingMusicPlayer.MusicPlayListener listener) {
        if (listener != null) {
            RingMusicPlayer.getInstance().removeListener(listener);
        }
    }

    /**
     * Used by close(): runWithProvider hands the style's provider to a helper that calls
     * levitate.dismiss() on the whole window.
     */
    public void releaseLevitates() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, this::releaseNewLevitate);
        } else {
            levitate.runWithProvider(MusicLevitate.class, this::releaseOldLevitate);
        }
    }

    private void releaseNewLevitate(NewMusicLevitate newMusicLevitate) {
        levitate.dismiss();
    }

    private void releaseOldLevitate(MusicLevitate musicLevitate) {
        levitate.dismiss();
    }

    /**
     * Clears the singleton first, so later getInstance calls build a new manager with a freshly
     * fetched window, then dismisses the provider on this old manager's window.
     */
    public void reset() {
        instance = null;
        showLevitate();
    }

    public void removeLevitate() {
        if (isNewStyle()) {
            levitate.removeProvider(NewMusicLevitate.class);
        } else {
            levitate.removeProvider(MusicLevitate.class);
        }
    }

    /**
     * 获取浮窗音乐信息
     */
    public MusicPost getCurrentMusicPost() {
        if (isNewStyle()) {
            NewMusicLevitate newMusicLevitate = levitate.getProvider(NewMusicLevitate.class);
            return null;
        } else {
            // The old style reads the post from its provider and returns null when no
            // MusicLevitate is on the window.
            MusicLevitate musicLevitate = levitate.getProvider(MusicLevitate.class);
            return musicLevitate != null ? musicLevitate.getCurrentPost() : null;
        }
    }

    /**
     * 获取浮窗展示状态
     */
    public int getLevitateStatus() {
        // Returns 0 when the style's provider is not on the window; otherwise it returns the
        // window's own state, which isShow2 counts as shown when it equals 1.
        if (isNewStyle()) {
            NewMusicLevitate newMusicLevitate = levitate.getProvider(NewMusicLevitate.class);
            if (newMusicLevitate == null) {
                return 0;
            }
        } else {
            MusicLevitate musicLevitate = levitate.getProvider(MusicLevitate.class);
            if (musicLevitate == null) {
                return 0;
            }
        }

        return levitate.getState();
    }

    /**
     * 处理音乐浮窗和其他窗口的冲突
     */
    public void hideLevitateWhenConflict(Activity activity, boolean isAttach) {
        // Forwards the activity and its attach flag to the style's provider, through
        // onActivityStateChanged or setActivityState.
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, newMusicLevitate -> hideNewLevitate(activity, isAttach, newMusicLevitate));
        } else {
            levitate.runWithProvider(MusicLevitate.class, musicLevitate -> hideLevitate(activity, isAttach, musicLevitate));
        }
    }

    private static void hideNewLevitate(Activity activity, boolean isAttach, NewMusicLevitate newMusicLevitate) {
        newMusicLevitate.onActivityStateChanged(activity, isAttach);
    }

    private static void hideLevitate(Activity activity, boolean isAttach, MusicLevitate musicLevitate) {
        musicLevitate.setActivityState(activity, isAttach);
    }

    /** Shows the music window again on the activity it was just attached to (a host page). */
    public void attachLevitate() {
        levitate.show();
    }

    /** Hides the music window on an activity that is not to show it; the layout stays attached. */
    public void detachLevitate() {
        levitate.hide();
    }

    /**
     * Both styles call hideWindowTemporarily; hideWithStatus2 reaches this on the main thread.
     */
    public void hideLevitateNow() {
        if (isNewStyle()) {
            levitate.runWithProvider(NewMusicLevitate.class, NewMusicLevitate::hideWindowTemporarily);
        } else {
            levitate.runWithProvider(MusicLevitate.class, MusicLevitate::hideWindowTemporarily);
        }
    }

    /**
     * 由其它模块调用
     */
    @Router(path = "/service/oriControl")
    public static class OriControlService implements IOriMusicControl {

        @Override
        public void init(Context context) {

        }

        @Override
        public void setWithStatus(String status) {
            // A null status throws NullPointerException from the string switch, and unrecognised
            // values do nothing. Each case posts work to the main thread: show runs stopLevitate,
            // hide runs hideLevitateNow, resume runs resumeLevitate and pause runs pauseLevitate.
            switch (status) {
                case "show":
                    showWithStatus2();
                    break;
                case "hide":
                    hideWithStatus2();
                    break;
                case "resume":
                    resumeWithStatus2();
                    break;
                case "pause":
                    pauseWithStatus2();
                    break;
            }
        }
    }

    /**
     * 音乐浮窗/插件
     */
    @Router(path = "/service/oriMusic")
    public static class OriMusicServiceImpl implements OriMusicService {
        @Override
        public void stop() {
            // Posts showLevitate, which dismisses the style's provider from the window.
            LightExecutor.runBodyOnMain(MusicLevitateManager.OriMusicServiceImpl::stopTask);
        }

        public void addMusicListener(RingMusicPlayer.MusicPlayListener listener) {
            LightExecutor.runBodyOnMain(() -> addListenerTask(listener));
        }

        public void removeMusicListener(RingMusicPlayer.MusicPlayListener listener) {
            LightExecutor.runBodyOnMain(() -> removeListenerTask(listener));
        }

        @Override
        public void startMusicLevitate(MusicPostParams musicPostParams) {
            LightExecutor.runBodyOnMain(() -> startTask(musicPostParams));
        }

        @Override
        public void dismiss() {
            // Posts removeLevitate, which removes the style's provider from the window.
            LightExecutor.runBodyOnMain(MusicLevitateManager.OriMusicServiceImpl::dismissTask);
        }

        @Override
        public void resume() {
            dismissOnResume();
        }

        @Override
        public void pause() {
            // Goes through pause2 to post releaseLevitate, which stops the player.
            MusicLevitateManager.pause2();
        }

        @Override
        public boolean isShow() {
            // Runs on the caller's thread without posting, and creates the manager if none exists
            // yet.
            return MusicLevitateManager.getInstance().isShow2();
        }

        @Override
        public boolean isPlaying() {
            return MusicLevitateManager.getInstance().isPlaying2();
        }

        @Override
        public void close() {
            // Posts releaseLevitates, which dismisses the whole window.
            MusicLevitateManager.closeLevitate();
        }

        @Override
        public void hideWithStatus() {
            MusicLevitateManager.hideWithStatus2();
        }

        @Override
        public void showWithStatus() {
            MusicLevitateManager.showWithStatus2();
        }

        @Override
        public void pauseWithStatus() {
            MusicLevitateManager.pauseWithStatus2();
        }

        @Override
        public void resumeWithStatus() {
            MusicLevitateManager.resumeWithStatus2();
        }

        @Override
        public void setWithStatus(String status) {
            // Same mapping as OriControlService.setWithStatus, including the NullPointerException
            // on a null status.
            switch (status) {
                case "show":
                    MusicLevitateManager.showWithStatus2();
                    break;
                case "hide":
                    MusicLevitateManager.hideWithStatus2();
                    break;
                case "resume":
                    MusicLevitateManager.resumeWithStatus2();
                    break;
                case "pause":
                    MusicLevitateManager.pauseWithStatus2();
                    break;
            }
        }

        @Override
        public void hideLevitateWhenConflict(Activity activity, boolean isAttach) {
            LightExecutor.runBodyOnMain(() -> hideConflictTask(activity, isAttach));
        }

        @Override
        public MusicPost getCurrentMusicPost() {
            return MusicLevitateManager.getInstance().getCurrentMusicPost();
        }

        /**
         * The *Task helpers are declared to return Unit for the body passed to runBodyOnMain, and
         * they return null as the Java side's Unit result.
         */
        private static Unit dismissOnResumeTask() {
            MusicLevitateManager.getInstance().dismissLevitate();
            return null;
        }

        private void dismissOnResume() {
            LightExecutor.runBodyOnMain(MusicLevitateManager.OriMusicServiceImpl::dismissOnResumeTask);
        }

        private static Unit dismissTask() {
            MusicLevitateManager.getInstance().removeLevitate();
            return null;
        }

        private static Unit hideConflictTask(Activity activity, boolean isAttach) {
            MusicLevitateManager.getInstance().hideLevitateWhenConflict(activity, isAttach);
            return null;
        }

        private static Unit removeListenerTask(RingMusicPlayer.MusicPlayListener listener) {
            MusicLevitateManager.getInstance().removeMusicListener(listener);
            return null;
        }

        private static Unit addListenerTask(RingMusicPlayer.MusicPlayListener listener) {
            MusicLevitateManager.getInstance().addMusicListener(listener);
            return null;
        }

        private static Unit stopTask() {
            MusicLevitateManager.getInstance().showLevitate();
            return null;
        }

        private static Unit startTask(MusicPostParams musicPostParams) {
            MusicLevitateManager.getInstance().startLevitate(musicPostParams);
            return null;
        }

        @Override
        public void init(Context context) {

        }
    }

    /**
     * Used by pause2; posts releaseLevitate to the main thread.
     */
    private static void dismissInBackground() {
        LightExecutor.runBodyOnMain(MusicLevitateManager::releaseLevitateTask);
    }

    static void pause2() {
        MusicLevitateManager.dismissInBackground();
    }

    private static void hideLevitateInBackground() {
        LightExecutor.runBodyOnMain(MusicLevitateManager::hideLevitateTask);
    }

    private static Unit hideLevitateTask() {
        MusicLevitateManager.getInstance().hideLevitateNow();
        return null;
    }

    /**
     * True only when MusicPostMatcher finds that the player's current entity is the window's post
     * and the player is also playing.
     */
    public boolean isPlaying2() {
        return MusicPostMatcher.isSameMusic(RingMusicPlayer.getInstance().getCurrentEntity(), getCurrentMusicPost()) &&
                RingMusicPlayer.getInstance().isPlaying();
    }

    public boolean isShow2() {
        // 0 from getLevitateStatus, meaning no provider, gives false here, as does any state other
        // than 1.
        return getLevitateStatus() == 1;
    }

    static void closeLevitate() {
        MusicLevitateManager.closeInBackground();
    }

    private static Unit releaseLevitatesTask() {
        MusicLevitateManager.getInstance().releaseLevitates();
        return null;
    }

    private static void closeInBackground() {
        LightExecutor.runBodyOnMain(MusicLevitateManager::releaseLevitatesTask);
    }

    private static Unit releaseLevitateTask() {
        MusicLevitateManager.getInstance().releaseLevitate();
        return null;
    }

    static void hideWithStatus2() {
        MusicLevitateManager.hideLevitateInBackground();
    }

    private static Unit stopLevitateTask() {
        MusicLevitateManager.getInstance().stopLevitate();
        return null;
    }

    private static Unit resumeTask() {
        MusicLevitateManager.getInstance().resumeLevitate();
        return null;
    }

    static void showWithStatus2() {
        MusicLevitateManager.stopInBackground();
    }

    private static Unit pauseTask() {
        MusicLevitateManager.getInstance().pauseLevitate();
        return null;
    }

    static void pauseWithStatus2() {
        MusicLevitateManager.pauseInBackground();
    }

    private static void pauseInBackground() {
        LightExecutor.runBodyOnMain(MusicLevitateManager::pauseTask);
    }

    private static void stopInBackground() {
        LightExecutor.runBodyOnMain(MusicLevitateManager::stopLevitateTask);
    }

    private static void resumeInBackground() {
        LightExecutor.runBodyOnMain(MusicLevitateManager::resumeTask);
    }

    static void resumeWithStatus2() {
        MusicLevitateManager.resumeInBackground();
    }
}
