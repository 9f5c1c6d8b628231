package cn.syvefen.android.component.setting.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A30: the contacts invite screen (route /setting/contact) opens and fetches the SMS invitation templates. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void contactScreenLoadsInviteTemplates() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/invitation/querySmsContentList", "[{\"content\":\"Join me\"}]");

        SoulRouter.instance().build("/setting/contact").navigate();
        Intent open = null;
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
        for (int i = 0; i < 50 && LocalApi.asked("/invitation/querySmsContentList").isEmpty(); i++) SignedInApp.idle(1);

        assertFalse("the invitation templates are asked for", LocalApi.asked("/invitation/querySmsContentList").isEmpty());
        assertFalse(activity.isFinishing());
    }
}
