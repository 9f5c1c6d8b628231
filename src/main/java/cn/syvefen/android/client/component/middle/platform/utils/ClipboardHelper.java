package cn.syvefen.android.client.component.middle.platform.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small text helpers of the chat screens: copying to the clipboard, hiding the keyboard, comparing
 * an emoji's code with a key, and collecting the parts of a text that a pattern wraps.
 */
public class ClipboardHelper {

    /** Puts text on the clipboard as plain text; a refused clipboard is ignored. */
    public static void copyText(String text, Context context) {
        if (context == null) return;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /** Hides the soft keyboard of the activity's focused view (or of its window). */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) focus = activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** True when both texts are equal (two nulls or empties count as equal). */
    public static boolean isEqual(String key, String value) {
        return TextUtils.equals(key, value);
    }

    /** The first group of every match of regex in text, in order; empty when nothing matches. */
    public static List<String> extractMatches(String text, String regex) {
        List<String> result = new ArrayList<>();
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(regex)) return result;
        Matcher matcher = Pattern.compile(regex).matcher(text);
        while (matcher.find()) {
            result.add(matcher.groupCount() > 0 ? matcher.group(1) : matcher.group());
        }
        return result;
    }

    /** The clipboard text the last checkClipboard call saw; each text is looked at once. */
    private static String lastCheckedText;

    /**
     * Looks at the clipboard's text once per new text (screens call it before they leave for the
     * camera or come back, so a share code copied meanwhile is noticed only once). Returns the text
     * when it is new, else null; with clear the clipboard is emptied after reading.
     */
    public static String checkClipboard(Activity activity, boolean clear) {
        if (activity == null) return null;
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null || !clipboard.hasPrimaryClip()) return null;
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) return null;
            CharSequence text = clip.getItemAt(0).coerceToText(activity);
            if (clear) {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
            }
            String current = text == null ? null : text.toString();
            if (TextUtils.isEmpty(current) || TextUtils.equals(current, lastCheckedText)) return null;
            lastCheckedText = current;
            return current;
        } catch (SecurityException e) {
            return null;
        }
    }
}
