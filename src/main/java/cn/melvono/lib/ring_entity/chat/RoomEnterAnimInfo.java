package cn.melvono.lib.ring_entity.chat;

import java.io.Serializable;

import cn.syvefen.android.chatroom.bean.CpUser;

/**
 * The full-screen entrance animation a user plays on entering a party room, sent with the enter
 * message under "entryAnimation": the animation file, its kind ({@link #type}, passed on as the
 * "CPAnimationType" of the full-screen player) and the data drawn into it ({@link #ext}).
 */
public class RoomEnterAnimInfo implements Serializable {

    public String animationUrl;
    public String type;
    public ExtInfo ext;

    /**
     * What a CP (couple) entrance animation draws in: the two partners (passed on as
     * "CPAnimationExt").
     */
    public static class ExtInfo implements Serializable {
        public CpUser leftUser;
        public CpUser rightUser;
    }
}
