package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** State of the speed match: [status] 0 idle, 1 waiting, 2 running; [roundNo] "0" before the first round. */
public class SpeedMatchStatusDTO implements Serializable {
    private Integer status;
    private String roundNo;
    private SpeedMatchRoundExt roundExt;

    public Integer getStatus() { return status; }
    public void setStatus(Integer status) { this.status = status; }
    public String getRoundNo() { return roundNo; }
    public void setRoundNo(String roundNo) { this.roundNo = roundNo; }
    public SpeedMatchRoundExt getRoundExt() { return roundExt; }
    public void setRoundExt(SpeedMatchRoundExt roundExt) { this.roundExt = roundExt; }
}
