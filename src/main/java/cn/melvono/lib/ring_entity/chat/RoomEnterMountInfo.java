package cn.melvono.lib.ring_entity.chat;

import java.io.Serializable;

/**
 * The mount (entrance vehicle) a user rides into a party room, sent with the enter message under
 * "entryMount": its display name and the picture shown in the entry banner.
 */
public class RoomEnterMountInfo implements Serializable {

    public String name;
    public String mountUrl;
}
