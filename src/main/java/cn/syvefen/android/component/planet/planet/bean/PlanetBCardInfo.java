/*
 * Serializable payload holding a card list, the match switch, a birthday flag, today's match count
 * and a local-data marker.
 */
package cn.syvefen.android.component.planet.planet.bean;

import java.io.Serializable;
import java.util.List;

public class PlanetBCardInfo implements Serializable {
    public List<PlanetPageCard> cards;
    //匹配开关 0关 1开
    public int lovebellState;
    public boolean birthdayHat;
    //邂逅今日匹配过的人数
    public int callMatchSumTimes;

    public boolean isLocalData;

}
