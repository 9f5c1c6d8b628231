package follow;

/** A post was liked or unliked: its id, the new state and where in a list it sits. */
public class PostLikeEvent {
    public final long postId;
    public final boolean isLiked;
    public final String position;

    public PostLikeEvent(long postId, boolean isLiked, String position) {
        this.postId = postId;
        this.isLiked = isLiked;
        this.position = position;
    }
}
