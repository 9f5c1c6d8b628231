/*
 * Serializable card bean whose helpers derive display decisions from the remaining activity
 * seconds and the tag.
 */
package cn.syvefen.android.component.planet.planet.bean;

import cn.syvefen.android.client.component.middle.platform.bean.CardBubble;
import cn.syvefen.android.client.component.middle.platform.bean.PokerType;

import java.io.Serializable;

public class PlanetPageCard implements Serializable {
    public String title;
    public String iconUrl;
    public String desc;
    public String jumpUrl;
    @PokerType
    public int type;
    public int from = 0;
    /**
     * 活动 索引
     */
    public long activityId;
    public long activeRemainSecTims;
    public long openTime;
    public String activityTag;
    //共享匹配卡片流背景色 -是否超过1小时 或者 无活动剩余时间字段  activeRemainSecTims < 3600
    public boolean inActivity;
    public int state;
    public CardBubble cardBubble;
    public String bgColorTo;
    public String bgColorFrom;
    public String matchingActivityImg;
    public boolean fontLightON;
    /**
     * 匹配剩余次数
     */
    public int matchRemainTimes;
    public String promotionContent;
    public String promotionUrl;
    /**
     * 是否开启主题日
     */
    public boolean openThemeDay;

    public boolean soulMatchLimit;
    public boolean hasActivityTime() {
        // Zero or negative remaining seconds both count as no activity time.
        return activeRemainSecTims > 0;
    }

    public boolean isOverHalfAnHour() {
        // Strictly more than 1800 seconds: 1800 gives false, 1801 gives true.
        return activeRemainSecTims > 60 * 30;
    }

    public boolean isShowActivityTag() {
        // A non-null tag, even an empty one, is enough; with a null tag, 2000 remaining seconds
        // still returns true and 1000 returns false.
        return activityTag != null || isOverHalfAnHour();
    }
}
