package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/** Answer of setting a room reminder (notice/announcement): [result], a message to show, the failure text. */
public class SetRemindResult implements Serializable {
    private boolean result;
    private String content;
    private String failedDesc;

    public boolean getResult() { return result; }
    public void setResult(boolean result) { this.result = result; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getFailedDesc() { return failedDesc; }
    public void setFailedDesc(String failedDesc) { this.failedDesc = failedDesc; }
}
