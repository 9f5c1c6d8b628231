package cn.syvefen.android.client.component.middle.platform.model.api.account;

import java.io.Serializable;

/**
 * What the account may use: teenage mode, chat restrictions, anonymous posting, the chat album and camera
 * bars, and the texts shown when something is limited.
 */
public class FuncSetting implements Serializable {

    public boolean isTeenageMode;
    public boolean chatIsRestrict;
    public boolean groupChatIsRestrict;
    public boolean canDoAnonymous;
    public boolean chatAlbumBar;
    public boolean chatCameraBar;
    public String sensitiveWordText;
    public String voiceMatchTeenagerText;
}
