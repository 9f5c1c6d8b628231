package follow;

/** Posted on the EventBus when a post's audio starts playing, so other players can stop. */
public class AudioStartEvent {
}
