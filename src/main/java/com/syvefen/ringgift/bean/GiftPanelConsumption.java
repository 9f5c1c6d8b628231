package com.syvefen.ringgift.bean;

import java.io.Serializable;

/** What the gift panel's consumption request answers (gift.GiftRepository); no caller reads a field of it yet. */
public class GiftPanelConsumption implements Serializable {
}
