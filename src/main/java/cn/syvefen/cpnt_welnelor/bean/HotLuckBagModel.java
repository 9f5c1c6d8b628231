package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * One flow card ("hot lucky bag") a room owner can buy to push the room: its card art and name,
 * how many users it reaches, what it costs in hot score or in coins, how many coin purchases are
 * left today, and whether the list has it selected.
 */
public class HotLuckBagModel implements Serializable {
    private String cardId;
    private String cardName;
    private String cardUrl;
    private String recUserCount;
    private Long hotScorePayAmount;
    private Long soulPayAmount;
    private Integer todaySoulBuyRemainTimes;
    private boolean selected;

    public String getCardId() { return cardId; }
    public void setCardId(String cardId) { this.cardId = cardId; }
    public String getCardName() { return cardName; }
    public void setCardName(String cardName) { this.cardName = cardName; }
    public String getCardUrl() { return cardUrl; }
    public void setCardUrl(String cardUrl) { this.cardUrl = cardUrl; }
    public String getRecUserCount() { return recUserCount; }
    public void setRecUserCount(String recUserCount) { this.recUserCount = recUserCount; }
    public Long getHotScorePayAmount() { return hotScorePayAmount; }
    public void setHotScorePayAmount(Long hotScorePayAmount) { this.hotScorePayAmount = hotScorePayAmount; }
    public Long getSoulPayAmount() { return soulPayAmount; }
    public void setSoulPayAmount(Long soulPayAmount) { this.soulPayAmount = soulPayAmount; }
    public Integer getTodaySoulBuyRemainTimes() { return todaySoulBuyRemainTimes; }
    public void setTodaySoulBuyRemainTimes(Integer todaySoulBuyRemainTimes) { this.todaySoulBuyRemainTimes = todaySoulBuyRemainTimes; }
    public boolean getSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
