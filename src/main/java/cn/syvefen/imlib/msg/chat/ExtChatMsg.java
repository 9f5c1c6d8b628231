/*
 * Payload of chat type 29: a content string and its own type number.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class ExtChatMsg implements Serializable {
    public String content;
    public int type;

    public ExtChatMsg(String content, int type) {
        this.content = content;
        this.type = type;
    }
}
