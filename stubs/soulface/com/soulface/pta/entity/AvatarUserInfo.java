package com.soulface.pta.entity;

import java.io.Serializable;

/**
 * Stand-in for the avatar SDK (com.soulface.pta), which no registry serves and whose engine is
 * native. The name plate and bubble shown over an avatar in a scene.
 */
public class AvatarUserInfo implements Serializable {
    public String signature;
    public int relation;
    public boolean userOnline;
    public String bundlePath;
    public String bubbleContent;
    public String bubbleBundlePath;
    public boolean effectiveFlag;
    /** Which bubble style shows the text (2 = the other-user style; -1 none). */
    public int showState;
    /** The plate belongs to a group chat member (it hangs on the head bone). */
    public boolean isGroupMember;
}
