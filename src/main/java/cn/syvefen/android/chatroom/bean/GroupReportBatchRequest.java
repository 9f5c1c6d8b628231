package cn.syvefen.android.chatroom.bean;

import java.io.Serializable;

/**
 * One report of a group event for message/reportBatch: the group, the scene
 * (GMReportSceneEnum.sceneId) and extra text.
 */
public class GroupReportBatchRequest implements Serializable {
    private Long groupId;
    private Integer sceneId;
    private String ext;

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

}
