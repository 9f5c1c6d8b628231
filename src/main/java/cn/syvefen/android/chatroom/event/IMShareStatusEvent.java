/*
 * Holds a share outcome as a type, a success flag and a message, defaulting to empty strings and
 * false.
 */
package cn.syvefen.android.chatroom.event;

import java.io.Serializable;

/**
 * Description: 群聊天室分享状态
 */
public class IMShareStatusEvent implements Serializable {
    public String type = "";
    public boolean success = false;
    public String message = "";

    public @interface Type {
    }
}
