/*
 * Opens the post detail screen through SoulRouter, passing the post id and the caller's source and
 * chat source, and always sets the source type to "squareRecommend".
 */
package post.track;

import cn.cynevel.android.component.SoulRouter;

public class PostRouter {

    public static void openPostDetail(long pid, String source, String chatSource) {
        SoulRouter.instance().build("/post/postDetailActivity")
                .withLong("KEY_POST_ID", pid)
                .withString("source", source)
                .withString("sourceType", "squareRecommend")
                .withString("key_chatsource", chatSource)
                .navigate();
    }
}
