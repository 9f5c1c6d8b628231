package com.syvefen.ringgift.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * The answer to buying an avatar gift card for a user: the card as the chat notice carries it
 * (sent as JSON), and the notice text.
 */
public class BuyAvatarCard implements Serializable {
    public Map<String, Object> kneadCardModel;
    public String notice;
}
