package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * A plaza user's bubble: its text (content), the action the avatar plays with it (actionStatus),
 * whether it is in effect (effectiveFlag) and which bubble style shows it (showState; 2 = the
 * other-user style).
 */
public class MetaUserBubbleMo implements Serializable {
    private String content;
    private MetaBubbleStatusMo actionStatus;
    private boolean effectiveFlag;
    private Integer showState;
    /** Where the user was when they posted the bubble; null when not shared. */
    private GeoPositionInfo geoPosition;
    /** When the bubble was published (ms). */
    private long publishTime;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public MetaBubbleStatusMo getActionStatus() { return actionStatus; }
    public void setActionStatus(MetaBubbleStatusMo actionStatus) { this.actionStatus = actionStatus; }
    public boolean getEffectiveFlag() { return effectiveFlag; }
    public void setEffectiveFlag(boolean effectiveFlag) { this.effectiveFlag = effectiveFlag; }
    public Integer getShowState() { return showState; }
    public void setShowState(Integer showState) { this.showState = showState; }
    public GeoPositionInfo getGeoPosition() { return geoPosition; }
    public void setGeoPosition(GeoPositionInfo geoPosition) { this.geoPosition = geoPosition; }
    public long getPublishTime() { return publishTime; }
    public void setPublishTime(long publishTime) { this.publishTime = publishTime; }
}
