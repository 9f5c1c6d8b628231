package h3;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.bean.intent.H5IntentOther;

/**
 * The H5 container's address rules and shared state, on top of web.UrlBuilder's address building:
 * which pages hide the share button, share through the page, or want a bold title (query flags);
 * the open H5 pages (newest first); whether a game page is shrunk to the floating window; and the
 * last pages opened.
 */
public class UrlBuilder extends web.UrlBuilder {

    /** Local web games are unpacked under files/soul/game/, so their addresses contain this. */
    public static final String webGameTag = "/soul/game/";

    /** The open H5 pages, newest first. */
    public static final List<Activity> activityStack = new ArrayList<>();

    /** True while a game page runs and may shrink into the floating (levitate) window. */
    public static boolean levitateActive;

    private static final int MAX_RECORDS = 20;
    private static final LinkedList<String> openedUrls = new LinkedList<>();
    private static H5IntentOther lastIntentOther;

    private static boolean flag(String url, String name) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String value = null;
        try {
            Uri uri = Uri.parse(url);
            value = uri.getQueryParameter(name);
            if (value == null && uri.getFragment() != null) {
                value = Uri.parse("x://x/" + uri.getFragment()).getQueryParameter(name);
            }
        } catch (Exception ignored) {
        }
        return "true".equals(value) || "1".equals(value);
    }

    /** The page shares by itself (nativeShare=true): the share button is handed to the page. */
    public static boolean isNativeShareUrl(String url) {
        return flag(url, "nativeShare");
    }

    /** The page asks for a bold title (boldTitle=true). */
    public static boolean isBoldUrl(String url) {
        return flag(url, "boldTitle");
    }

    /** The page asks for no share button (disableShare=true). */
    public static boolean shouldHideShare(String url) {
        return flag(url, "disableShare");
    }

    /** Notes an opened page (newest first, at most 20) and the extras it was opened with. */
    public static synchronized void recordOpen(String url, H5IntentOther intentOther) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        openedUrls.remove(url);
        openedUrls.addFirst(url);
        while (openedUrls.size() > MAX_RECORDS) {
            openedUrls.removeLast();
        }
        lastIntentOther = intentOther;
    }
}
