package follow;

/**
 * Posted when an audio post starts or stops playing, so the other audio views stop theirs:
 * stop says the others should stop, url is the audio that now plays.
 */
public class AudioStopEvent {
    public final boolean stop;
    public final String url;

    public AudioStopEvent(boolean stop, String url) {
        this.stop = stop;
        this.url = url;
    }
}
