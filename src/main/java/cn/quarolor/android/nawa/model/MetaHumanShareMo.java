/*
 * Holds what a meta human's share card shows, as a plain serializable bean. Each field has one
 * getter and one setter that pass the value through with no check, default or conversion, so a
 * getter returns whatever its setter last stored, including null. Nothing here is derived from
 * another field, and no call order is needed.
 */
package cn.quarolor.android.nawa.model;

import java.util.List;

import java.io.Serializable;

/**
 * The share card of a meta human: its texts and colours, serial number, the share background, the QR
 * code link, the rank percent, the activity topic, the action the avatar plays and the pop frame size.
 */
public class MetaHumanShareMo implements Serializable {
    private String title;
    private String subTitle;
    private String desc;
    /** The title's colours: one is a plain colour, several a top-down gradient. */
    private List<String> titleColor;
    private String textColor;
    private String serialNumber;
    private String serialNumberColor;
    private String serialNumberBgUrl;
    private String shareBgUrl;
    private String qrCodeUrl;
    /**
     * Kept as text, not a number, so it is shown as the server sent it and nothing here parses it
     * or limits its range.
     */
    private String percent;
    private String percentColor;
    private String activityTopic;
    private String actionUrl;
    /**
     * A primitive float, so it reads 0.0 until it is set, and an unset frame size cannot be told
     * apart from a real zero.
     */
    private float popFrame;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored list itself, not a copy, so it may be null or empty and any change a
     * caller makes to it changes this card.
     */
    public List<String> getTitleColor() {
        return titleColor;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show through
     * getTitleColor.
     */
    public void setTitleColor(List<String> titleColor) {
        this.titleColor = titleColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getSerialNumberColor() {
        return serialNumberColor;
    }

    public void setSerialNumberColor(String serialNumberColor) {
        this.serialNumberColor = serialNumberColor;
    }

    public String getSerialNumberBgUrl() {
        return serialNumberBgUrl;
    }

    public void setSerialNumberBgUrl(String serialNumberBgUrl) {
        this.serialNumberBgUrl = serialNumberBgUrl;
    }

    public String getShareBgUrl() {
        return shareBgUrl;
    }

    public void setShareBgUrl(String shareBgUrl) {
        this.shareBgUrl = shareBgUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getPercentColor() {
        return percentColor;
    }

    public void setPercentColor(String percentColor) {
        this.percentColor = percentColor;
    }

    public String getActivityTopic() {
        return activityTopic;
    }

    public void setActivityTopic(String activityTopic) {
        this.activityTopic = activityTopic;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public float getPopFrame() {
        return popFrame;
    }

    public void setPopFrame(float popFrame) {
        this.popFrame = popFrame;
    }
}
