package app.message;

/** A message event for the open H5 pages. */
public class MessageEvent {
}
