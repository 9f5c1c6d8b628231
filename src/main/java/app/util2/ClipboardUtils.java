/*
 * Wraps the system clipboard service to write plain text, clear it, count the items in the primary
 * clip and read its first item as text. Each method fetches the ClipboardManager from the given
 * context on every call and catches Exception, so a failure gives 0, null or no effect instead of
 * an error.
 */
package app.util2;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

public class ClipboardUtils {

    public static void clearClipboard(Context context) {
        try {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Clearing replaces the primary clip with an empty, unlabeled plain-text clip.
            cmb.setPrimaryClip(ClipData.newPlainText(null, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 复制文本
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void copyText(Context context, String text) {
        try {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(android.content.ClipData.newPlainText(null, text));
        } catch (Exception e) {
        }
    }

    /**
     * 获取剪切板条目数
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static int getClipItemCount(Context context) {
        try {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb.getPrimaryClip();
            // With no primary clip, getPrimaryClip returns null and the exception from this call
            // is caught, so the count comes back as 0.
            return clipData.getItemCount();
        } catch (Exception e) {
        }
        return 0;
    }

    /**
     * 获取剪切板内容
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static String getClipText(Context context, int itemCount) {
        try {
            android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = cmb.getPrimaryClip();
            // itemCount is a minimum, not an index: text is returned only when the clip holds more
            // items than it, and always from item 0; with 0, any non-empty clip qualifies.
            if (null != clipData && clipData.getItemCount() > itemCount) {
                ClipData.Item item = clipData.getItemAt(0);
                return String.valueOf(item.coerceToText(context));
            }
        } catch (Exception e) {
        }
        return null;
    }

}
