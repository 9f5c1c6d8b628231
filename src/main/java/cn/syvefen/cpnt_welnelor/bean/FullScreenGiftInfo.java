/*
 * A plain Serializable holder with one getter and one setter per field and no other logic, so
 * every field stays null until its setter runs or a deserializer fills it.
 */
package cn.syvefen.cpnt_welnelor.bean;

import java.io.Serializable;

/**
 * A lottery gift won in the room, shown full screen (from an IM message): the gift, its price,
 * its display attributes (JSON), who received it and in which scene.
 */
public class FullScreenGiftInfo implements Serializable {
    private String commodityName;
    /**
     * The price is kept as text, so a caller that needs a number must parse it and handle a null
     * or non-numeric value.
     */
    private String price;
    /**
     * Raw JSON text that this class never parses, so malformed JSON only fails where a caller
     * reads it.
     */
    private String extAttributes;
    /**
     * The receiver's id and name are stored separately and never checked against each other.
     */
    private String receiveUserId;
    private String receiveUserName;
    private String sceneName;
    private String itemIdentity;
    /**
     * Paired with sceneName, but the two are independent strings that nothing here keeps
     * consistent.
     */
    private String sceneId;

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getExtAttributes() {
        return extAttributes;
    }

    public void setExtAttributes(String extAttributes) {
        this.extAttributes = extAttributes;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getItemIdentity() {
        return itemIdentity;
    }

    public void setItemIdentity(String itemIdentity) {
        this.itemIdentity = itemIdentity;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }
}
