package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * The room's dress-up (decoration) from the join response: the picture laid over the room
 * background. An empty dressImage means the dress is switched off.
 */
public class RoomDressModel implements Serializable {

    public String dressImage;
}
