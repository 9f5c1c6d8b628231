package cn.syvefen.lib.sensetime.bean;

import java.io.Serializable;

/**
 * An avatar (face mask) of the video chat and camera avatar panels, as the avatar list API gives
 * it. type tells the kind of entry (1 a mask, 3 the "add" entry, 2/5/8 other kinds the panels
 * tell apart); a mask has its resource in videoAvatarMetaData, a user-made one its model in
 * vcAvatarModel; commodity says whether the user may use it.
 */
public class VideoChatAvatarBean implements Serializable {
    public int type;
    /** 1 for the app's own brand avatars (kept out of the game avatar list), 0 otherwise. */
    public int isSoul;
    public String resourceName;
    public VcAvatarModel vcAvatarModel;
    public VideoAvatarMetaData videoAvatarMetaData;
    public Commodity commodity;

    public static class VcAvatarModel implements Serializable {
        public long id;
        public String imageUrl;
        /** Download state of the model's files on this device, when known. */
        public AvatarData avatarData;
    }

    /** Download state of a user-made avatar's model files: percent 0..100, isExist once on disk. */
    public static class AvatarData implements Serializable {
        public int percent;
        public boolean isExist;
    }

    public static class VideoAvatarMetaData implements Serializable {
        public String id;
        public int type;
        public String imageUrl;
        public String resourceUrl;
        public String md5;
        public String hairResourceUrl;
        public String hairResourceMd5;
        /** Download progress, 0..100. */
        public int percent;
    }

    public static class Commodity implements Serializable {
        public boolean canUse;
    }
}
