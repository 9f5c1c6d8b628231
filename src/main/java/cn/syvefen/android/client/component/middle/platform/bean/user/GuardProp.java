/*
 * Serializable record for one guard item, made of plain public fields for pricing, level, weekly
 * gift limit, sales unit, display images, send status with its timestamps, and a string extension
 * map. Nothing here validates or derives values; toString is the only method.
 */
package cn.syvefen.android.client.component.middle.platform.bean.user;

import java.io.Serializable;
import java.util.HashMap;

public class GuardProp implements Serializable {

    // 原价
    public int originalPrice;
    // 守护等级
    public int level;
    // 实际价格
    public int price;
    // 一周内最多赠送的数量
    public int freeTimes;
    // 类型1、应用内货币；2、开放平台货币；3、战令货币；4、活力值
    public int priceType;
    // 销售单位：h-小时，d-天，k-千，m-万，以上
    public String salesUnit;
    // 销售单位值
    public int salesUnitValue;
    // 标识
    public String itemIdentity;
    // 守护商品图片
    public String commodityUrl;
    // 守护名称
    public String commodityName;
    // 角标
    public String cornerMarkUrl;
    // 新角标
    public String newCornerMarkUrl;
    // 发送状态 1 开始 2进行中 3 结束
    public int sendStatus;
    // 开始时间
    public long beginTime;
    // 结束时间
    public long endTime;
    // 当前活动开奖时间
    public long openTime;
    // 是否有加速标签
    public int ifSpeedUp;
    public String description;
    public boolean vipExclusive;
    /**
     * String-to-string extras; toString prints the map through its own toString, or null when it
     * is unset.
     */
    public HashMap<String, String> extMap;

    /**
     * Lists every field in declaration order. String fields are wrapped in single quotes, so a
     * null string prints as 'null', while numbers, booleans and extMap print bare, for example
     * salesUnit='d', salesUnitValue=7.
     */
    @Override
    public String toString() {
        return "GuardProp{" +
                "originalPrice=" + originalPrice +
                ", level=" + level +
                ", price=" + price +
                ", freeTimes=" + freeTimes +
                ", priceType=" + priceType +
                ", salesUnit='" + salesUnit + '\'' +
                ", salesUnitValue=" + salesUnitValue +
                ", itemIdentity='" + itemIdentity + '\'' +
                ", commodityUrl='" + commodityUrl + '\'' +
                ", commodityName='" + commodityName + '\'' +
                ", cornerMarkUrl='" + cornerMarkUrl + '\'' +
                ", newCornerMarkUrl='" + newCornerMarkUrl + '\'' +
                ", sendStatus=" + sendStatus +
                ", beginTime=" + beginTime +
                ", endTime=" + endTime +
                ", openTime=" + openTime +
                ", ifSpeedUp=" + ifSpeedUp +
                ", description='" + description + '\'' +
                ", vipExclusive=" + vipExclusive +
                ", extMap=" + extMap +
                '}';
    }
}
