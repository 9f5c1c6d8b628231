package cn.syvefen.imlib.msg.chat;

import java.io.Serializable;
import java.util.List;

/** Several images sent as one message. */
public class ImgMsgs implements Serializable {
    public List<ImgMsg> imgMsgList;

    public ImgMsgs(List<ImgMsg> imgMsgList) {
        this.imgMsgList = imgMsgList;
    }
}
