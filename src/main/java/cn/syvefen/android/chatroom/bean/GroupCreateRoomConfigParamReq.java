/*
 * A mutable request holder: each of the seven fields has only a getter and a setter, and every
 * field is a reference type (String, Integer, Boolean), so anything the caller never sets stays
 * null rather than 0 or false.
 */
package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * Request of message/chat/create: the party room a group opens (topic, classify, hot topic,
 * background), whether fans are pushed and whether everyone may see it.
 */
public class GroupCreateRoomConfigParamReq implements Serializable {
    /**
     * The group id is a String here, while GroupManagerRequest and GroupWelcomeRequest carry it as
     * a Long.
     */
    private String groupId;
    private String topic;
    private Integer classifyCode;
    private Integer fansPush;
    private Integer hotTopicId;
    /**
     * Boolean rather than boolean, so it has three states: true, false, and null when never set.
     */
    private Boolean allToSee;
    private String backgroundId;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(Integer classifyCode) {
        this.classifyCode = classifyCode;
    }

    public Integer getFansPush() {
        return fansPush;
    }

    public void setFansPush(Integer fansPush) {
        this.fansPush = fansPush;
    }

    public Integer getHotTopicId() {
        return hotTopicId;
    }

    public void setHotTopicId(Integer hotTopicId) {
        this.hotTopicId = hotTopicId;
    }

    public Boolean getAllToSee() {
        return allToSee;
    }

    public void setAllToSee(Boolean allToSee) {
        this.allToSee = allToSee;
    }

    public String getBackgroundId() {
        return backgroundId;
    }

    public void setBackgroundId(String backgroundId) {
        this.backgroundId = backgroundId;
    }

}
