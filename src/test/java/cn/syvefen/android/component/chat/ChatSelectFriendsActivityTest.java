/*
 * Walks the select-friends screen in send mode. Route setup, the signed-in state and canned
 * answers for the follow list and the receiver check come first. The page is then opened through
 * the router with its mode extras. Selecting the second pager page loads the close-friend list,
 * checked by the followType=2 parameter of the list request. Picking a row and pressing next leads
 * to the receiver-check request and a RESULT_OK intent whose friendList names only the picked
 * user. The controller is torn down in finally, so the activity is destroyed even when an
 * assertion fails.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A16: picking a close friend to give to (/message/chatSelectFriend, send mode): the receiver is checked, then handed back. */
@RunWith(RobolectricTestRunner.class)
public class ChatSelectFriendsActivityTest {

    @Test
    public void pickedCloseFriendIsCheckedAndHandedBack() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/user/follow/getList", "{\"userList\":[{\"userIdEcpt\":\"uc71\",\"signature\":\"Juniper\",\"gender\":1},"
                + "{\"userIdEcpt\":\"uc72\",\"signature\":\"Sorrel\",\"gender\":0}],\"pageCursor\":\"-1\"}");
        LocalApi.answer("/nft/transfer/checkReceiver", "{}");

        // The title extra is what the page shows, asserted right after setup; the other extras are
        // passed as the chat rows' caller would.
        SoulRouter.instance().build("/message/chatSelectFriend").withInt("sourceType", 1).withInt("maxSize", 1)
                .withInt("select_type", 0).withString("title", "Give to").withString("ruleTips", "One a day").navigate();
        // The router's start is only recorded; this intent, with its extras, is what builds the
        // activity.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatSelectFriendsActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ChatSelectFriendsActivity> page = Robolectric.buildActivity(ChatSelectFriendsActivity.class, open).setup();
        try {
            ChatSelectFriendsActivity activity = page.get();
            View root = activity.getWindow().getDecorView();
            assertTrue(SignedInApp.shows(root, "Give to"));
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
            SignedInApp.await(() -> SignedInApp.shows(root, "Sorrel") ? true : null);
            assertTrue(LocalApi.awaitAsked("/user/follow/getList").stream().anyMatch(a -> a.contains("followType=2")));

            // the second friend is picked, then next checks the receiver and hands the pick back
            View row = SignedInApp.shownText(root, "Sorrel");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            // After the climb, row is the RecyclerView's direct child, the item view that takes
            // the click.
            row.performClick();
            // One idle round lets the selection settle before next is pressed.
            SignedInApp.idle(1);
            activity.findViewById(R.id.tvNext).performClick();
            // The result code and intent are read only after the page is finishing, from the
            // activity's shadow.
            SignedInApp.await(() -> activity.isFinishing() ? true : null);
            // The receiver check must name the picked user's id, not the other listed one.
            assertTrue(LocalApi.awaitAsked("/nft/transfer/checkReceiver").get(0).contains("targetUserIdEcpt=uc72"));
            ShadowActivity shadow = shadowOf(activity);
            assertEquals(Activity.RESULT_OK, shadow.getResultCode());
            String friends = shadow.getResultIntent().getStringExtra("friendList");
            // friendList is only checked for the ids it contains, so its format can vary as long
            // as the picked id is there and the other is not.
            assertTrue(friends, friends.contains("uc72") && !friends.contains("uc71"));
        } finally {
            // Runs pause, stop and destroy in lifecycle order whether or not the assertions
            // passed.
            page.pause().stop().destroy();
        }
    }
}
