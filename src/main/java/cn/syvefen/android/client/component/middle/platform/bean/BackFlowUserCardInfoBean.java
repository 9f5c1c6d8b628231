package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The friend card of a returning-user message; sessionText is what the conversation list shows.
 */
public class BackFlowUserCardInfoBean implements Serializable {
    public String sessionText;
}
