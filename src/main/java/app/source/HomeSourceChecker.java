package app.source;

/**
 * Tells whether a page was opened from the user's own home page, whose pages pass "USER_HOME" as
 * their source (the photo picker then crops the picture as the home background).
 */
public final class HomeSourceChecker {
    public static final String USER_HOME = "USER_HOME";

    private HomeSourceChecker() {
    }

    public static boolean isUserHomeSource(String source) {
        return USER_HOME.equals(source);
    }
}
