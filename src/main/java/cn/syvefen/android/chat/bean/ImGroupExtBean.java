package cn.syvefen.android.chat.bean;

import java.io.Serializable;

/**
 * Extra state of a group kept with it (one JSON column): status, disband type, mute (unban time and
 * text), close notice, notice text and manager invite setting.
 */
public class ImGroupExtBean implements Serializable {
    public int grouppStatus;
    public int disbandType;
    public int managerInvite;
    public String groupNotice;
    public String onCloseContent;
    public String preGroupNikeName;
    public String unbanContent;
    public String unbanTime;
}
