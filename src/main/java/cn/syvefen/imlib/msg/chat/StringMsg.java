/*
 * Payload of chat type 32: one content string.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class StringMsg implements Serializable {
    public String content;

    public StringMsg(String content) {
        this.content = content;
    }
}
