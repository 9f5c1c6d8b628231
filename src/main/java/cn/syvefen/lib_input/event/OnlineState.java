/*
 * Serializable event pairing a message type with a message state, both plain ints.
 */
package cn.syvefen.lib_input.event;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OnlineState implements Serializable {


    /**
     * Both annotations are source-only and declare no members, so they constrain nothing at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgState {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface MsgType {
    }

    public @MsgType
    int msgType;

    public @MsgState
    int msgState;

    public OnlineState(@MsgType int msgType, @MsgState int msgState) {
        this.msgType = msgType;
        this.msgState = msgState;
    }
}
