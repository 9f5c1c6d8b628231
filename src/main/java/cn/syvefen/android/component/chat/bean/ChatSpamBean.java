package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Answer of the spam check on a chat target. No caller reads a field of it yet.
 */
public class ChatSpamBean implements Serializable {
}
