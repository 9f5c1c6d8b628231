package cn.syvefen.android.chatroom.bean;

/**
 * A user's join state for a group, as the group list and detail pages show it on the join button.
 * The codes are the server's groupStatus values (2 member, 3 applied, 4 may join, 5 may apply).
 */
public enum GroupClassifyStatus {
    STATUS_JOIN_GROUP(4, "加入"),
    STATUS_APPLY_JOIN(5, "申请加入"),
    STATUS_ALREADY_JOIN_GROUP(2, "已加入"),
    STATUS_ALREADY_APPLY_JOIN(3, "已申请");

    public final int type;
    public final String typeDesc;

    GroupClassifyStatus(int type, String typeDesc) {
        this.type = type;
        this.typeDesc = typeDesc;
    }

    public int getType() {
        return type;
    }

    public String getTypeDesc() {
        return typeDesc;
    }
}
