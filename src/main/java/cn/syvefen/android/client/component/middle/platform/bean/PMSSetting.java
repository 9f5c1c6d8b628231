package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The user's push and privacy settings kept by the server: whether push messages show, whether
 * others see the follow counts, and the chat smart-reply (AI bot) switch.
 */
public class PMSSetting implements Serializable {
    public boolean showPushMsg;
    public boolean showFollowCount;
    public boolean chatAibotSwitch;
}
