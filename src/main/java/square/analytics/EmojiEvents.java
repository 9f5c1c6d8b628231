/*
 * Two reporters: a click on a quick emoji that carries its content, and a post-exposure event
 * whose name the caller chooses.
 */
package square.analytics;

import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.post.bean.Post;

import java.util.HashMap;
import java.util.Map;

public class EmojiEvents {
    public static void reportQuickEmojiClick(String emojiContent) {
        Map<String, Object> params = new HashMap<>();
        params.put("emoji", emojiContent);
        RingAnalyticsV2.getInstance().onEvent("clk", "ClickQucikEmoji", params);
    }

    /**
     * type becomes the event name. post must not be null because isChosen is read from it, yet the
     * id comes from postId and not from post.
     */
    public static void reportPostExposure(Post post, String type, String postId, String algId, String duration, IPageParams iPageParams) {
        Map<String, Object> params = new HashMap<>();
        params.put("pId", postId);
        params.put("algExt", algId);
        params.put("vTime", duration);
        // A chosen post is reported as "1", any other as "0".
        params.put("Choicenesstag", post.isChosen() ? "1" : "0");
        // With no page params, the event falls back to the overload that carries no page id.
        if (iPageParams != null) {
            RingAnalyticsV2.getInstance().onEvent("exp", type, iPageParams.id(), iPageParams.params(), params);
        } else {
            RingAnalyticsV2.getInstance().onEvent("exp", type, params);
        }
    }
}
