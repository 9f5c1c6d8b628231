/*
 * Payload of chat type 19: one text taken from the command's text message.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class PromptMsg implements Serializable {
    public String text;

    public PromptMsg(String text) {
        this.text = text;
    }
}
