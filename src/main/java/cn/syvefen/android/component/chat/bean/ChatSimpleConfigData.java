package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The simple-mode list of the chat settings. No caller reads a field of it yet.
 */
public class ChatSimpleConfigData implements Serializable {
}
