package token;

/**
 * Tells whether the login token has been fetched (or given up on) since the last request.
 */
public class TokenStateNotifier {
    public static volatile boolean tokenFetched;

    private static final TokenStateNotifier INSTANCE = new TokenStateNotifier();

    public static TokenStateNotifier getInstance() {
        return INSTANCE;
    }

    public void notifyTokenState() {
        tokenFetched = true;
    }
}
