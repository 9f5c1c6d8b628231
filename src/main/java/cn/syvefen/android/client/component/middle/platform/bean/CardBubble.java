package cn.syvefen.android.client.component.middle.platform.bean;

import java.io.Serializable;

/**
 * The bubble a planet match card carries (PlanetPageCard.cardBubble). No code reads its contents
 * yet, so it has no fields; add them with the first reader.
 */
public class CardBubble implements Serializable {
}
