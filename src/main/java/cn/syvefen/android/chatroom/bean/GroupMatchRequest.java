package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Request of a group match (messageMatch/matchGroup and its result check): the match icon and
 * activity, and what the match answered (its id, the icon name and picture shown while matching).
 */
public class GroupMatchRequest implements Serializable {
    private Integer iconId;
    private Integer activityId;
    private String matchId;
    private String iconName;
    private String detailIconUrl;

    public Integer getIconId() {
        return iconId;
    }

    public void setIconId(Integer iconId) {
        this.iconId = iconId;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public void setActivityId(Integer activityId) {
        this.activityId = activityId;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getDetailIconUrl() {
        return detailIconUrl;
    }

    public void setDetailIconUrl(String detailIconUrl) {
        this.detailIconUrl = detailIconUrl;
    }

}
