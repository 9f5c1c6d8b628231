package model;

/** Posted on the event bus when the user's special-concern (VIP follow) list changed, so lists showing it reload. */
public class ConcernUpdateEvent {
}
