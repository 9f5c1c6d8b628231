/*
 * Extends an edit option with result data for display: an id, a vote count, a selfSelect flag, and
 * transient state such as percent, progress, display text and animation, click and vote flags. It
 * does not override writeToParcel, so parceling keeps only the inherited option fields.
 */
package cn.syvefen.android.square.publish.bean;

public class VoteOptionShowItem extends VoteOptionEditItem {

    private String id;
    private long selectNum;
    /**
     * Transient fields are skipped by serializers that honor the modifier, so of this class only
     * id, selectNum and selfSelect are carried.
     */
    private transient float selectPercent;
    private transient int selectPercentShowProgress;
    /**
     * 默认是false
     */
    private boolean selfSelect = false;
    private transient String showNumber;
    /**
     * Starts true, so the entry counts as clickable until set otherwise.
     */
    private transient boolean voteEntryCanClick = true;
    private transient boolean votedAnimFlag;
    private transient boolean canVoteFlag;

    public String getId() {
        return id;
    }

    public long getSelectNum() {
        return selectNum;
    }

    public float getSelectPercent() {
        return selectPercent;
    }

    public int getSelectPercentShowProgress() {
        return selectPercentShowProgress;
    }

    public String getShowNumber() {
        return showNumber;
    }

    public boolean isCanVoteFlag() {
        return canVoteFlag;
    }

    public boolean isSelfSelect() {
        return selfSelect;
    }

    public boolean isVoteEntryCanClick() {
        return voteEntryCanClick;
    }

    public boolean isVotedAnimFlag() {
        return votedAnimFlag;
    }

    public void setCanVoteFlag(boolean canVote) {
        this.canVoteFlag = canVote;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSelectNum(long selectNum) {
        this.selectNum = selectNum;
    }

    public void setSelectPercent(float selectPercent) {
        this.selectPercent = selectPercent;
    }

    public void setSelectPercentShowProgress(int selectPercentShowProgress) {
        this.selectPercentShowProgress = selectPercentShowProgress;
    }

    public void setSelfSelect(boolean selfSelect) {
        this.selfSelect = selfSelect;
    }

    public void setShowNumber(String showNumber) {
        this.showNumber = showNumber;
    }

    public void setVoteEntryCanClick(boolean voteEntryCanClick) {
        this.voteEntryCanClick = voteEntryCanClick;
    }

    public void setVotedAnimFlag(boolean votedAnimFlag) {
        this.votedAnimFlag = votedAnimFlag;
    }
}
