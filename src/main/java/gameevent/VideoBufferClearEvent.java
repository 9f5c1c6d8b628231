package gameevent;

/** The app cache was cleared: video players drop what they have buffered. */
public class VideoBufferClearEvent {
}
