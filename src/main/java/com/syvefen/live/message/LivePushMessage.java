package com.syvefen.live.message;

import im.ImMessage2;

/**
 * A room push message (server push, or a local-only message built by the room itself): an IM
 * message with the sender's level.
 */
public class LivePushMessage extends ImMessage2 {

    private int level;

    public int getLevel() { return level; }
    public void setLevel(int level) { this.level = level; }
}
