package cn.syvefen.android.user.api.bean;

import java.io.Serializable;

/**
 * The parameters handed (as JSON) to an H5 game when it is launched: the room to join, where the
 * launch came from (source), the entry flag, whether the device is a Huawei one, and whether a new
 * game room is to be created (1).
 */
public class GameParamsBean implements Serializable {
    public String roomId;
    public int source;
    public String gameflag;
    public boolean isHuawei;
    public int createGameRoom;
}
