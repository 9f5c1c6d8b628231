package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The card a returning user sends to an old friend (sent as JSON in the message).
 */
public class BackFlowUserChatCardInfoBean implements Serializable {
    public BackFlowUserCardInfoBean friendCard;
}
