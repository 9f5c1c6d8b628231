package gameevent;

/** The werewolf game page asks to shrink into the floating window (the game keeps running there). */
public class ZoomOutEvent {
}
