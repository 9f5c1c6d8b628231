/*
 * Both tests open TagSquareActivity through a shared helper that stubs an info endpoint, the post
 * list and a follow endpoint. A regular topic is routed with its name and id; the official square
 * is routed with officialTag=1 instead. Each test waits for the post or follow state to show, taps
 * follow, and checks the request parameters and the new label. The official square starts
 * followed, so its tap unfollows.
 */
package cn.syvefen.android.square.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.RouteRequest;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A08: a topic's square (/square/tagSquareActivity) lists its posts and follows the topic; the official topic square follows through its own call. */
@RunWith(RobolectricTestRunner.class)
public class TagSquareActivityTest {

    /**
     * Does the full setup for one square: signs in, starts the router and local API, stubs the
     * three endpoints, routes, checks the target, and returns the controller after setup and
     * visible.
     */
    private static ActivityController<TagSquareActivity> open(String path, String infoPath, String info, String followPath) throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer(infoPath, info);
        // Both squares load posts from the same endpoint and differ only in their query
        // parameters.
        LocalApi.answer("/tag/recommend/square", "{\"hasMore\":false,\"posts\":[{\"id\":90812,\"type\":\"TEXT\","
                + "\"content\":\"tag square post 90812\",\"authorIdEcpt\":\"a908\",\"createTime\":1700000000000}]}");
        // The follow call answers with an empty JSON object; the tests check only the request and
        // the label.
        LocalApi.answer(followPath, "{}");
        RouteRequest route = SoulRouter.instance().build(path);
        // Any path containing "official" gets officialTag=1; every other path gets the topic name
        // with '#' and tagId 90811.
        if (path.contains("official")) route.withInt("officialTag", 1);
        else route.withString("topic", "#sq-topic-908").withLong("tagId", 90811L);
        route.navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(TagSquareActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(TagSquareActivity.class, open).setup().visible();
    }

    @Test
    public void topicSquareListsPostsAndFollows() throws Exception {
        ActivityController<TagSquareActivity> controller = open("/square/tagSquareActivity",
                "/tag/v1/info", "{\"tagId\":90811,\"followed\":false}", "/tags/follow");
        try {
            View root = controller.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(root, "tag square post 90812"));
            assertTrue(SignedInApp.shows(root, "#sq-topic-908"));
            // The name is sent without its leading '#': "#sq-topic-908" goes out as
            // tagName=sq-topic-908.
            assertTrue(LocalApi.awaitAsked("/tag/recommend/square").get(0).contains("tagName=sq-topic-908"));
            // the topic's follow state has come in before the tap
            SignedInApp.await(() -> LocalApi.asked("/tag/v1/info").isEmpty() ? null : true);
            // Two idle rounds let the info response be applied before the tap reads the follow
            // state.
            SignedInApp.idle(2);

            root.findViewById(R.id.tvFollow).performClick();
            SignedInApp.await(() -> LocalApi.asked("/tags/follow").isEmpty() ? null : true);
            // The info said followed:false, so the tap asks to follow: isFollow=1 with the routed
            // tagId 90811.
            assertTrue(LocalApi.asked("/tags/follow").get(0).contains("isFollow=1&tagId=90811"));
            // The button label then switches to the followed text.
            SignedInApp.await(() -> SignedInApp.shownText(root, "已关注"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void officialTopicSquareUnfollows() throws Exception {
        // The extended info says isFollowed:true, so the button starts with the followed label.
        ActivityController<TagSquareActivity> controller = open("/square/officialTagSquareActivity",
                "/officialTag/extInfo", "{\"isFollowed\":true,\"postCount\":3}", "/officialTag/follow");
        try {
            View root = controller.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(root, "已关注"));
            assertTrue(SignedInApp.shows(root, "官方话题"));
            SignedInApp.await(() -> LocalApi.asked("/tag/recommend/square").isEmpty() ? null : true);
            // The official square identifies itself to the post list with officialTag=1 rather
            // than a tag name.
            assertTrue(LocalApi.asked("/tag/recommend/square").get(0).contains("officialTag=1"));

            root.findViewById(R.id.tvFollow).performClick();
            SignedInApp.await(() -> SignedInApp.shownText(root, "关注"));
            SignedInApp.await(() -> LocalApi.asked("/officialTag/follow").isEmpty() ? null : true);
            // Starting followed, the tap sends isFollow=0 and names the square by officialTag=1,
            // not a tagId.
            assertTrue(LocalApi.asked("/officialTag/follow").get(0).contains("isFollow=0&officialTag=1"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
