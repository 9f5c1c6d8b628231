package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/** A paid "move to top" of a queued KTV song: who paid and how much. */
public class KtvPayTopModel implements Serializable {
    private String payUserId;
    private String paySignature;
    private String payAmount;

    public String getPayUserId() { return payUserId; }
    public void setPayUserId(String payUserId) { this.payUserId = payUserId; }
    public String getPaySignature() { return paySignature; }
    public void setPaySignature(String paySignature) { this.paySignature = paySignature; }
    public String getPayAmount() { return payAmount; }
    public void setPayAmount(String payAmount) { this.payAmount = payAmount; }
}
