package cn.syvefen.lib.sensetime.bean;

import cn.quarolor.android.nawa.model.MetaHumanMo;
import cn.quarolor.android.nawa.model.RingCustomAvatarData;

/**
 * Posted when the user has finished making or choosing an avatar: its id, and the custom avatar
 * that was made or the preset (meta human) that was chosen, with whether that preset was activated
 * for the first time. The avatar pages close on it, the camera's avatar lists reload and select it.
 */
public class DoAvatarFinish {
    public int avatarId;
    public RingCustomAvatarData avatarData;
    public MetaHumanMo metaHuman;
    public boolean firstActive;

    public DoAvatarFinish(int avatarId, RingCustomAvatarData avatarData) {
        this.avatarId = avatarId;
        this.avatarData = avatarData;
    }

    public DoAvatarFinish(int avatarId, MetaHumanMo metaHuman, boolean firstActive) {
        this.avatarId = avatarId;
        this.metaHuman = metaHuman;
        this.firstActive = firstActive;
    }
}
