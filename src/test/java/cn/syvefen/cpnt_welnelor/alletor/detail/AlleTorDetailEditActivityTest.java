/*
 * Opens the party edit page through the router, passing edit_model 1, the current name, room id,
 * classify code and pre-notice as extras, and builds the activity from the started intent. The
 * test replaces the name text, taps confirm and polls until the activity finishes. It then checks
 * both the modifyRoomTopic request and the result intent that carries the new name back.
 */
package cn.syvefen.cpnt_welnelor.alletor.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A21: renaming a party from its detail (/chat/houseDetailEdit, as the detail page opens it): the new name goes to the server for that room and is handed back. */
@RunWith(RobolectricTestRunner.class)
public class AlleTorDetailEditActivityTest {

    @Test
    public void newNameIsSentAndHandedBack() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/chatroom/getRandomRoomName", "{}");
        // The rename reply carries result true. After it, the page is expected to finish with
        // RESULT_OK and the new name.
        LocalApi.answer("/chatroom/modifyRoomTopic", "{\"result\":true}");

        SoulRouter.instance().route("/chat/houseDetailEdit").withInt("edit_model", 1).withString("room_name", "Old tea")
                .withString("room_id", "r741").withInt("classify_code", 0).withString("room_prenotice", "").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        AlleTorDetailEditActivity screen = Robolectric.buildActivity(AlleTorDetailEditActivity.class, open).setup().get();
        EditText name = screen.findViewById(R.id.et_content);
        // The field starts out holding the room_name extra, which shows the extras reached the
        // form.
        assertEquals("Old tea", name.getText().toString());
        name.setText("Green tea club");
        screen.findViewById(R.id.tv_confirm).performClick();
        // Idles up to 50 single steps and stops early once the activity is finishing. There is no
        // assertion here, so a page that never finishes fails at the result checks below.
        for (int i = 0; i < 50 && !screen.isFinishing(); i++) SignedInApp.idle(1);

        String asked = LocalApi.awaitAsked("/chatroom/modifyRoomTopic").get(0);
        // The request text is used as the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(asked, asked.contains("roomId=r741") && asked.contains("roomTopic=Green tea club"));
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Green tea club", shadowOf(screen).getResultIntent().getStringExtra("room_name"));
    }
}
