package praise;

/**
 * Posted when the praise (like) state of a post changed: the post and whether it is praised now.
 */
public class PraiseStatusEvent {
    public long postId;
    public boolean praised;

    public PraiseStatusEvent(long postId, boolean praised) {
        this.postId = postId;
        this.praised = praised;
    }
}
