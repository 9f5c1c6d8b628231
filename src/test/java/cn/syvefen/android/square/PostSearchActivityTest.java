/*
 * Robolectric test that routes to the post search screen with a keyword, answers the post and
 * topic searches from a local API, and follows the result through to the topic square. It waits
 * for the served post text to show and checks that the keyword went out in the post search
 * request. It then switches to the topic tab, clicks the found topic, and inspects the intent
 * started for TagSquareActivity.
 */
package cn.syvefen.android.square;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.topic.TagSquareActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A05: the square's search (/square/PostSearchActivity) finds posts for the keyword; the topic tab finds topics, a topic opens its square. */
@RunWith(RobolectricTestRunner.class)
public class PostSearchActivityTest {

    @Test
    public void searchFindsPostsAndTopics() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // One TEXT post whose content is the text the test later waits for; hasMore false means
        // there is no further page.
        LocalApi.answer("/search/posts", "{\"hasMore\":false,\"posts\":[{\"id\":90901,\"type\":\"TEXT\","
                + "\"content\":\"found post 90901\",\"authorIdEcpt\":\"a909\",\"createTime\":1700000000000}]}");
        // A single tag, id 90902, named moon909, returned for the topic search.
        LocalApi.answer("/tags/search/v2", "{\"tagList\":[{\"id\":90902,\"name\":\"moon909\"}]}");

        // The key_word extra carries the search term, and the search flag is set to true.
        SoulRouter.instance().build("/square/PostSearchActivity").withString("key_word", "moon909").withBoolean("search", true).navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(PostSearchActivity.class.getName(), open.getComponent().getClassName());
        // visible() attaches the activity's decor view to a window, so the text lookups and clicks
        // below act on a shown hierarchy.
        ActivityController<PostSearchActivity> controller = Robolectric.buildActivity(PostSearchActivity.class, open).setup().visible();
        try {
            PostSearchActivity activity = controller.get();
            View root = activity.getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(root, "found post 90901"));
            // The first recorded post search request must contain keyword=moon909.
            assertTrue(LocalApi.awaitAsked("/search/posts").get(0).contains("keyword=moon909"));

            root.findViewById(R.id.tvSearchTopic).performClick();
            // The topic is shown with a leading "#", and the view found for that text is the one
            // clicked.
            SignedInApp.await(() -> SignedInApp.shownText(root, "#moon909")).performClick();
            SignedInApp.idle(2);
            // The topic page is started from the search activity, so its shadow is the one that
            // holds the intent.
            Intent topic = shadowOf(activity).getNextStartedActivity();
            assertEquals(TagSquareActivity.class.getName(), topic.getComponent().getClassName());
            assertEquals("#moon909", topic.getStringExtra("topic"));
            // The default 0 makes the check fail if the tagId extra is missing.
            assertEquals(90902L, topic.getLongExtra("tagId", 0));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
