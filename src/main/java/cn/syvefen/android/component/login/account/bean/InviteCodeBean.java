/*
 * Serializable invite configuration from getInviteConfigModel: a switch for invite-code entry plus
 * media and link URLs.
 */
package cn.syvefen.android.component.login.account.bean;

import java.io.Serializable;

public class InviteCodeBean implements Serializable {
    public boolean writeInviteCodeOpen;
    public String videoUrl;
    public String videoUnderlayUrl;
    public String jumpUrl;
    public String iconUrl;
}
