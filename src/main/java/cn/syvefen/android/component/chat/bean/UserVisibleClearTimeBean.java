package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Time from which the user's messages are visible. No caller reads a field of it yet.
 */
public class UserVisibleClearTimeBean implements Serializable {
}
