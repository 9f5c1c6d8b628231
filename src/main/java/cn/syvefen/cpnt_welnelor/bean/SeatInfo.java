package cn.syvefen.cpnt_welnelor.bean;

import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;

/**
 * A seat of a PvP game: the user on it (as a RoomUser), its number, the card played on it, the
 * support the seat got from me and from everyone, the feedback rate and whether it won.
 */
public class SeatInfo extends RoomUser {
    private int seatNo;
    private String seatUserId;
    private String cardUrl;
    /** The PK card the seat holds (PkCardInfo.cardId); null before one is chosen. */
    private Integer cardId;
    private String mySupport;
    private String mySupportStr;
    private String userSupport;
    private String userSupportStr;
    private String feedbackRate;
    private String feedbackRateStr;
    private boolean win;
    /** Support the seat has received in total (refresh messages carry it), and its display text. */
    private String totalSupport;
    private String totalSupportStr;

    public int getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(int seatNo) {
        this.seatNo = seatNo;
    }

    public String getSeatUserId() {
        return seatUserId;
    }

    public void setSeatUserId(String seatUserId) {
        this.seatUserId = seatUserId;
    }

    public String getCardUrl() {
        return cardUrl;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public Integer getCardId() {
        return cardId;
    }

    public void setCardId(Integer cardId) {
        this.cardId = cardId;
    }

    public String getMySupport() {
        return mySupport;
    }

    public void setMySupport(String mySupport) {
        this.mySupport = mySupport;
    }

    public String getMySupportStr() {
        return mySupportStr;
    }

    public void setMySupportStr(String mySupportStr) {
        this.mySupportStr = mySupportStr;
    }

    public String getUserSupport() {
        return userSupport;
    }

    public void setUserSupport(String userSupport) {
        this.userSupport = userSupport;
    }

    public String getUserSupportStr() {
        return userSupportStr;
    }

    public void setUserSupportStr(String userSupportStr) {
        this.userSupportStr = userSupportStr;
    }

    public String getFeedbackRate() {
        return feedbackRate;
    }

    public void setFeedbackRate(String feedbackRate) {
        this.feedbackRate = feedbackRate;
    }

    public String getFeedbackRateStr() {
        return feedbackRateStr;
    }

    public void setFeedbackRateStr(String feedbackRateStr) {
        this.feedbackRateStr = feedbackRateStr;
    }

    public boolean getWin() {
        return win;
    }

    public void setWin(boolean win) {
        this.win = win;
    }

    public String getTotalSupport() {
        return totalSupport;
    }

    public void setTotalSupport(String totalSupport) {
        this.totalSupport = totalSupport;
    }

    public String getTotalSupportStr() {
        return totalSupportStr;
    }

    public void setTotalSupportStr(String totalSupportStr) {
        this.totalSupportStr = totalSupportStr;
    }
}
