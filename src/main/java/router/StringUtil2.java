/*
 * Offers one static null-or-empty check for any CharSequence, with a second name that delegates to
 * it.
 */
package router;

/** Null-safe string checks. */
public final class StringUtil2 {
    private StringUtil2() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty0(CharSequence text) {
        return isEmpty(text);
    }
}
