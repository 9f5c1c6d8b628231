package cn.syvefen.android.square.compoentservice;

import android.app.Activity;

import cn.cynevel.android.component.IComponentService;

/**
 * The love-bell service (/service/LoveBelling): stops its music, and leaves pages out of it.
 */
public interface LoveBellingService extends IComponentService {
    void stopMusic();

    void excludePage(Activity activity);
}
