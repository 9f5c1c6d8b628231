package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The chat settings with one user: special concern on, chat history backup on, and how many
 * backups the current user has set.
 */
public class SettingState implements Serializable {
    private boolean spConcern;
    private boolean chatHisSetting;
    private int chatHisSettingCount;

    public boolean isSpConcern() {
        return spConcern;
    }

    public boolean isChatHisSetting() {
        return chatHisSetting;
    }

    public int getChatHisSettingCount() {
        return chatHisSettingCount;
    }
}
