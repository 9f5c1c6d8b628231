/*
 * Plain data holder for the extension payload of an IM message about giving or returning an avatar
 * image. It extends BaseApiBean and exposes each field through a matching getter and setter with
 * no other logic.
 */
package cn.syvefen.android.h5.bean;

import cn.syvefen.android.client.component.middle.platform.model.api.BaseApiBean;
import cn.cynevel.android.component.annotation.ClassExposed;

@ClassExposed
public class GiveKneadFaceImageIMMessageExtBean extends BaseApiBean {

    //头像地址
    private String avatar;
    //商品Id
    private String commodityIdentity;
    //回礼的giftId
    private long giftId;
    //回礼文案
    private String gifterAutograph;
    //赠送类型，赠送/回礼
    private int giveType;
    //用户头像
    private String oriAvatar;
    //用户Id 加密
    private String targetUserIdEcpt;
    //vip套装Id
    private String userPrivilegeId;

    public String getAvatar() {
        return avatar;
    }

    public String getCommodityIdentity() {
        return commodityIdentity;
    }

    /**
     * Returns 0 until setGiftId is called, so an unset gift cannot be told apart from a gift id of
     * 0.
     */
    public long getGiftId() {
        return giftId;
    }

    public String getGifterAutograph() {
        return gifterAutograph;
    }

    /**
     * The setter accepts any int, so nothing here limits giveType to the give and return-gift
     * cases.
     */
    public int getGiveType() {
        return giveType;
    }

    public String getOriAvatar() {
        return oriAvatar;
    }

    /**
     * The encrypted id is returned exactly as stored, and nothing here decrypts or checks it.
     */
    public String getTargetUserIdEcpt() {
        return targetUserIdEcpt;
    }

    public String getUserPrivilegeId() {
        return userPrivilegeId;
    }

    /**
     * Like every setter here, this stores the value unchecked, including null or empty strings.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCommodityIdentity(String commodityIdentity) {
        this.commodityIdentity = commodityIdentity;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setGifterAutograph(String gifterAutograph) {
        this.gifterAutograph = gifterAutograph;
    }

    public void setGiveType(int giveType) {
        this.giveType = giveType;
    }

    public void setOriAvatar(String oriAvatar) {
        this.oriAvatar = oriAvatar;
    }

    public void setTargetUserIdEcpt(String targetUserIdEcpt) {
        this.targetUserIdEcpt = targetUserIdEcpt;
    }

    public void setUserPrivilegeId(String userPrivilegeId) {
        this.userPrivilegeId = userPrivilegeId;
    }
}
