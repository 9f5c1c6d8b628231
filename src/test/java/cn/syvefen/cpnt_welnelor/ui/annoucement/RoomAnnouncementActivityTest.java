/*
 * Drives the party notice screen end to end against LocalApi, which answers fixed JSON per path
 * and records each request made. The test routes to the screen and waits for the listed notice to
 * show. It then opens the edit sheet, submits text and checks both the post request and a second
 * list request. LocalApi's recorded requests are the shared state every check reads, so the counts
 * assume one fresh start per test.
 */
package cn.syvefen.cpnt_welnelor.ui.annoucement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.dialog.EditAnnouncementDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A21: party notices (route /chat/roomAnnouncement, from the hall's follow tab): the notices are listed; one who may post writes a notice and it is sent. */
@RunWith(RobolectricTestRunner.class)
public class RoomAnnouncementActivityTest {

    @Test
    public void noticesListedAndNewOneSent() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // canCreate true is what the later edit-button check relies on; the single notice's
        // content is the text the wait loop looks for.
        LocalApi.answer("/chatroom/getAnnouncementList", "{\"canCreate\":true,\"groupPartyNoticeDetailModels\":"
                + "[{\"content\":\"Party at nine 6630\",\"name\":\"Host 6630\",\"targetUserId\":\"6630\",\"selfNotice\":false}]}");
        LocalApi.answer("/chatroom/operateMyAnnouncement", "{\"result\":true}");

        SoulRouter.instance().build("/chat/roomAnnouncement").navigate();
        // Under Robolectric, navigate only records the started intent; that intent is taken here
        // and passed to buildActivity so the screen opens exactly as the route built it.
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens the notices", open);
        ActivityController<RoomAnnouncementActivity> screen = Robolectric.buildActivity(RoomAnnouncementActivity.class, open).setup();
        View root = screen.get().getWindow().getDecorView();
        // Polls up to 50 idle steps and stops early once the notice text shows; if it never shows,
        // the assertions below fail.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Party at nine 6630"); i++) SignedInApp.idle(1);
        // Exactly one list request is expected by now, which also sets the baseline for the reload
        // check at the end.
        assertEquals("the notices are asked for", 1, LocalApi.awaitAsked("/chatroom/getAnnouncementList").size());
        assertTrue(SignedInApp.shows(root, "Party at nine 6630"));

        View edit = screen.get().findViewById(R.id.btnEditAnnouncement);
        assertTrue("one who may post gets the edit button", edit.isShown());
        edit.performClick();
        SignedInApp.idle(2);
        // The sheet is looked up by type among the activity's fragments; null here means it was
        // never added.
        Fragment dialog = screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof EditAnnouncementDialog).findFirst().orElse(null);
        assertNotNull("the edit sheet opens", dialog);
        ((EditText) dialog.getView().findViewById(R.id.etContent)).setText("  New notice 6631 ");
        // Tapping the confirm button should send the typed text through the operateMyAnnouncement
        // path.
        dialog.getView().findViewById(R.id.btnSure).performClick();
        // Waits up to 50 idle steps for the post request to be recorded, so the get(0) below has
        // an entry to read.
        for (int i = 0; i < 50 && LocalApi.asked("/chatroom/operateMyAnnouncement").isEmpty(); i++) SignedInApp.idle(1);

        String asked = LocalApi.asked("/chatroom/operateMyAnnouncement").get(0);
        assertTrue("the trimmed notice is sent: " + asked, asked.contains("content=New notice 6631 "));
        // After the post is answered with result true, the screen should ask for the list a second
        // time; this waits for that second request.
        for (int i = 0; i < 50 && LocalApi.asked("/chatroom/getAnnouncementList").size() < 2; i++) SignedInApp.idle(1);
        assertEquals("the list is loaded again", 2, LocalApi.asked("/chatroom/getAnnouncementList").size());
        // Teardown is not in finally, so a failed assertion leaves this screen alive.
        screen.pause().stop().destroy();
    }
}
