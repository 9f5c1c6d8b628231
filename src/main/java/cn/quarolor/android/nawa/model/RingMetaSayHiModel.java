package cn.quarolor.android.nawa.model;

import java.io.Serializable;
import java.util.List;

/** The quick replies offered for saying hi to a user's avatar (shown as tips on the message board). */
public class RingMetaSayHiModel implements Serializable {
    private List<ReplyMsg> replyMsgList;

    public List<ReplyMsg> getReplyMsgList() {
        return replyMsgList;
    }

    public void setReplyMsgList(List<ReplyMsg> replyMsgList) {
        this.replyMsgList = replyMsgList;
    }

    /** One quick reply: its text. */
    public static class ReplyMsg implements Serializable {
        private String replyMsg;

        public String getReplyMsg() {
            return replyMsg;
        }

        public void setReplyMsg(String replyMsg) {
            this.replyMsg = replyMsg;
        }
    }
}
