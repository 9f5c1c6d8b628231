/*
 * Opens a music story through /music/StoryDetail holding only a song id. It checks that the title
 * and singer shown come from the canned /get/songInfo answer. Tapping like must then show the
 * liked label and send exactly one /song/interact request naming the same song.
 */
package cn.syvefen.android.component.music.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.music.bean.Params;
import com.quarolor.component.componentlib.service.publish.bean.SongInfoModel;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A37: a music story opens on the song the server names, and liking it is sent for that song. */
@RunWith(RobolectricTestRunner.class)
public class MusicStoryDetailActivityTest {

    @Test
    public void storyShowsTheSongAndLikesIt() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // praisedSong false means the song starts out unliked, so the like tap has something to
        // change.
        LocalApi.answer("/get/songInfo", "{\"songId\":7301,\"songMId\":\"m7301\",\"songName\":\"Tide of Larks\",\"singerName\":\"Wren\",\"praisedSong\":false}");
        LocalApi.answer("/song/interact", "null");
        SongInfoModel song = new SongInfoModel();
        // Only the id is set, so the name and singer asserted later can only come from the server
        // answer.
        song.songId = 7301;

        // as a square post's music story opens it
        SoulRouter.instance().build("/music/StoryDetail").withParcelable("param", new Params(song, 88, "")).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicStoryDetailActivity.class.getName(), open.getComponent().getClassName());
        MusicStoryDetailActivity activity = Robolectric.buildActivity(MusicStoryDetailActivity.class, open).setup().get();
        // Waits for the title to appear, since the song info arrives asynchronously.
        SignedInApp.await(() -> SignedInApp.shownText(activity.getWindow().getDecorView(), "Tide of Larks"));
        assertTrue(SignedInApp.shows(activity.getWindow().getDecorView(), "Wren"));

        activity.findViewById(R.id.story_like).performClick();
        SignedInApp.await(() -> SignedInApp.shownText(activity.getWindow().getDecorView(), "已喜欢"));
        List<String> asked = LocalApi.awaitAsked("/song/interact");
        assertEquals(1, asked.size());
        // The body must contain "ops":1 and "songId":7301, the values the like sends for this
        // song.
        assertTrue(asked.get(0), asked.get(0).contains("\"ops\":1") && asked.get(0).contains("\"songId\":7301"));
    }
}
