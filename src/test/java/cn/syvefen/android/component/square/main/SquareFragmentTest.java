/*
 * Drives the square feed inside ContainerActivity, opened through /place/container, against canned
 * LocalApi answers. The first test follows the first load with type=recommend, then a second
 * request with type=school after the school tab is clicked. It then checks the follow tab's
 * joined-circle list, whose row opens CircleActivity with the circle id. The second test checks
 * one post row's topic, medal rank and hot comment, then the like sent from the row's popup. It
 * ends with the delete sent after that entry is picked in the more sheet and confirmed in a
 * RingDialog. Each answer is registered before the action that asks for it, and each activity is
 * torn down in finally.
 */
package cn.syvefen.android.component.square.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.startup.view.ContainerActivity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.SeedsShareDialogFragment;
import cn.syvefen.android.square.circle.CircleActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A05: the container hosts the square feed (/square/SquareFragment); it lists the recommended posts, a tab asks for its own
 * feed; the follow tab heads it with my circles, one opens its circle (A08).
 */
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
            // get(0) is the first /square/posts request, the one made when the feed first
            // appeared, so it must carry the recommend type.
            assertTrue(LocalApi.awaitAsked("/square/posts").get(0).contains("type=recommend"));

            root.findViewById(R.id.tvTabSchool).performClick();
            // The idle lets the tab's click handling and its new request run before the selection
            // and request checks.
            SignedInApp.idle(5);
            assertTrue(root.findViewById(R.id.tvTabSchool).isSelected());
            // Waiting for two requests and asserting exactly 2 means the first load plus one
            // request for the school tab, with nothing else in between.
            assertEquals(2, LocalApi.awaitAsked("/square/posts", 2).size());
            assertTrue(LocalApi.asked("/square/posts").get(1).contains("type=school"));

            // The joined-circles answer is registered just before the follow tab is clicked, so it
            // is in place when that tab loads its circles. The empty iconUrl keeps the row
            // text-only.
            LocalApi.answer("/circle/my/joined", "{\"circleBriefs\":[{\"circleId\":90521,\"name\":\"Balcony circle 905\","
                    + "\"iconUrl\":\"\",\"followersNumStr\":\"8\",\"unread\":false}]}");
            root.findViewById(R.id.tvTabFollow).performClick();
            TextView circle = SignedInApp.await(() -> SignedInApp.shownText(root, "Balcony circle 905"));
            ((RecyclerView) root.findViewById(R.id.circleRv)).findContainingItemView(circle).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(CircleActivity.class.getName(), opened.getComponent().getClassName());
            // The extras are compared as one string, so the check passes if 90521 appears anywhere
            // in them, whichever key holds it; the string is also the failure message.
            assertTrue(String.valueOf(opened.getExtras()), String.valueOf(opened.getExtras()).contains("90521"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /**
     * The feed's post rows carry the registered parts: the topic row, the medal rank, the hot comment and the like in the
     * row's action popup; the more icon's sheet deletes my post.
     */
    @Test
    public void postRowShowsTopicAndLikeSendsTheRequest() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/post/like", "{}");
        LocalApi.answer("/square/posts", "{\"hasMore\":false,\"posts\":[{\"id\":90611,\"type\":\"TEXT\","
                + "\"content\":\"square row post 90611\",\"authorIdEcpt\":\"u7\",\"createTime\":1700000000000,"
                + "\"tags\":[{\"id\":9061,\"name\":\"feedtag90611\"}],\"medalRankModel\":{\"verticalName\":\"feedrank\",\"rank\":3},"
                + "\"hotComments\":[{\"id\":90613,\"content\":\"hot comment 90613\",\"authorIdEcpt\":\"c9061\"}]}]}");

        SoulRouter.instance().build("/place/container").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, open).setup().visible();
        try {
            View root = controller.get().getWindow().getDecorView();
            // The tag named feedtag90611 in the answer is shown with a leading #, and waiting for
            // that text means the row has been bound.
            SignedInApp.await(() -> SignedInApp.shownText(root, "#feedtag90611"));

            root.findViewById(R.id.ivOtherAction).performClick();
            // getLatestPopupWindow returns the popup the action icon just opened; flLike is looked
            // up in that popup's content view, not in the activity window.
            shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.flLike).performClick();
            // The lambda returns null until a like request is recorded, so await keeps waiting;
            // true ends the wait.
            SignedInApp.await(() -> LocalApi.asked("/post/like").isEmpty() ? null : true);
            assertTrue(LocalApi.asked("/post/like").get(0).contains("postId=90611"));
            // The medal rank's verticalName feedrank is expected in the row wrapped in corner
            // brackets.
            SignedInApp.await(() -> SignedInApp.shownText(root, "「feedrank」"));
            SignedInApp.await(() -> SignedInApp.shownText(root, "hot comment 90613"));

            LocalApi.answer("/post/delete", "{}");
            root.findViewById(R.id.ivMore).performClick();
            // The sheet is a SeedsShareDialogFragment in the activity's fragment manager; the
            // stream yields its Dialog, or null until one has been added, so await retries.
            Dialog sheet = SignedInApp.await(() -> controller.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SeedsShareDialogFragment).map(f -> ((SeedsShareDialogFragment) f).getDialog()).findFirst().orElse(null));
            RecyclerView types = sheet.findViewById(R.id.rv_type);
            // Rows are found by their text, so the type list is laid out first at exactly 1080
            // wide and at most 400 high.
            types.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
            types.layout(0, 0, 1080, types.getMeasuredHeight());
            // The delete entry is matched by its shown label, and its containing row gets the
            // click.
            types.findContainingItemView(SignedInApp.shownText(types, "删除")).performClick();
            // Deleting asks for confirmation in a RingDialog. This waits for one whose Dialog
            // exists and shows the confirm label, then clicks that label.
            SignedInApp.await(() -> controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof RingDialog
                    && ((RingDialog) f).getDialog() != null).map(f -> SignedInApp.shownText(((RingDialog) f).getDialog().getWindow().getDecorView(), "确认删除"))
                    .filter(t -> t != null).findFirst().orElse(null)).performClick();
            // The delete request must name the same post, 90611, that the feed served.
            assertTrue(LocalApi.awaitAsked("/post/delete").get(0).contains("postId=90611"));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
