/*
 * Serializable pair of a chat word and the warning text tied to it.
 */
package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

public class ChatWarning implements Serializable {
    public String chatWord;
    public String warnContent;
}
