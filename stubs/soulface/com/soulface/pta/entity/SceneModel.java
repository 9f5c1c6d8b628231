package com.soulface.pta.entity;

import java.io.Serializable;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. What a 3D scene shows: the main character, friends and a group around it, the app's
 * mascot, and the bundle folders of the scene, its sky box, light and billboard.
 */
public class SceneModel implements Serializable {
    public AvatarPTA mainCharacter;
    public AvatarFriendModel friendModel;
    public AvatarGroupModel groupModel;
    public SceneRingIP sceneSoulIP;
    public String scenePath;
    public String sceneBackgroundPath;
    public String sceneLightPath;
    public String sceneBillboardPath;
}
