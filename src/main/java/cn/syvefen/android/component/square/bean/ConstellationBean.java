/*
 * Plain serializable data holder for one day's constellation reading: fortune scores, fortune
 * text, lucky items, matched users and a share URL. All fields are public and none has logic, so
 * callers read and write them directly.
 */
package cn.syvefen.android.component.square.bean;

import java.io.Serializable;
import java.util.List;

public class ConstellationBean implements Serializable {
    public long today;

    public int constellation;
    public int careerFortune;
    public int loveFortune;
    public int wealthFortune;
    public int synthesizeFortune;

    public String fortuneDetail;
    public String signature;

    public int luckyNumber;
    public String luckyColor;
    public String luckyConstellation;
    public String luckyGoods;

    public int tagPostNum;
    public List<ConstellationMatchUser> tagPostUsers;
    public ConstellationMatchUser planetUser;
    public String avatarName;
    public String avatarBgColor;

    public String shareUrl;
}
