package cn.syvefen.android.component.setting.bean;

import java.io.Serializable;

/** The server's answer to an SMS invitation: whether it was sent, and the message to show. */
public class SendSecretSms implements Serializable {
    private Boolean sendStatus;
    private String sendMsg;

    public Boolean getSendStatus() {
        return sendStatus;
    }

    public String getSendMsg() {
        return sendMsg;
    }
}
