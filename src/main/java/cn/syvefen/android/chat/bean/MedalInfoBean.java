package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/**
 * A medal a group member wears: the icon shown after the name and the page its tap opens. The
 * group info carries them by medal id ({@link ImGroupBean#medalInfoMap}).
 */
public class MedalInfoBean implements Serializable {
    public String medalId;
    public String iconUrl;
    public String jumpUrl;
}
