/*
 * Reports music-story taps to RingAnalyticsV2 under the "clk" event type, one event name per
 * action. Each method builds a fresh map holding the post id as a decimal string plus either an
 * action value or a song mid. The list variants and the post-page variants differ only in the
 * event name prefix.
 */
package analytics2;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;

import java.util.HashMap;
import java.util.Map;

public class MusicStoryTracker {
    /**
     * Records a comment like on the story list; action is stored unchanged, so a null action
     * becomes a null map value.
     */
    public static void trackCommentLike(long postId, String action) {
        Map<String, String> prop = new HashMap<>();
        prop.put("pId", postId + "");
        prop.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_CommentLike", prop);
    }

    public static void trackSendPost(long postId, String songMid) {
        Map<String, String> prop = new HashMap<>();
        prop.put("pId", postId + "");
        // Appending an empty string turns a null songMid into the text "null" instead of a null
        // entry.
        prop.put("qq_song_mid", songMid + "");
        RingAnalyticsV2.getInstance().onEvent("clk", "MusicStoryList_SendPost", prop);
    }

    public static void trackPostCommentLike(long postId, String action) {
        Map<String, String> prop = new HashMap<>();
        prop.put("pId", postId + "");
        prop.put("action", action);
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_CommentLike", prop);
    }

    public static void trackPostSendPost(long postId, String songMid) {
        Map<String, String> prop = new HashMap<>();
        prop.put("pId", postId + "");
        prop.put("qq_song_mid", songMid + "");
        RingAnalyticsV2.getInstance().onEvent("clk", "PostMusicStory_SendPost", prop);
    }
}
