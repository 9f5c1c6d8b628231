/*
 * Shows the heartbeat-mode seat sheet for seat 1002 in a room entered on a data bus, with the
 * record-audio permission granted up front. Once the gift from the reply is shown, the gift button
 * is tapped. The test checks that sendGiftForMicro carries the room, the gift's itemIdentity and
 * the same seat id, then waits for the sheet to remove itself.
 */
package cn.syvefen.cpnt_welnelor.alletor.heart;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A23 heartbeat mode: a seat's sheet shows the gift that takes it; sending the gift takes that seat in the room and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatGiftDialogTest {

    @Test
    public void seatGiftIsSentForTheSeat() throws Exception {
        SignedInApp.start();
        // Record-audio is granted before the sheet opens, so the whole flow runs with that
        // permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getHeartBeatMicroGift", "{\"result\":true,\"data\":{\"commodityName\":\"Heart lantern 2304\","
                + "\"giftAmount\":52,\"content\":\"sits beside the host\",\"itemIdentity\":\"hb2304\"}}");
        LocalApi.answer("/chatroom/sendGiftForMicro", "{\"result\":true}");
        DataBus bus = InRoom.enter("r2304");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // 1002 is the seat id given to the sheet. It must come back as seatId=1002 on both the
        // gift request and the send request.
        HeartBeatGiftDialog sheet = HeartBeatGiftDialog.newInstance(bus, 1002);
        sheet.show(screen.getSupportFragmentManager(), "HeartBeatGiftDialog");
        // The lambda returns null until the view exists and shows the gift name. Checking for null
        // first keeps getView from being used before the fragment has a view.
        SignedInApp.await(() -> sheet.getView() != null && SignedInApp.shows(sheet.getView(), "Heart lantern 2304") ? true : null);
        assertTrue(LocalApi.awaitAsked("/chatroom/getHeartBeatMicroGift").get(0).contains("seatId=1002"));

        sheet.getView().findViewById(R.id.tvGiftClick).performClick();
        // Returns the first recorded send request once one exists, and null before that.
        String sent = SignedInApp.await(() -> LocalApi.asked("/chatroom/sendGiftForMicro").isEmpty() ? null : LocalApi.asked("/chatroom/sendGiftForMicro").get(0));
        assertTrue(sent, sent.contains("roomId=r2304") && sent.contains("itemIdentity=hb2304") && sent.contains("seatId=1002"));
        // Returns null while the sheet is still added, so the wait ends once the sheet is removed.
        SignedInApp.await(() -> sheet.isAdded() ? null : true);
        assertFalse("the sheet closes once the seat is taken", sheet.isAdded());
    }
}
