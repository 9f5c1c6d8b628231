/*
 * Opens the share-chat picker through the router in scene 3 with one user preselected, and checks
 * that the follow tab and the done button show. It then taps done while the test itself is
 * registered on the default EventBus. The subscriber method keeps the posted ShareUserEvent, so
 * the test can check that the preselected user came back and that the page is finishing.
 */
package cn.syvefen.android.chatroom.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.chatroom.event.ShareUserEvent;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.post.bean.ShareUserMo;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "don't show to" picker (scene 3): its follow tabs show, and 完成 hands the picked users back. */
@RunWith(RobolectricTestRunner.class)
public class ShareChatActivityTest {

    /**
     * Written by onPicked, and stays null if no event is posted while the test is registered.
     */
    private ShareUserEvent received;

    /**
     * Called by EventBus when a ShareUserEvent is posted; it is public because EventBus only
     * delivers to public subscriber methods.
     */
    @Subscribe
    public void onPicked(ShareUserEvent event) {
        received = event;
    }

    @Test
    public void doneHandsBackPickedUsers() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        HashMap<String, ShareUserMo> picked = new HashMap<>();
        // The map key is the user id that the event's map is read back by below.
        picked.put("u9", new ShareUserMo("u9", "Nia"));

        SoulRouter.instance().build("/message/shareChatActivity")
                .withInt("scene", 3)
                .withSerializable("key_selected_user", picked)
                .navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareChatActivity.class.getName(), open.getComponent().getClassName());
        ShareChatActivity activity = Robolectric.buildActivity(ShareChatActivity.class, open).setup().get();
        // Runs posted main-looper work so the tabs are in the view tree before the text checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("follow tab shown", SignedInApp.shows(activity.getWindow().getDecorView(), "关注我的"));
        assertTrue("done button shown", SignedInApp.shows(activity.getWindow().getDecorView(), "完成"));

        // Registered only around the tap, so only what the tap posts is caught. It is unregistered
        // in finally so a failure leaves no subscriber on the shared bus.
        EventBus.getDefault().register(this);
        try {
            activity.mRightBtnView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertNotNull("picked users handed back", received);
        assertEquals("Nia", received.getBlockUser().get("u9").getName());
        // Finishing shows that the page closes itself once it has handed the users back.
        assertTrue(activity.isFinishing());
    }
}
