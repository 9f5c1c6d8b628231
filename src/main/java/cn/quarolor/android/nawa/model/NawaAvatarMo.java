package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * An entry of the avatar list (camera, video chat): type 1 and 2 are 3D avatars made by the user
 * (userOwnAvatarInfo), 3 the official avatar, 4 a 2D sticker (videoAvatarMetaData).
 */
public class NawaAvatarMo implements Serializable {
    private long id;
    private int type;
    private RingCustomAvatarData userOwnAvatarInfo;
    private StickerMo videoAvatarMetaData;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public RingCustomAvatarData getUserOwnAvatarInfo() {
        return userOwnAvatarInfo;
    }

    public void setUserOwnAvatarInfo(RingCustomAvatarData userOwnAvatarInfo) {
        this.userOwnAvatarInfo = userOwnAvatarInfo;
    }

    public StickerMo getVideoAvatarMetaData() {
        return videoAvatarMetaData;
    }

    public void setVideoAvatarMetaData(StickerMo videoAvatarMetaData) {
        this.videoAvatarMetaData = videoAvatarMetaData;
    }

    public boolean is3DAvatar() {
        return type == 1 || type == 2 || type == 3;
    }
}
