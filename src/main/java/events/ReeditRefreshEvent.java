package events;

/** A post was edited again from a web page; lists showing it reload. */
public class ReeditRefreshEvent {
}
