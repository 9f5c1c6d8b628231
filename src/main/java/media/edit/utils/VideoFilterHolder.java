package media.edit.utils;

/**
 * Holds the filter the video player applies, shared between the player and the filter panel while
 * one edit page is open; a new player engine starts from none.
 */
public class VideoFilterHolder {
    private static Object currentFilter;

    private VideoFilterHolder() {
    }

    public static synchronized void release() {
        currentFilter = null;
    }
}
