/*
 * Two Robolectric tests of the auction sheet, shown through the AuctionAssistant with a page bus
 * that InRoom builds after joining the room. LocalApi answers the auction content, the gift panel
 * and the agree call. The sheet is found by its fragment tag once its view shows the talent
 * message. In the first test, tvAuctionBtn moves to the return-gift step and tvPanelDesc then
 * agrees the auction. The second test taps tvPanelDesc before that step and checks that nothing is
 * agreed.
 */
package cn.syvefen.cpnt_welnelor.alletor.auction;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import cn.syvefen.cpnt_welnelor.alletor.assistant.AssistantManager;
import cn.syvefen.cpnt_welnelor.alletor.assistant.AuctionAssistant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A24 gift auctions: going up for auction, the user's relation is offered from the server; after it the return gifts may be skipped, and the auction is agreed for that room with the relation. */
@RunWith(RobolectricTestRunner.class)
public class AuctionBottomDialogTest {

    @Test
    public void pickedRelationIsAgreedForTheAuction() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getAuctionContent", "{\"talentModels\":[{\"talentCode\":\"sing-2402\",\"talentDesc\":\"Sing\","
                + "\"message\":\"One song for the top bidder 2402\"}]}");
        LocalApi.answer("/chatroom/queryGiftPanel", "{\"panelTabList\":[{\"boxId\":\"box-2402\",\"giftList\":[{\"itemId\":\"i2402\","
                + "\"giftId\":\"g2402\",\"name\":\"Rose 2402\"}]}]}");
        // The agree answer reports success, which the first test relies on for the sheet to close.
        LocalApi.answer("/chatroom/agreeToAuction", "{\"result\":true,\"data\":{\"success\":true}}");
        DataBus bus = InRoom.enter("r2402");
        // A plain FragmentActivity is enough to host the sheet; the room screen itself is not
        // opened.
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AssistantManager.INSTANCE.getAssistant(AuctionAssistant.class).showAuctionContentDialog(bus, screen, null);
        // The sheet counts as ready only when it is added, has a view and shows the talent message
        // from the content answer.
        Fragment sheet = SignedInApp.await(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag("AuctionBottomDialog");
            return f != null && f.getView() != null && SignedInApp.shows(f.getView(), "One song for the top bidder 2402") ? f : null;
        });
        View root = sheet.getView();

        // This tap moves to the return-gift step, which asks for the gift panel of the room.
        root.findViewById(R.id.tvAuctionBtn).performClick();
        SignedInApp.await(() -> SignedInApp.shows(root, "设置你的回赠礼物") ? true : null);
        assertTrue(LocalApi.awaitAsked("/chatroom/queryGiftPanel").get(0).contains("roomId=r2402"));
        // At the gift step, tvPanelDesc sends the agree call with approveType=1 and the picked
        // talentCode.
        root.findViewById(R.id.tvPanelDesc).performClick();
        String agreed = SignedInApp.await(() -> LocalApi.asked("/chatroom/agreeToAuction").isEmpty() ? null : LocalApi.asked("/chatroom/agreeToAuction").get(0));
        assertTrue(agreed, agreed.contains("roomId=r2402") && agreed.contains("talentCode=sing-2402") && agreed.contains("approveType=1"));
        // The wait lasts until the sheet is removed from its fragment manager.
        SignedInApp.await(() -> sheet.isAdded() ? null : true);
        assertFalse("the sheet closes once the auction is agreed", sheet.isAdded());
    }
    @Test
    public void relationTextTapDoesNotSkipTheGiftStep() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getAuctionContent", "{\"talentModels\":[{\"talentCode\":\"sing-2403\",\"talentDesc\":\"Sing\","
                + "\"message\":\"One song for the top bidder 2403\"}]}");
        LocalApi.answer("/chatroom/queryGiftPanel", "{\"panelTabList\":[{\"boxId\":\"box-2403\",\"giftList\":[{\"itemId\":\"i2403\","
                + "\"giftId\":\"g2403\",\"name\":\"Rose 2403\"}]}]}");
        LocalApi.answer("/chatroom/agreeToAuction", "{\"result\":true,\"data\":{\"success\":true}}");
        DataBus bus = InRoom.enter("r2403");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        AssistantManager.INSTANCE.getAssistant(AuctionAssistant.class).showAuctionContentDialog(bus, screen, null);
        Fragment sheet = SignedInApp.await(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag("AuctionBottomDialog");
            return f != null && f.getView() != null && SignedInApp.shows(f.getView(), "One song for the top bidder 2403") ? f : null;
        });
        View root = sheet.getView();

        // Tapped first, before the gift step, tvPanelDesc must not agree anything.
        root.findViewById(R.id.tvPanelDesc).performClick();
        root.findViewById(R.id.tvAuctionBtn).performClick();
        SignedInApp.await(() -> SignedInApp.shows(root, "设置你的回赠礼物") ? true : null);
        // Extra idle steps give any stray agree request time to be recorded before the check.
        SignedInApp.idle(5);
        // The recorded list serves as the failure message.
        assertTrue(LocalApi.asked("/chatroom/agreeToAuction").toString(), LocalApi.asked("/chatroom/agreeToAuction").isEmpty());
        assertTrue("the sheet stays open for the gift step", sheet.isAdded());
    }
}
