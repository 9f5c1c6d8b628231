package media.edit.utils;

/** String checks of the editor. */
public class StringUtils2 {
    private StringUtils2() {
    }

    /** True for null, "" and text of blanks only. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
