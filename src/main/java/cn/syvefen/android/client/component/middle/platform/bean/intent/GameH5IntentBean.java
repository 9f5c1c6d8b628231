/*
 * Serializable holder of a channel id and a type, which starts as TYPE_INVITE unless set to
 * TYPE_PLAY.
 */
package cn.syvefen.android.client.component.middle.platform.bean.intent;

import java.io.Serializable;

public class GameH5IntentBean implements Serializable {
    public String channelId;
    public int type = TYPE_INVITE;

    public static final int TYPE_INVITE = 1;
    public static final int TYPE_PLAY = 2;
}
