package game;

/**
 * The EventBus event a game posts when it ends; the planet guide views subscribe to it. It carries nothing they read.
 */
public class GameEvent {
}
