package com.syvefen.android.planet.bean;

import java.io.Serializable;

/**
 * The result of a masked (anonymous) chat match, handed to the chat screen as EXTRA_ANON_CHAT:
 * whether the matched user's app supports the masked chat's features.
 */
public class AnonChatResult implements Serializable {
    public boolean targetSupport;
}
