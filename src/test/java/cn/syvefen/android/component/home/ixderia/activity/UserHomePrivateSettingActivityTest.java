/*
 * Covers the privacy settings flow in two steps. First, the settings screen is opened through the
 * router and loads switch 6, answered as 1, showing it selected. A tap saves settingKey 6 with
 * value 0, and the switch clears. Second, the block list row starts the block list screen, which
 * lists one blocked user. That user's action button sends a delete with their id, and the row
 * disappears. Both controllers are destroyed in finally, the list before the settings screen.
 */
package cn.syvefen.android.component.home.ixderia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A18: the game-partner privacy settings (/user/privateSettingActivity): the push switch and the block list it opens. */
@RunWith(RobolectricTestRunner.class)
public class UserHomePrivateSettingActivityTest {

    @Test
    public void switchIsLoadedAndSavedAndBlockListRemovesAUser() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // A bare 1 body is the on state; the switch must end up selected.
        LocalApi.answer("/setting/querySingleSwitch", "1");
        LocalApi.answer("/setting/update-user-private", "false");
        LocalApi.answer("/block/list", "{\"blocksCount\":1,\"blocks\":[{\"userIdEcpt\":\"pb81\",\"signature\":\"Quiet Owl\"}]}");
        LocalApi.answer("/block/delete", "{}");

        SoulRouter.instance().build("/user/privateSettingActivity").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomePrivateSettingActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<UserHomePrivateSettingActivity> settings = Robolectric.buildActivity(UserHomePrivateSettingActivity.class, open).setup();
        View switchTv = settings.get().findViewById(R.id.switchTv);
        // The query is answered asynchronously, and the selected state is the sign that it has
        // been applied.
        SignedInApp.await(() -> switchTv.isSelected() ? true : null);
        // The switch is queried by settingKey 6, the same key the save below must carry.
        assertTrue(LocalApi.awaitAsked("/setting/querySingleSwitch").get(0).contains("settingKey=6"));

        // turning it off saves item 6 as 0
        switchTv.performClick();
        // Waits until the save request is recorded before reading it.
        SignedInApp.await(() -> LocalApi.asked("/setting/update-user-private").isEmpty() ? null : true);
        String saved = LocalApi.asked("/setting/update-user-private").get(0);
        assertTrue(saved, saved.contains("settingKey=6") && saved.contains("settingValue=0"));
        // Two idle rounds let the save answer be handled before the selected state is read.
        SignedInApp.idle(2);
        assertFalse(switchTv.isSelected());

        // the block list item opens the block list, whose remove button takes the user off it
        settings.get().findViewById(R.id.blackListItem).performClick();
        Intent blocks = shadowOf(app).getNextStartedActivity();
        assertEquals(UserHomeBlockListActivity.class.getName(), blocks.getComponent().getClassName());
        ActivityController<UserHomeBlockListActivity> list = Robolectric.buildActivity(UserHomeBlockListActivity.class, blocks).setup();
        try {
            View root = list.get().getWindow().getDecorView();
            // Waits for the blocked user's signature to show, which means row 0 is bound.
            SignedInApp.await(() -> SignedInApp.shows(root, "Quiet Owl") ? true : null);
            RecyclerView rows = list.get().findViewById(R.id.blockListRv);
            // Child 0 is the only row, the one for pb81.
            rows.getChildAt(0).findViewById(R.id.btnAction).performClick();
            SignedInApp.await(() -> LocalApi.asked("/block/delete").isEmpty() ? null : true);
            List<String> deleted = LocalApi.asked("/block/delete");
            assertTrue(deleted.get(0), deleted.get(0).contains("targetIdEcpt=pb81"));
            SignedInApp.idle(1);
            // Once the delete answer is handled, the row is dropped and the signature is no longer
            // shown.
            assertFalse(SignedInApp.shows(root, "Quiet Owl"));
        } finally {
            list.pause().stop().destroy();
            settings.pause().stop().destroy();
        }
    }
}
