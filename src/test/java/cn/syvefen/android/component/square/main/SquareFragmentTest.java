package cn.syvefen.android.component.square.main;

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
import cn.syvefen.android.component.startup.view.ContainerActivity;
import cn.syvefen.android.square.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A05: the container hosts the square feed (/square/SquareFragment); it lists the recommended posts, a tab asks for its own feed. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

    @Test
    public void feedShowsPostsAndTabsSwitchTheFeed() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/square/posts", "{\"hasMore\":false,\"posts\":[{\"id\":90501,\"type\":\"TEXT\","
                + "\"content\":\"square feed post 90501\",\"authorIdEcpt\":\"a905\",\"createTime\":1700000000000}]}");

        SoulRouter.instance().build("/place/container").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(root, "square feed post 90501"));
            assertTrue(LocalApi.awaitAsked("/square/posts").get(0).contains("type=recommend"));

            root.findViewById(R.id.tvTabSchool).performClick();
            SignedInApp.idle(5);
            assertTrue(root.findViewById(R.id.tvTabSchool).isSelected());
            assertEquals(2, LocalApi.awaitAsked("/square/posts", 2).size());
            assertTrue(LocalApi.asked("/square/posts").get(1).contains("type=school"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The feed's post rows carry the registered parts: the topic row and the like in the row's action popup. */
    @Test
    public void postRowShowsTopicAndLikeSendsTheRequest() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/like", "{}");
        LocalApi.answer("/square/posts", "{\"hasMore\":false,\"posts\":[{\"id\":90611,\"type\":\"TEXT\","
                + "\"content\":\"square row post 90611\",\"authorIdEcpt\":\"a9061\",\"createTime\":1700000000000,"
                + "\"tags\":[{\"id\":9061,\"name\":\"feedtag90611\"}]}]}");

        SoulRouter.instance().build("/place/container").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(root, "#feedtag90611"));

            root.findViewById(R.id.ivOtherAction).performClick();
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.flLike).performClick();
            SignedInApp.await(() -> LocalApi.asked("/post/like").isEmpty() ? null : true);
            assertTrue(LocalApi.asked("/post/like").get(0).contains("postId=90611"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
