package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * The channel the chat call API answers with. No caller reads a field of it yet.
 */
public class ChatChannel implements Serializable {
}
