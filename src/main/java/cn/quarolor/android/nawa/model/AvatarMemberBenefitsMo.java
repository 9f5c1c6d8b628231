/*
 * Carries the membership offer as a bean with no logic; the numeric fields are boxed Integers, so
 * each stays null until set, and unboxing it then throws.
 */
package cn.quarolor.android.nawa.model;

import java.io.Serializable;

/**
 * The avatar membership offer: state (subscribed or not), the trial and price, when it runs out,
 * the pictures of the offer and whether it renews itself.
 */
public class AvatarMemberBenefitsMo implements Serializable {
    private Integer state;
    private Integer trial;
    /**
     * A string, unlike BundleCommodityMo's Integer price; no arithmetic is done on it here.
     */
    private String price;
    /**
     * Kept as text; nothing here parses it into a time.
     */
    private String overDueTimeStr;
    private String displayUrl;
    private String bgUrl;
    /**
     * Boxed like state and trial, so it is null when unset, not 0.
     */
    private Integer autoSubscribe;

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getTrial() {
        return trial;
    }

    public void setTrial(Integer trial) {
        this.trial = trial;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOverDueTimeStr() {
        return overDueTimeStr;
    }

    public void setOverDueTimeStr(String overDueTimeStr) {
        this.overDueTimeStr = overDueTimeStr;
    }

    public String getDisplayUrl() {
        return displayUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public String getBgUrl() {
        return bgUrl;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public Integer getAutoSubscribe() {
        return autoSubscribe;
    }

    public void setAutoSubscribe(Integer autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }
}
