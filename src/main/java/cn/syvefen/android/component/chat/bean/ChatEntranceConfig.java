package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Config of the official-account entrance of the chat list. No caller reads a field of it yet.
 */
public class ChatEntranceConfig implements Serializable {
}
