package cn.syvefen.android.square.compoentservice;

import android.app.Activity;

import cn.cynevel.android.component.IComponentService;

/**
 * The component service of the floating music window ("/service/oriMusic").
 */
public interface OriMusicService extends IComponentService {

    void close();

    void pauseWithStatus();

    void resumeWithStatus();

    /** Hides the floating window while a page that conflicts with it is attached. */
    void hideLevitateWhenConflict(Activity activity, boolean isAttach);
}
