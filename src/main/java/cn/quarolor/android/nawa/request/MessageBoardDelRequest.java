package cn.quarolor.android.nawa.request;

import java.io.Serializable;

/**
 * Body of deleting a message board message: the message and the board's owner.
 */
public class MessageBoardDelRequest implements Serializable {
    private String id;
    private String boardUserIdEcpt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBoardUserIdEcpt() {
        return boardUserIdEcpt;
    }

    public void setBoardUserIdEcpt(String boardUserIdEcpt) {
        this.boardUserIdEcpt = boardUserIdEcpt;
    }
}
