package app.model2;

/**
 * The gift list changed on the server (a purchase, a received package): the panel reloads it.
 */
public class RefreshGiftEvent {
}
