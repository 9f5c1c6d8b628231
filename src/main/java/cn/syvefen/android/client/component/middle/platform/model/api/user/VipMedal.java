package cn.syvefen.android.client.component.middle.platform.model.api.user;

import java.io.Serializable;

/** The VIP medal shown on a user's profile: its icon and the page a tap opens. */
public class VipMedal implements Serializable {
    private String iconUrl;
    private String onOnclickUrl;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getOnOnclickUrl() {
        return onOnclickUrl;
    }
}
