package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Reminder that a chat privilege expires. No caller reads a field of it yet.
 */
public class PrivilegeExpireDataBean implements Serializable {
}
