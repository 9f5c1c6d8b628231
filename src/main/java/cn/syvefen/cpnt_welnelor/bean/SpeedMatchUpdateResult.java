package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** Answer of a speed-match seat/invite update: [result] and the server's message. */
public class SpeedMatchUpdateResult implements Serializable {
    private Boolean result;
    private String resMsg;
    /** Set locally by operateSeat to the operation that succeeded; null for a seat review. */
    private Integer operateType;

    public Boolean getResult() { return result; }
    public void setResult(Boolean result) { this.result = result; }
    public String getResMsg() { return resMsg; }
    public void setResMsg(String resMsg) { this.resMsg = resMsg; }
    public Integer getOperateType() { return operateType; }
    public void setOperateType(Integer operateType) { this.operateType = operateType; }
}
