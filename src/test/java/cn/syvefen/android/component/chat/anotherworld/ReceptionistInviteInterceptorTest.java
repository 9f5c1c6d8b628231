/*
 * Navigates to the invitation check route twice with the same encoded redirect, once with the
 * server saying the user is a member and once saying not. For each navigation it checks which
 * activity starts, then checks that nothing else started.
 */
package cn.syvefen.android.component.chat.anotherworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.nawa.cpnt.ui.FlutterContainerActivity;
import cn.syvefen.westworld.AiListActivity;
import java.net.URLEncoder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A18: a WestWorld link goes through the invitation check (/westworld/inviteCheck): a member goes on to the linked page, anyone else gets the invitation page. */
@RunWith(RobolectricTestRunner.class)
public class ReceptionistInviteInterceptorTest {

    @Test
    public void memberGoesOnOthersAreInvited() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The redirect is URL-encoded before it goes in as a string extra, so
        // /chat/westWorldAiList becomes %2Fchat%2FwestWorldAiList.
        String redirect = URLEncoder.encode("/chat/westWorldAiList", "UTF-8");

        // Each answer is set just before its navigation, so the second answer replaces this member
        // reply for the second check.
        LocalApi.answer("/west/world/invite/info", "{\"isMember\":true}");
        SoulRouter.instance().build("/westworld/inviteCheck").withString("redirectUrl", redirect).navigate();
        // await returns the first non-null intent, so this waits for the check's asynchronous
        // answer to start a page.
        Intent member = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(AiListActivity.class.getName(), member.getComponent().getClassName());

        LocalApi.answer("/west/world/invite/info", "{\"isMember\":false}");
        SoulRouter.instance().build("/westworld/inviteCheck").withString("redirectUrl", redirect).navigate();
        Intent invited = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(FlutterContainerActivity.class.getName(), invited.getComponent().getClassName());
        assertEquals(1, LocalApi.awaitAsked("/west/world/invite/info").size());
        // With both started intents already taken, a null here shows no extra page was started for
        // the check route.
        assertTrue("the check page itself never opens", shadowOf(app).getNextStartedActivity() == null);
    }
}
