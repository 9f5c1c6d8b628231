/*
 * Drives the video preview route under Robolectric. A post with one video attachment is sent
 * through the router as both its id and the serialized post. The main looper is then polled until
 * a started intent appears, and the activity is built from that intent. The test checks that the
 * player container holds a VideoFragment whose "path" argument is the attachment's file URL, and
 * that the post's text is in the view tree. Signing in and invoking RouterTaskAction both happen
 * before the navigate call.
 */
package cn.syvefen.android.component.square.videoplay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.lib.common.log.Media;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.post.bean.Post;
import cn.syvefen.android.square.publish.VideoFragment;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A06: a post's video opens in its preview page (/square/videoPlayPreviewActivity) with the post's text. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayPreviewActivityTest {

    @Test
    public void postVideoOpensInThePlayer() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        Post post = new Post();
        post.id = 61601L;
        post.content = "Waves at Kell Point";
        post.attachments = new ArrayList<>();
        Attachment video = new Attachment();
        video.type = Media.VIDEO;
        video.fileUrl = "http://127.0.0.1:9/waves61601.mp4";
        post.attachments.add(video);

        // The post goes in as a Serializable extra next to its id, so Post has to stay
        // serializable for this call to accept it.
        SoulRouter.instance().build("/square/videoPlayPreviewActivity").withLong("postId", post.id).withSerializable("post", post)
                .withString("source", "USER_HOME").withInt("targetIndex", 0).navigate();
        Intent open = null;
        // Each pass idles one step and takes the next started intent, stopping at the first one
        // found. After 50 empty passes open is still null and the assertNotNull below fails.
        for (int i = 0; i < 50 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens the video page", open);
        assertEquals(VideoPlayPreviewActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric records started intents but does not launch them, so the recorded intent is
        // replayed through buildActivity to get the real screen.
        VideoPlayPreviewActivity screen = Robolectric.buildActivity(VideoPlayPreviewActivity.class, open).setup().get();
        // Idling after setup lets posted main-thread work run before the fragment is looked up.
        SignedInApp.idle(2);
        Fragment player = screen.getSupportFragmentManager().findFragmentById(R.id.video_preview_player);
        assertTrue(player instanceof VideoFragment);
        // The fragment's "path" argument must equal the attachment's fileUrl exactly, not just
        // contain it.
        assertEquals("http://127.0.0.1:9/waves61601.mp4", player.getArguments().getString("path"));
        assertTrue(SignedInApp.shows(screen.getWindow().getDecorView(), "Waves at Kell Point"));
    }
}
