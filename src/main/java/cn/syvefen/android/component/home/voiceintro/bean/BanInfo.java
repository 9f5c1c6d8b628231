/*
 * Serializable holder of a mute flag and the time the mute lifts.
 */
package cn.syvefen.android.component.home.voiceintro.bean;

import java.io.Serializable;

public class BanInfo implements Serializable {
    /**
     * 是否被禁言
     */
    public boolean ban;
    /**
     * 解禁时间
     */
    public int unBanTime;
}
