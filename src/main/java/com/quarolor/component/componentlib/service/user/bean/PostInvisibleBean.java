package com.quarolor.component.componentlib.service.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Who cannot see a post (the visibility of a post): the users it is hidden from (invisibleList,
 * invisibleCount of them), how they are hidden (invisibleType) and the visibility choices the
 * server offers for the post (postInvisibleVisibilityList, PostVisibility names).
 */
public class PostInvisibleBean implements Serializable {
    private List<BaseUserInfo> invisibleList;
    private Integer invisibleType;
    private Integer invisibleCount;
    private List<String> postInvisibleVisibilityList;

    public List<BaseUserInfo> getInvisibleList() { return invisibleList; }
    public void setInvisibleList(List<BaseUserInfo> invisibleList) { this.invisibleList = invisibleList; }
    public Integer getInvisibleType() { return invisibleType; }
    public void setInvisibleType(Integer invisibleType) { this.invisibleType = invisibleType; }
    public Integer getInvisibleCount() { return invisibleCount; }
    public void setInvisibleCount(Integer invisibleCount) { this.invisibleCount = invisibleCount; }
    public List<String> getPostInvisibleVisibilityList() { return postInvisibleVisibilityList; }
    public void setPostInvisibleVisibilityList(List<String> postInvisibleVisibilityList) { this.postInvisibleVisibilityList = postInvisibleVisibilityList; }
}
