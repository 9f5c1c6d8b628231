package cn.syvefen.android.square.publish;

import android.content.Context;
import android.content.Intent;

import java.util.List;

import cn.syvefen.android.client.component.middle.platform.service.PublishService;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.PostDraftCache;

/**
 * The publish component's service (route /service/publish): the image-recognition tag switch of
 * the square editor, removing a draft the server refused, and the intent of the publish page.
 */
public class PublishServiceImpl implements PublishService {

    /** The publish page (/publish/NewPublishActivity). */
    private static final String PUBLISH_ACTIVITY = "cn.syvefen.android.component.publish.ui.NewPublishActivity";

    /**
     * Whether the editor reports the picture for recognition tags. The switch's server
     * configuration is not in this tree, so it answers off (a guess).
     */
    @Override
    public void loadImgRecTagsConfig(Callback callback) {
        if (callback != null) {
            callback.onResult(false);
        }
    }

    /** Removes the draft of post id (a post the server blocked). */
    @Override
    public void reMoveDraftPost(long id) {
        List<Post> drafts = PostDraftCache.getDraftPosts();
        if (drafts == null) {
            return;
        }
        for (Post post : drafts) {
            if (post != null && post.id == id) {
                PostDraftCache.removeDraftPost(post, false);
                return;
            }
        }
    }

    @Override
    public Intent getPublishActivityIntent(Context context) {
        return new Intent().setClassName(context, PUBLISH_ACTIVITY);
    }
}
