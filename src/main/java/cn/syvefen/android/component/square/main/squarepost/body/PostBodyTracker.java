/*
 * Sends one "AudioPost_Expose" exposure event to RingAnalyticsV2 per call, with the post id, mode
 * and audio name put into the map as given.
 */
package cn.syvefen.android.component.square.main.squarepost.body;

import java.util.HashMap;
import java.util.Map;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

/**
 * Exposure of audio posts in the lists that show them.
 */
public class PostBodyTracker {

    public static void trackAudioPostExpose(String postId, String mode, String audioName) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("mode", mode);
        params.put("audioName", audioName);
        RingAnalyticsV2.getInstance().onEvent("exp", "AudioPost_Expose", params);
    }
}
