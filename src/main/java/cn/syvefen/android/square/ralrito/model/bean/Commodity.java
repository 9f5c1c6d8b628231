package cn.syvefen.android.square.ralrito.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A real gift (ralrito) on sale or in the user's backpack: what it is and costs, the backpack entry
 * it sits in, and once given, the order it belongs to and where the giving came from.
 */
public class Commodity implements Serializable {

    private String itemIdentity;
    private String commodityName;
    private String commodityUrl;
    private String commodityPicUrl;
    private String gifExtUrl;
    private List<String> displayImages;
    private List<String> realPicUrlList;
    private List<String> operationTitleTagTexts;
    private String price;
    private String originalPrice;
    private String priceIconUrl;
    private String backpackId;
    private int backpackBalance;
    private String orderNo;
    private long createTime;
    private boolean existGreetingCard;
    private boolean fromPackageGiving;
    private boolean ifFromEvent;

    public String getItemIdentity() { return itemIdentity; }
    public void setItemIdentity(String itemIdentity) { this.itemIdentity = itemIdentity; }
    public String getCommodityName() { return commodityName; }
    public void setCommodityName(String commodityName) { this.commodityName = commodityName; }
    public String getCommodityUrl() { return commodityUrl; }
    public void setCommodityUrl(String commodityUrl) { this.commodityUrl = commodityUrl; }
    public String getCommodityPicUrl() { return commodityPicUrl; }
    public void setCommodityPicUrl(String commodityPicUrl) { this.commodityPicUrl = commodityPicUrl; }
    public String getGifExtUrl() { return gifExtUrl; }
    public void setGifExtUrl(String gifExtUrl) { this.gifExtUrl = gifExtUrl; }
    public List<String> getDisplayImages() { return displayImages; }
    public void setDisplayImages(List<String> displayImages) { this.displayImages = displayImages; }
    public List<String> getRealPicUrlList() { return realPicUrlList; }
    public void setRealPicUrlList(List<String> realPicUrlList) { this.realPicUrlList = realPicUrlList; }
    public List<String> getOperationTitleTagTexts() { return operationTitleTagTexts; }
    public void setOperationTitleTagTexts(List<String> operationTitleTagTexts) { this.operationTitleTagTexts = operationTitleTagTexts; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOriginalPrice() { return originalPrice; }
    public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
    public String getPriceIconUrl() { return priceIconUrl; }
    public void setPriceIconUrl(String priceIconUrl) { this.priceIconUrl = priceIconUrl; }
    public String getBackpackId() { return backpackId; }
    public void setBackpackId(String backpackId) { this.backpackId = backpackId; }
    public int getBackpackBalance() { return backpackBalance; }
    public void setBackpackBalance(int backpackBalance) { this.backpackBalance = backpackBalance; }
    public String getOrderNo() { return orderNo; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
    public boolean getExistGreetingCard() { return existGreetingCard; }
    public void setExistGreetingCard(boolean existGreetingCard) { this.existGreetingCard = existGreetingCard; }
    public boolean isFromPackageGiving() { return fromPackageGiving; }
    public void setFromPackageGiving(boolean fromPackageGiving) { this.fromPackageGiving = fromPackageGiving; }
    public boolean getIfFromEvent() { return ifFromEvent; }
    public void setIfFromEvent(boolean ifFromEvent) { this.ifFromEvent = ifFromEvent; }
}
