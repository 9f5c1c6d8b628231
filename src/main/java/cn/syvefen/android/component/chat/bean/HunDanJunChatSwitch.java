package cn.syvefen.android.component.chat.bean;

import java.io.Serializable;

/**
 * Whether the small-talk switch row shows in the news menu, and its tip text.
 */
public class HunDanJunChatSwitch implements Serializable {
    public boolean showSwitch;
    public String switchTip;
}
