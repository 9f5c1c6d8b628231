/*
 * Covers two music-market sign-up dialogs. The first test builds an invitation by hand, shows it,
 * taps the accept text, and checks both the answer request and that a dialog tagged
 * MusicMarketSignUpSuccessDialog is added afterwards. The second shows a refusal dialog and
 * recreates the host activity. It then finds the dialog again by tag in the rebuilt fragment
 * manager and checks that its text is still drawn.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractGiftBean;
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketContractResponseBean;
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicRoleModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A22: a singer invited to sign with a producer in the music market accepts: the answer goes to the server for that invitation, and the signed contract is shown. */
@RunWith(RobolectricTestRunner.class)
public class MusicMarketSignUpInvitationDialogTest {

    @Test
    public void acceptedInvitationIsSigned() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The answer returns result true with a contract. After it, the success dialog is expected
        // to be added.
        LocalApi.answer("/musicMarket/musicMarketAnswerInvite", "{\"result\":true,\"data\":{\"contractId\":2205,\"state\":2,\"signDay\":30}}");
        MusicMarketContractGiftBean invitation = new MusicMarketContractGiftBean();
        // The request id set here must come back as requestId=rq2205 in the answer request.
        invitation.setRequestId("rq2205");
        invitation.setSignature("Producer Wen");
        MusicMarketContractGiftBean.InnerGiftBean gift = new MusicMarketContractGiftBean.InnerGiftBean();
        gift.setGiftName("Golden mic");
        gift.setContractExpiryDate(3);
        invitation.setData(gift);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument is null and the second is 3. Only the gift name from the invitation
        // is checked on screen.
        MusicMarketSignUpInvitationDialog dialog = MusicMarketSignUpInvitationDialog.Companion.newInstance(null, 3, invitation);
        dialog.show(host.getSupportFragmentManager(), "invitation");
        SignedInApp.idle(2);
        assertTrue(SignedInApp.shows(dialog.getView(), "Golden mic"));

        // Tapping the accept text sends the answer. The test expects type=1 for an accept,
        // alongside the invitation's request id.
        SignedInApp.shownText(dialog.getView(), "接受").performClick();
        String answered = SignedInApp.await(() -> LocalApi.asked("/musicMarket/musicMarketAnswerInvite").isEmpty() ? null : LocalApi.asked("/musicMarket/musicMarketAnswerInvite").get(0));
        assertTrue(answered, answered.contains("requestId=rq2205") && answered.contains("type=1"));
        // await returns once the lookup is non-null, so this waits until the success dialog has
        // been added.
        SignedInApp.await(() -> host.getSupportFragmentManager().findFragmentByTag("MusicMarketSignUpSuccessDialog"));
    }

    /** A22: a refused sign-up notice stays on screen when the screen is rebuilt, e.g. on rotation. */
    @Test
    public void refusedSignUpNoticeSurvivesARebuiltScreen() throws Exception {
        SignedInApp.start();
        MusicMarketContractResponseBean refusal = new MusicMarketContractResponseBean();
        MusicRoleModel singer = new MusicRoleModel();
        singer.setSignature("Ada");
        refusal.setSinger(singer);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MusicMarketSignUpFailureDialog.Companion.newInstance(null, refusal).show(host.get().getSupportFragmentManager(), "refused");
        SignedInApp.idle(2);
        // recreate destroys the activity and builds a new one. The dialog must be restored from
        // saved state, so it is looked up by tag in the new activity rather than through the old
        // instance.
        host.recreate();
        SignedInApp.idle(2);
        // The notice text joins the signature set on the singer above with the refusal wording.
        assertTrue(SignedInApp.shows(host.get().getSupportFragmentManager().findFragmentByTag("refused").getView(), "Ada拒绝了签约"));
    }
}
