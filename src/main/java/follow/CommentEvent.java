package follow;

/**
 * Posted by the post detail's comment list header for the screen to act on: {@link #SORT} when the
 * sort button is tapped (switch between newest and oldest first), {@link #SHOW_ALL} when "show all
 * comments" under the pinned ones is tapped.
 */
public class CommentEvent {
    public static final int SORT = 0;
    public static final int SHOW_ALL = 1;

    public int type;

    public CommentEvent(int type) {
        this.type = type;
    }
}
