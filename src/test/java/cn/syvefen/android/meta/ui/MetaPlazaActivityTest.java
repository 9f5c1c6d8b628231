/*
 * Drives the plaza page end to end under Robolectric. It first registers canned answers for the
 * plaza home, the message board and the cool endpoints, then navigates the route. The intent the
 * shadow application recorded is turned into a live activity. Against that activity it checks the
 * board message, the owner's nickname, and that clicking cool sends the owner's id and then shows
 * the new count. The answers are registered before navigation and before setup, so they are in
 * place for any request the page makes as it comes up.
 */
package cn.syvefen.android.meta.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.camera.cpnt.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A14: a visitor opens another user's plaza (/meta/metaPage), sees the message board's latest message and cools the owner. */
@RunWith(RobolectricTestRunner.class)
public class MetaPlazaActivityTest {

    @Test
    public void visitorSeesTheBoardAndCoolsTheOwner() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Router setup runs before the route is built, the order that every routed test in these
        // files keeps.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/meta/plaza/home", "{\"userIdEcpt\":\"plazaOwner7\",\"signature\":\"Lin\",\"coolCountStr\":\"7\",\"userMeta\":{}}");
        LocalApi.answer("/meta/board/list", "{\"messageBoardModels\":[{\"id\":\"pm1\",\"messageType\":2,"
                + "\"content\":\"see you by the fountain\",\"fromUserIdEcpt\":\"plazaVisitor3\",\"userIdEcpt\":\"plazaOwner7\"}],"
                + "\"hasNext\":false}");
        // The cool answer's count "8" is one more than the home answer's "7", so only the cool
        // reply can make "8" appear later; the home load alone would leave "7".
        LocalApi.answer("/meta/cool/add", "{\"addStatus\":1,\"limitStatus\":0,\"coolCount\":\"8\"}");

        SoulRouter.instance().build("/meta/metaPage").withString("userId", "plazaOwner7").navigate();
        // Under Robolectric navigate only records the intent on the shadow application, so the
        // activity is built by hand from that intent below.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MetaPlazaActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<MetaPlazaActivity> controller = Robolectric.buildActivity(MetaPlazaActivity.class, open).setup();
        try {
            MetaPlazaActivity activity = controller.get();
            View page = activity.getWindow().getDecorView();
            SignedInApp.await(() -> SignedInApp.shownText(page, "see you by the fountain"));

            // the owner's plaza user is loaded and the title names the owner
            TextView nick = page.findViewById(R.id.tvNickName);
            // The supplier returns null until the nickname view holds "Lin", so the await only
            // ends once the owner's plaza data has been bound.
            SignedInApp.await(() -> "Lin".contentEquals(nick.getText()) ? nick : null);

            View actions = page.findViewById(R.id.otherActionViewBinding);
            actions.findViewById(R.id.coolButton).performClick();
            // Waits until the fake server has recorded at least one cool request; only then is the
            // first one's body checked for the owner id.
            SignedInApp.await(() -> LocalApi.asked("/meta/cool/add").isEmpty() ? null : true);
            assertTrue(LocalApi.asked("/meta/cool/add").get(0).contains("plazaOwner7"));
            TextView count = actions.findViewById(R.id.coolCountText);
            SignedInApp.await(() -> "8".contentEquals(count.getText()) ? count : null);
        } finally {
            // Runs even when an assertion fails, so the activity's lifecycle is always ended
            // before the next test.
            controller.pause().stop().destroy();
        }
    }
}
