/*
 * Two Robolectric tests open the room-closed page the way the app does and check what it shows.
 * Each test signs in, runs the router task on the application and starts LocalApi with a canned
 * follow-status answer. It then fills a RoomCloseInfo and navigates the route with it as a
 * serializable extra. It builds the activity from the intent Robolectric recorded and polls until
 * a guest's name appears. The first test is seen by a guest and the second by the owner, who is
 * user 7 in both.
 */
package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.bean.RoomCloseInfo;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A20: the party-closed page (route /chat/roomClosePage) shows the room's owner and lists the other guests to follow, neither the owner nor me among them. */
@RunWith(RobolectricTestRunner.class)
public class RoomCloseActivityTest {

    /**
     * The name goes into the signature field, and that text is what the assertions later look for
     * on screen; the role decides whether the user is the owner.
     */
    private static RoomUser user(String id, String name, int role) {
        RoomUser user = new RoomUser();
        user.setUserId(id);
        user.setSignature(name);
        user.setRole(role);
        return user;
    }

    @Test
    public void ownerShownAndOtherGuestsListed() throws Exception {
        // The order is sign in, run the router task, start the local server, and navigate only
        // after all three.
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // There are three follow entries for the three listed users, and only the first is
        // followed; the selected tvFollow checked below depends on that first entry.
        LocalApi.answer("/chatroom/follow/status", "[{\"followed\":true},{\"followed\":false},{\"followed\":false}]");
        RoomCloseInfo info = new RoomCloseInfo();
        info.setRoomId("6700");
        info.setOwner(user("6701", "Host 6701", RoomUser.ROLE_OWNER));
        // The owner is in the user list as well as being set as owner, and user 7 ("Me 7") is
        // listed too, so the page must drop both from the guests it offers.
        info.setUserList(Arrays.asList(user("6701", "Host 6701", RoomUser.ROLE_OWNER), user("6702", "Guest 6702", 0), user("7", "Me 7", 0)));

        SoulRouter.instance().build("/chat/roomClosePage").withSerializable("roomCloseInfo", info).navigate();
        // Under Robolectric, navigate starts no activity; the shadow records the intent, and
        // building the page from that intent keeps the roomCloseInfo extra.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the page", open);
        ActivityController<RoomCloseActivity> page = Robolectric.buildActivity(RoomCloseActivity.class, open).setup();
        View root = page.get().getWindow().getDecorView();
        // The wait is at most 50 single idle steps and ends as soon as the guest's name shows,
        // because the follow states arrive asynchronously.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Guest 6702"); i++) SignedInApp.idle(1);
        // awaitAsked returns the requests recorded for the path, so an empty list means the page
        // never asked.
        assertFalse("the guests' follow states are asked for", LocalApi.awaitAsked("/chatroom/follow/status").isEmpty());

        assertTrue(SignedInApp.shows(root, "Host 6701"));
        assertTrue(SignedInApp.shows(root, "Guest 6702"));
        assertFalse("I am not offered to follow", SignedInApp.shows(root, "Me 7"));
        // A selected follow button is how the page marks an already-followed user.
        assertTrue("the followed owner's button shows it", page.get().findViewById(R.id.tvFollow).isSelected());
        page.pause().stop().destroy();
    }

    @Test
    public void ownerSeesTheGuestsOfTheirOwnRoom() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/chatroom/follow/status", "[{\"followed\":false},{\"followed\":false}]");
        RoomCloseInfo info = new RoomCloseInfo();
        info.setRoomId("6710");
        // Here the owner is user 7 and has two follow entries, one for each listed user; the guest
        // must still be offered.
        info.setOwner(user("7", "Me 7", RoomUser.ROLE_OWNER));
        info.setUserList(Arrays.asList(user("7", "Me 7", RoomUser.ROLE_OWNER), user("6712", "Guest 6712", 0)));

        SoulRouter.instance().build("/chat/roomClosePage").withSerializable("roomCloseInfo", info).navigate();
        // Unlike the first test, the started intent is used without a null check.
        ActivityController<RoomCloseActivity> page = Robolectric.buildActivity(RoomCloseActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        View root = page.get().getWindow().getDecorView();
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Guest 6712"); i++) SignedInApp.idle(1);

        assertTrue(SignedInApp.shows(root, "Guest 6712"));
        page.pause().stop().destroy();
    }
}
