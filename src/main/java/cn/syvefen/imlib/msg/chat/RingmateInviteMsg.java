package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;

/** An invitation to become ringmates; status 0 is a new invitation. */
public class RingmateInviteMsg implements Serializable {
    public int status;

    public RingmateInviteMsg(int status) {
        this.status = status;
    }
}
