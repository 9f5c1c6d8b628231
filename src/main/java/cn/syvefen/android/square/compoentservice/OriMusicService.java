package cn.syvefen.android.square.compoentservice;

import android.app.Activity;

import app.draberen.MusicPostParams;
import cn.cynevel.android.component.IComponentService;
import cn.syvefen.android.square.bean.MusicPost;

/**
 * The component service of the floating music window ("/service/oriMusic").
 */
public interface OriMusicService extends IComponentService {

    /** Stops the music and closes the window. */
    void stop();

    /** Opens the floating window for the music post the params name, and plays it. */
    void startMusicLevitate(MusicPostParams musicPostParams);

    /** Removes the window. */
    void dismiss();

    void resume();

    void pause();

    boolean isShow();

    boolean isPlaying();

    void close();

    void hideWithStatus();

    void showWithStatus();

    void pauseWithStatus();

    void resumeWithStatus();

    /** "show", "hide", "resume" or "pause". */
    void setWithStatus(String status);

    /** Hides the floating window while a page that conflicts with it is attached. */
    void hideLevitateWhenConflict(Activity activity, boolean isAttach);

    /** The post the window is playing, or null. */
    MusicPost getCurrentMusicPost();
}
