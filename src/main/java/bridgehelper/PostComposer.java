package bridgehelper;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.bean.PublishChain;
import cn.syvefen.android.square.bean.Tag;
import cn.syvefen.android.square.constant.PostVisibility;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.utils.PostPublishUtil;

/**
 * Posts an H5 page publishes at once (no editor): the post is made here and handed, with its images,
 * to the publish service.
 */
public class PostComposer {

    /** A new post of this kind with the text and tags; visibility is the PostVisibility index (0 = public). */
    public static Post createPost(Media type, String content, ArrayList<Tag> tags, int visibility) {
        Post post = new Post();
        post.type = type;
        post.content = content;
        post.tags = tags;
        PostVisibility[] visibilities = PostVisibility.values();
        post.visibility = visibility >= 0 && visibility < visibilities.length ? visibilities[visibility] : PostVisibility.PUBLIC;
        post.createTime = System.currentTimeMillis();
        return post;
    }

    /** Publishes the post with this text and these image files (none for a text post) as a post of type postType. */
    public static void publish(Context context, Post post, String content, int postType, List<String> imagePaths) {
        post.content = content;
        ArrayList<PublishChain.MediaChain> media = new ArrayList<>();
        if (imagePaths != null) {
            for (String path : imagePaths) {
                media.add(new PublishChain.MediaChain(path));
            }
        }
        PostPublishUtil.startPublish(context, post, media, postType, "h5", false);
    }
}
