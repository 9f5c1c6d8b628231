/*
 * Starts the needed app services by hand and gives the friend list endpoint a canned answer with
 * one followed friend. It then navigates to the router path, checks that the started intent names
 * the game partners activity, and builds that activity from the same intent. It idles until the
 * user list has a row. Finally it checks the friend's name, that the follow button is hidden, and
 * that the endpoint was asked.
 */
package cn.syvefen.android.component.chat.ixderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.context.AppHolder;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.ixderia.activity.GamePartnersActivity;
import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The game partners screen opens on its friends tab, which lists the friends the server returns. */
@RunWith(RobolectricTestRunner.class)
public class GamePartnersActivityTest {

    @Test
    public void friendsTabListsFriends() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.setApplication(app);
        MMKV.initialize(app);
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The friend has follow set to true, which is what the hidden follow button at the end
        // relies on.
        LocalApi.answer("/user/friend/list", "{\"cursor\":\"c2\",\"list\":["
                + "{\"userIdEcpt\":\"u1\",\"signature\":\"Ann\",\"playType\":-1,\"follow\":true,\"lastLoginText\":\"online\"}]}");

        // Under Robolectric, navigate only records the started intent; the activity is then built
        // from that intent so any extras the router added are kept.
        SoulRouter.instance().build("/chat/gamePartners").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(GamePartnersActivity.class.getName(), open.getComponent().getClassName());
        GamePartnersActivity activity = Robolectric.buildActivity(GamePartnersActivity.class, open).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_user_list);
        // At most 300 rounds of idling plus a 20 ms sleep, about six seconds; the list is looked
        // up again while it is still null.
        for (int i = 0; i < 300 && (list == null || list.getChildCount() < 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            if (list == null) list = activity.findViewById(R.id.rv_user_list);
        }
        // If the loop ran out without a row, getChildAt(0) returns null and this line throws.
        TextView name = list.getChildAt(0).findViewById(R.id.tv_nick_name);
        assertEquals("Ann", name.getText().toString());
        // a friend already followed gets no follow button
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_focus).getVisibility());
        assertTrue(LocalApi.awaitAsked("/user/friend/list").size() >= 1);
    }
}
