package cn.syvefen.android.component.square.main.squarepost.body;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Clicks in the audio box of the music window: the play mode chosen and the filter tapped.
 */
public class AudioBoxModeTracker {

    public static void trackModeClick(int mode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mode", mode);
        RingAnalyticsV2.getInstance().onEvent("clk", "AudioBox_ModeClick", params);
    }

    public static void trackFilterClick(String title) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        RingAnalyticsV2.getInstance().onEvent("clk", "AudioBox_FilterClick", params);
    }
}
