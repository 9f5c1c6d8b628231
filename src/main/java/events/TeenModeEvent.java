package events;

/** The teen mode was switched on or off (from its web page); screens that depend on it refresh. */
public class TeenModeEvent {
}
