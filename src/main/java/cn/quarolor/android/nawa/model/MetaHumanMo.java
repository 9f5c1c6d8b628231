/*
 * Holds a full-body avatar as a bean with two ways to copy it: the copy constructor shares the
 * head, body and preset head objects, while deepClone copies them through serialization.
 * checkPropField tells whether both models wear at least one part.
 */
package cn.quarolor.android.nawa.model;

import java.io.IOException;
import java.io.Serializable;

/**
 * A meta human (the full-body avatar): head and body as RingCustomAvatarData, the preset head it
 * wears (preHead), and its local download state.
 */
public class MetaHumanMo implements Serializable {
    /**
     * Starts at -1 rather than 0, so an id that was never set is not read as 0.
     */
    private long metaId = -1;
    private int type;
    private int status;
    private int currentType;
    private String avatarIcon;
    private String jumpUrl;
    private RingCustomAvatarData headAvatarModel;
    private RingCustomAvatarData bodyAvatarModel;
    private AspectPropMo preHead;
    private boolean isSelected;
    private int percent;
    /**
     * Boxed like AspectMo's, so it is null until set, and isExist() hands back that null.
     */
    private Boolean isExist;

    public long getMetaId() {
        return metaId;
    }

    public void setMetaId(long metaId) {
        this.metaId = metaId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrentType() {
        return currentType;
    }

    public void setCurrentType(int currentType) {
        this.currentType = currentType;
    }

    public String getAvatarIcon() {
        return avatarIcon;
    }

    public void setAvatarIcon(String avatarIcon) {
        this.avatarIcon = avatarIcon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public RingCustomAvatarData getHeadAvatarModel() {
        return headAvatarModel;
    }

    public void setHeadAvatarModel(RingCustomAvatarData headAvatarModel) {
        this.headAvatarModel = headAvatarModel;
    }

    public RingCustomAvatarData getBodyAvatarModel() {
        return bodyAvatarModel;
    }

    public void setBodyAvatarModel(RingCustomAvatarData bodyAvatarModel) {
        this.bodyAvatarModel = bodyAvatarModel;
    }

    public AspectPropMo getPreHead() {
        return preHead;
    }

    public void setPreHead(AspectPropMo preHead) {
        this.preHead = preHead;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public Boolean isExist() {
        return isExist;
    }

    public void setExist(Boolean isExist) {
        this.isExist = isExist;
    }

    /**
     * Needed beside the copy constructor, because once a constructor is declared Java adds no
     * no-argument one.
     */
    public MetaHumanMo() {
    }

    /** A shallow copy: the same head and body models in a new holder. */
    public MetaHumanMo(MetaHumanMo other) {
        metaId = other.metaId;
        type = other.type;
        status = other.status;
        currentType = other.currentType;
        avatarIcon = other.avatarIcon;
        jumpUrl = other.jumpUrl;
        // References, not copies: editing the head's or body's data on the copy edits the original
        // too.
        headAvatarModel = other.headAvatarModel;
        bodyAvatarModel = other.bodyAvatarModel;
        preHead = other.preHead;
        isSelected = other.isSelected;
        percent = other.percent;
        isExist = other.isExist;
    }

    /** Head and body are both there and both wear something. */
    public boolean checkPropField() {
        // Short-circuits in order, so getData() is never called on a null model. A head with one
        // worn part and a body whose data is null give false; both with at least one entry give
        // true.
        return headAvatarModel != null && headAvatarModel.getData() != null && !headAvatarModel.getData().isEmpty()
                && bodyAvatarModel != null && bodyAvatarModel.getData() != null && !bodyAvatarModel.getData().isEmpty();
    }

    /**
     * Unlike the copy constructor, the result owns its own head, body and preHead, so it can be
     * edited without touching this one; it must be cast to MetaHumanMo.
     */
    public Object deepClone() throws IOException, ClassNotFoundException {
        return DeepCopy.of(this);
    }
}
