package com.soulface.pta.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. The friends' avatars placed around the main character in a scene.
 */
public class AvatarFriendModel implements Serializable {
    public List<AvatarPTA> friends;
}
