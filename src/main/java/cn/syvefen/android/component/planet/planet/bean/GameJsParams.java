package cn.syvefen.android.component.planet.planet.bean;

/**
 * Plain field holder with no defaults: unset ints read 0 and unset strings null. speedup,
 * canGameTeam and filterMatching are strings, so these conditions compare text, not booleans.
 */
public class GameJsParams {
    /**
     * 此物料可用数量
     */
    public int freeTimes;
    /**
     * 商品id
     */
    public String commodityId;
    /**
     * 所属物料的标识
     */
    public String itemIdentity;
    /**
     * 条件1 是否加速中
     */
    public String speedup;
    /**
     * 条件2 是否为组队状态
     */
    public String canGameTeam;
    /**
     * 条件3 地理位置
     */
    public String filterMatching;
    /**
     * Zero when the field is absent.
     */
    public int  status;
    /**
     * 卡片具体类型
     */
    public int cardType;
    /**
     * 玩法id
     */
    public String childTitle;
    public String title;
    /**
     * 使用说明
     */
    public String instruction;
    /**
     * filterMatching条件满足时参数
     */
    public String cityCode;
    /**
     * Filled together with cityCode when filterMatching is met.
     */
    public String cityName;
    public String areaCode;
    /**
     * 额外 不匹配当前条件文案
     */
    public String reason;
    /**
     * 剩余几次优先推荐机会
     */
    public int speedupCount;
    /**
     * 剩余时长 单位秒
     */
    public int speedupTime;
    /**
     * 卡片内容
     */
    public String cardUserContent;

    /**
     * 优惠图标图片
     */
    public String priceIconUrl;

    /**
     * 优惠图标文字
     */
    public String priceIconName;
    /**
     * 灵魂币价格
     */
    public int soulCoin;
    /**
     * 优惠展示文案
     */
    public String displayDiscount;
    /**
     * 优惠相关 =1折扣优惠
     */
    public int priceType;
    /**
     * 满减优惠 折扣优惠时此字段为灵魂币数
     */
    public int discountSoulCoin;
    /**
     * 筛选时间
     */
    public String filterTime;
}
