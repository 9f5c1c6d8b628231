package event;

/** Posted on the event bus when the meeting entry's red dot is to be shown or cleared. */
public class MeetRedPointEvent {
    public final boolean show;

    public MeetRedPointEvent(boolean show) {
        this.show = show;
    }
}
