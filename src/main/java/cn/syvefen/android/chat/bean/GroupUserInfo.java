package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/**
 * One member as the group shows him (getGroupUserInfo); nothing reads its fields yet.
 */
public class GroupUserInfo implements Serializable {
}
