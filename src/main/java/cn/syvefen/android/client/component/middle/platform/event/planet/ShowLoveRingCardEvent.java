package cn.syvefen.android.client.component.middle.platform.event.planet;

/**
 * Posted when a running voice match's H5 page asks for the love-ring card.
 */
public class ShowLoveRingCardEvent {
}
