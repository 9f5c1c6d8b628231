package cn.syvefen.cpnt_welnelor.alletor.widget.giftRain.bean;

import java.io.Serializable;

/**
 * A gift storm in the room: which storm and who gave it, its grade (1 to 5, each with its own
 * icon) and the milliseconds left before it starts.
 */
public class GiftStormBean implements Serializable {
    private String giftStormId;
    private String giveUserId;
    private Integer grade;
    private long countDown;

    public String getGiftStormId() { return giftStormId; }

    public String getGiveUserId() { return giveUserId; }
    public void setGiveUserId(String giveUserId) { this.giveUserId = giveUserId; }

    public Integer getGrade() { return grade; }
    public void setGrade(Integer grade) { this.grade = grade; }

    public long getCountDown() { return countDown; }
    public void setCountDown(long countDown) { this.countDown = countDown; }
}
