package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * A user in a party room as the room lists and cards show them: avatar, signature, pendant, role
 * (1 owner, 2 manager, else guest), mic state and the buffs of the room.
 */
public class RoomerModel implements Serializable {
    public static final int ROLE_OWNER = 1;
    public static final int ROLE_MANAGER = 2;

    public String userId;
    public String avatarName;
    public String avatarColor;
    public String signature;
    public String commodityUrl;
    public int role;
    public String microState;
    public int consumeLevel;
    public boolean individualBuff;
    public int invisibilityCloakStatus;
    public boolean isFriendlyStatus;
    /** Business extras the server attaches to the user; echoed in the room messages they send. */
    public String bizExtField;

    public boolean isManager() {
        return role == ROLE_MANAGER;
    }
}
