package cn.melvono.lib.ring_entity.chat;

import java.io.Serializable;

/**
 * The entry banner ("entryPopanimation") of a new-format user-entered-room message: whether the
 * banner is shown, and the medal, background and mount pictures it uses instead of the ones of the
 * user's consume level.
 */
public class RoomEnterPopAnimInfo implements Serializable {

    public Boolean needShow;
    public String medalUrl;
    public String bgUrl;
    public String mountUrl;
}
