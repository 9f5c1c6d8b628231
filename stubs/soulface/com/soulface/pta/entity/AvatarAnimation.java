package com.soulface.pta.entity;

import java.io.Serializable;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. An animation of an avatar: its directory and how it is played (0 once, 1 looped,
 * 2 held on the last frame).
 */
public class AvatarAnimation implements Serializable {
    public String animationPath;
    public int playMode;

    public AvatarAnimation() {
    }

    public AvatarAnimation(String animationPath, int playMode) {
        this.animationPath = animationPath;
        this.playMode = playMode;
    }
}
