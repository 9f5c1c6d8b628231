/*
 * Serializable page of room users, with the total count, the user models and the room id.
 */
package cn.syvefen.android.component.group.bean;

import cn.syvefen.android.chatroom.bean.RoomerModel;

import java.io.Serializable;
import java.util.ArrayList;

public class RoomChatUserInfo implements Serializable {

    public int total;
    public ArrayList<RoomerModel> userModels;
    public long roomId;
}
