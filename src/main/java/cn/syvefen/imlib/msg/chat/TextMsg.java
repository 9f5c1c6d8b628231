/*
 * Payload of chat types 1 and 18: text plus a type number, which the one-argument constructor
 * leaves at 0.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class TextMsg implements Serializable {
    public String text;
    public int type;

    public TextMsg(String text) {
        this.text = text;
    }

    public TextMsg(String text, int type) {
        this.text = text;
        this.type = type;
    }
}
