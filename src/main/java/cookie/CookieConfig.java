package cookie;

/**
 * Whether cookies are synced off the calling thread; set from the "CookieAsync" switch once the
 * main screen is idle.
 */
public final class CookieConfig {
    public static volatile boolean async = true;

    private CookieConfig() {
    }
}
