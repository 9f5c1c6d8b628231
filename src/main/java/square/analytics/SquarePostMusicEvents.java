/*
 * Click events for music playback on posts from many screens. Each reporter sends a "clk" event
 * whose name names the screen, with the post id as a String and the play mode. Some reporters add
 * one screen-specific field. Only the home and soulmate reporters swap a zero id for a
 * placeholder. Empty strings in extra fields become "-100".
 */
package square.analytics;

import android.text.TextUtils;

import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.cynevel.android.component.annotation.ClassExposed;

import java.util.HashMap;
import java.util.Map;

@ClassExposed
public class SquarePostMusicEvents {

    public static void reportHomePostMusic(long recommendId, int model) {
        Map<String, Object> params = new HashMap<>();
        // An id of 0 is reported as "-100". For example, 0 gives "-100" and 42 gives "42".
        params.put("pId", String.valueOf(recommendId != 0 ? recommendId : -100));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeMain_PostMusic", params);
    }

    public static void reportHomeTaPostMusic(long recommendId, int model) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(recommendId != 0 ? recommendId : -100));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "HomeTAMain_PostMusic", params);
    }

    public static void reportSoulmatePostMusic(long recommendId, int model) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(recommendId != 0 ? recommendId : -100));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "SoulmateSpace_PostMusic", params);
    }

    /**
     * Here the post id and mode are Strings and are forwarded unchanged, with no placeholder.
     */
    public static void reportAnonymousPostMusic(String postId, String model) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "AnonymousSquare_PostMusic", params);
    }

    public static void reportInteractedPostMusic(long postId, int model) {
        Map<String, Object> params = new HashMap<>();
        // No zero substitution here, so an id of 0 is reported as "0".
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "InteractedSquare_PostMusic", params);
    }

    public static void reportMapPostMusic(long postId, int model) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "MapSquare_PostMusic", params);
    }

    public static void reportNewestPostMusic(long postId, int model) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "NewestSquare_PostMusic", params);
    }

    public static void reportFollowPostMusic(long postId, int model, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        // The follow square adds the caller's type as an int.
        params.put("type", type);
        RingAnalyticsV2.getInstance().onEvent("clk", "FollowSquare_PostMusic", params);
    }

    public static void reportContentPostMusic(long postId, int model) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        RingAnalyticsV2.getInstance().onEvent("clk", "ContentSquare_PostMusic", params);
    }

    public static void reportRecommendPostMusic(long postId, int model, String specialVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        // specialVersion is reported under algExt, and an empty value becomes "-100".
        params.put("algExt", TextUtils.isEmpty(specialVersion) ? "-100" : specialVersion);
        RingAnalyticsV2.getInstance().onEvent("clk", "RecommendSquare_PostMusic", params);
    }

    public static void reportSearchResultPostMusic(long postId, int model, String category, String searchId) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        // The search category and search id each become "-100" when null or empty.
        params.put("pSearch", TextUtils.isEmpty(category) ? "-100" : category);
        params.put("searchId", TextUtils.isEmpty(searchId) ? "-100" : searchId);
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResultSquare_PostMusic", params);
    }

    public static void reportTagPostMusic(long postId, int model, String specialVersion) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", String.valueOf(postId));
        params.put("mode", model);
        // The tag square puts specialVersion under the key pSearch, not algExt.
        params.put("pSearch", TextUtils.isEmpty(specialVersion) ? "-100" : specialVersion);
        RingAnalyticsV2.getInstance().onEvent("clk", "TagSquare_PostMusic", params);
    }
}
