package com.soulface.pta.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. A group shown together in a scene (a group-chat party in the plaza): its members'
 * avatars, the name plate (name, type, text-view bundle) and the atmosphere bundle around them.
 */
public class AvatarGroupModel implements Serializable {
    public List<AvatarPTA> groupMembers;
    public String groupName;
    public String groupTypeName;
    public String textViewBundlePath;
    public String atmosphereBundlePath;
    /** Set by the scene once the members are loaded into it. */
    public boolean isHasLoaded;
}
