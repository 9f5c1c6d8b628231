package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/**
 * A gift receiver an H5 page lists (json) when it opens the gift panel; the panel takes them as room
 * users.
 */
public class GiftUser implements Serializable {
    public String userIdEcpt;
    public String nickName;
    public String signature;
    public String avatarName;
    public String avatarColor;

    public RoomUser toRoomUser() {
        RoomUser user = new RoomUser();
        user.setUserIdEcpt(userIdEcpt);
        user.setNickName(nickName);
        user.setSignature(signature);
        user.setAvatarName(avatarName);
        user.setAvatarColor(avatarColor);
        return user;
    }

    /** The room users for the given gift users (null entries skipped); null gives an empty list. */
    public static List<RoomUser> convertToRoomUserList(List<?> users) {
        List<RoomUser> result = new ArrayList<>();
        if (users == null) {
            return result;
        }
        for (Object user : users) {
            if (user instanceof GiftUser) {
                result.add(((GiftUser) user).toRoomUser());
            }
        }
        return result;
    }
}
