package cn.quarolor.android.nawa.response;

import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a message board: its messages, the cursor of the last one, whether more follow and
 * whether the board may be shared to the square.
 */
public class MessageBoardResponse implements Serializable {
    private List<MetaMessageBoardItemMo> messageBoardModels;
    private String lastMsgId;
    private Boolean hasNext;
    private Boolean squareShareSwitch;

    public List<MetaMessageBoardItemMo> getMessageBoardModels() {
        return messageBoardModels;
    }

    public void setMessageBoardModels(List<MetaMessageBoardItemMo> messageBoardModels) {
        this.messageBoardModels = messageBoardModels;
    }

    public String getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(String lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public Boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(Boolean hasNext) {
        this.hasNext = hasNext;
    }

    public Boolean getSquareShareSwitch() {
        return squareShareSwitch;
    }

    public void setSquareShareSwitch(Boolean squareShareSwitch) {
        this.squareShareSwitch = squareShareSwitch;
    }
}
