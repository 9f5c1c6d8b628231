/*
 * Creates the select-music-story dialog through the router for chat partner 8840 and shows it in a
 * bare FragmentActivity. It waits for the liked song from the canned /v3/post/userLike/audio
 * answer. Clicking the first row must send exactly one /chat/msg/sendFromServer request that names
 * share_musicstory_post and song 7402.
 */
package cn.syvefen.android.component.music.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A37: the chat's music story entry lists the liked songs and sends the picked one to the chat. */
@RunWith(RobolectricTestRunner.class)
public class SelectMusicStoryDialogTest {

    @Test
    public void pickedSongIsSentToTheChat() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/v3/post/userLike/audio", "[{\"postId\":61,\"songInfoModel\":{\"songId\":7402,\"songMId\":\"m7402\",\"songName\":\"Lantern Weir\",\"singerName\":\"Osprey\"}}]");
        LocalApi.answer("/chat/msg/sendFromServer", "null");

        // as the chat input board's music story entry makes it, for the chat with user 8840
        Object made = SoulRouter.instance().build("/fragment/selectMusicStory").withString("toUserId", "8840").instantiate(app);
        assertTrue(made instanceof DialogFragment);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ((DialogFragment) made).show(host.getSupportFragmentManager(), "");
        SignedInApp.idle(1);
        // requireView throws if the fragment has no view yet, which is why the show and the idle
        // come first.
        View dialog = ((DialogFragment) made).requireView();
        SignedInApp.await(() -> SignedInApp.shownText(dialog, "Lantern Weir"));

        RecyclerView list = dialog.findViewById(R.id.select_story_list);
        // RecyclerView creates its row views during layout, so without this measure and layout
        // pass getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();
        // The lambda gives true once the request has been recorded and null before that, so await
        // returns only after the click's send.
        SignedInApp.await(() -> LocalApi.asked("/chat/msg/sendFromServer").isEmpty() ? null : true);
        List<String> sent = LocalApi.asked("/chat/msg/sendFromServer");
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("share_musicstory_post") && sent.get(0).contains("7402"));
    }
}
