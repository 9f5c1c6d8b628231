/*
 * Each lookup resolves a resource id against the application context held by AppHolder, so callers
 * need no context of their own.
 */
package app.util2;

import androidx.core.content.ContextCompat;

import app.context.AppHolder;

/**
 * Colours and texts from the app's resources.
 */
public class ColorResUtils {
    public static int getColor(int colorRes) {
        // ContextCompat.getColor also works on API levels that lack Context.getColor.
        return ContextCompat.getColor(AppHolder.getContext(), colorRes);
    }

    public static String getString(int stringRes) {
        return AppHolder.getContext().getString(stringRes);
    }

    public static String getString(int stringRes, Object... args) {
        // The args fill the string's format placeholders, as in String.format.
        return AppHolder.getContext().getString(stringRes, args);
    }

    public static CharSequence getText(int stringRes) {
        return AppHolder.getContext().getText(stringRes);
    }
}
