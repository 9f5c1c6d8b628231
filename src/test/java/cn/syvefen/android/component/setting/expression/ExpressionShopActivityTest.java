/*
 * Opens the expression shop by its route with one canned page from LocalApi, then checks that the
 * pack's title appears and that the query asked for page 1. Both the route and the screen load are
 * polled with capped idle loops, because either can finish only after several looper passes.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The expression shop (route /publish/expressionShopActivity) lists the packs the server returns for page 1. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionShopActivityTest {

    @Test
    public void shopListsServerPacks() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The canned page holds one pack, and only its title is checked below.
        LocalApi.answer("/expression/pack/query",
                "[{\"id\":5,\"packId\":5,\"packTitle\":\"Cat faces\",\"authorSignature\":\"mew\",\"itemCount\":12,\"downloadNum\":30}]");

        SoulRouter.instance().build("/publish/expressionShopActivity").navigate();
        Intent open = null;
        // Allows up to 100 passes, twice the cap used for the list, for the route to record its
        // activity intent; if none appears, open stays null and the next assertion fails.
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(ExpressionShopActivity.class.getName(), open.getComponent().getClassName());
        ExpressionShopActivity activity = Robolectric.buildActivity(ExpressionShopActivity.class, open).setup().get();

        View root = activity.getWindow().getDecorView();
        // Polls up to 50 passes for the pack title, and the assertion after it fails if the title
        // never appears.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Cat faces"); i++) SignedInApp.idle(1);
        assertTrue("the pack from the server is listed", SignedInApp.shows(root, "Cat faces"));
        // pageIndex=1 shows the first load asks the server for the first page.
        assertTrue(LocalApi.awaitAsked("/expression/pack/query").get(0).contains("pageIndex=1"));
    }
}
