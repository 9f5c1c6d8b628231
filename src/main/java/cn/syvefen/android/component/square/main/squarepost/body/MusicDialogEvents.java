/*
 * Reports music style dialog actions to RingAnalyticsV2, with one static method and event name per
 * action. Tab exposure goes out as an "exp" event. Every other method goes through click, which
 * sends a "clk" event. Each call builds a fresh parameter map, and the refresh and change-style
 * events carry an empty one.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * What the user does in the music style dialog: tabs shown, audios, styles, authors and the back,
 * refresh, change-style and similar buttons tapped.
 */
public class MusicDialogEvents {

    /**
     * Shared sender of the "clk" events; params is passed to onEvent as built.
     */
    private static void click(String event, Map<String, Object> params) {
        RingAnalyticsV2.getInstance().onEvent("clk", event, params);
    }

    public static void trackTabExposure(int tab) {
        Map<String, Object> params = new HashMap<>();
        params.put("tab", tab);
        RingAnalyticsV2.getInstance().onEvent("exp", "MusicDialog_TabExpose", params);
    }

    public static void trackAudioClick(String audioName) {
        Map<String, Object> params = new HashMap<>();
        params.put("audioName", audioName);
        click("MusicDialog_AudioClick", params);
    }

    public static void trackStyleTagClick(String styleName) {
        Map<String, Object> params = new HashMap<>();
        params.put("styleName", styleName);
        click("MusicDialog_StyleTagClick", params);
    }

    public static void trackAuthorClick(String from, String to, String authorIdEcpt) {
        Map<String, Object> params = new HashMap<>();
        params.put("from", from);
        params.put("to", to);
        // The author id is sent under the key "tUid", as in trackSimilarClick.
        params.put("tUid", authorIdEcpt);
        click("MusicDialog_AuthorClick", params);
    }

    public static void trackSimilarClick(String authorIdEcpt) {
        Map<String, Object> params = new HashMap<>();
        params.put("tUid", authorIdEcpt);
        click("MusicDialog_SimilarClick", params);
    }

    public static void trackBackClick(String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        click("MusicDialog_BackClick", params);
    }

    public static void trackRandomRefresh() {
        click("MusicDialog_RandomRefresh", new HashMap<>());
    }

    public static void trackChangeStyleClick() {
        click("MusicDialog_ChangeStyleClick", new HashMap<>());
    }
}
