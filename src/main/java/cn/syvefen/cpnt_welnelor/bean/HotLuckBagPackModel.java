package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The flow-card page of a room: the cards on sale, the owner's hot score (available, yesterday's,
 * today's, used today), whether this is the first purchase, and how long until the next card can
 * be bought (0 = now).
 */
public class HotLuckBagPackModel implements Serializable {
    private List<HotLuckBagModel> flowCardModelList;
    private Long totalHotScore;
    private Long yesterdayHotScore;
    private Long todayHotScore;
    private Long todayUseHotScore;
    private boolean firstBuy;
    /** Milliseconds until the next card may be bought. */
    private long nextBuyIntervalTime;

    public List<HotLuckBagModel> getFlowCardModelList() { return flowCardModelList; }
    public Long getTotalHotScore() { return totalHotScore; }
    public void setTotalHotScore(Long totalHotScore) { this.totalHotScore = totalHotScore; }
    public Long getYesterdayHotScore() { return yesterdayHotScore; }
    public void setYesterdayHotScore(Long v) { this.yesterdayHotScore = v; }
    public Long getTodayHotScore() { return todayHotScore; }
    public void setTodayHotScore(Long v) { this.todayHotScore = v; }
    public Long getTodayUseHotScore() { return todayUseHotScore; }
    public void setTodayUseHotScore(Long v) { this.todayUseHotScore = v; }
    public boolean isFirstBuy() { return firstBuy; }
    public void setFirstBuy(boolean firstBuy) { this.firstBuy = firstBuy; }
    public long getNextBuyIntervalTime() { return nextBuyIntervalTime; }
    public void setNextBuyIntervalTime(long t) { this.nextBuyIntervalTime = t; }

    /** A card can be bought when no waiting time is left. */
    public boolean canBuyFlowCard() { return nextBuyIntervalTime <= 0; }
}
