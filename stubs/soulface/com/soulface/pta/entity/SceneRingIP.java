package com.soulface.pta.entity;

import java.io.Serializable;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. The app's mascot in a scene: its bundle folder and the animation it plays.
 */
public class SceneRingIP implements Serializable {
    public String sceneSoulIPPath;
    public AvatarAnimation sceneSoulAnimation;
}
