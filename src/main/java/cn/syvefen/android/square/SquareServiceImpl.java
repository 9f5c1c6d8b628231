package cn.syvefen.android.square;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.service.SquareService;
import cn.syvefen.android.lib.common.bean.CameraPublish;

/**
 * The square's side of the camera editors' video post: toVideoPost opens the publish page
 * (/post/postMoment) on the edited video, its text and tags, as the other video shares open it.
 * The video is the one the editor was given; its edited copy is merged in the background and no
 * page in the tree takes it up (PublishMergeEvent has no listener). The music story members have
 * no caller and no music story page that takes a post id, so they do nothing.
 */
@Router(path = "/service/platformSquare")
public class SquareServiceImpl implements SquareService {

    @Override
    public void toVideoPost(long postId, CameraPublish cameraPublish) {
        if (cameraPublish == null) {
            return;
        }
        SoulRouter.instance().build("/post/postMoment")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("path", cameraPublish.mediaPath)
                .withInt("postType", 3)
                .withString("postContent", cameraPublish.postContent)
                .withStringArrayList("tags", cameraPublish.tags == null ? null : new ArrayList<>(cameraPublish.tags))
                .navigate();
    }

    @Override
    public void startMusicStoryActivity(Context context, int fromType, long postId) {
    }

    @Override
    public Intent getMusicStoryActivityIntent(Context context, int fromType) {
        return null;
    }

    @Override
    public void sendWatchTipEvent() {
    }
}
