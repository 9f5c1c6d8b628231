/*
 * Payload of chat type 26: a single integer mark.
 */
package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

public class TopChatMsg implements Serializable {
    public int mark;
}
