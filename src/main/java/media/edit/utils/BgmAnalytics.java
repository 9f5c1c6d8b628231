package media.edit.utils;

import java.util.HashMap;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Click events of the background-music pickers (the photo-to-video page's music panel, library and
 * cutting sheet, and its template list), sent as "clk" events named "Bgm_<action>".
 */
public class BgmAnalytics {
    private BgmAnalytics() {
    }

    private static void click(String eventId) {
        RingAnalyticsV2.getInstance().onEvent("clk", eventId, new HashMap<String, Object>());
    }

    /** The template list's first item: back to no template. */
    public static void trackBgmBank() {
        click("Bgm_Bank");
    }

    /** A template picked in the template list. */
    public static void trackAddBgm() {
        click("Bgm_Add");
    }

    /** A track used (picked in the panel or the library). */
    public static void trackBgmUse() {
        click("Bgm_Use");
    }

    public static void trackCuttingClick() {
        click("Bgm_CuttingClick");
    }

    public static void trackCuttingConfirm() {
        click("Bgm_CuttingConfirm");
    }

    public static void trackLibraryOpen() {
        click("Bgm_LibraryOpen");
    }
}
