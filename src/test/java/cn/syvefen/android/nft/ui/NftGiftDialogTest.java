/*
 * Robolectric test that routes into the exhibition hall while a local API answers the museum,
 * new-delivery and unpack calls. It then checks the gift dialog that appears. The dialog must
 * first show its claim label with a count of 2. After a click on its button, the test expects an
 * H5Activity start, one unpack request, and a label that no longer carries that count.
 */
package cn.syvefen.android.nft.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.camera.cpnt.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.activity.H5Activity;
import cn.syvefen.android.lib.common.utils.mmkv.SKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A38: an owner with collections delivered as gifts is offered them on entering the own hall; opening one goes to its page and counts one down. */
@RunWith(RobolectricTestRunner.class)
public class NftGiftDialogTest {

    /**
     * Scans the activity's fragment manager for an NftGiftDialog whose view exists, so a dialog
     * that has been added but not yet created counts as absent. Returns null when none is shown
     * yet.
     */
    private static NftGiftDialog shownGift(ExhibitionHallActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NftGiftDialog && f.getView() != null) return (NftGiftDialog) f;
        }
        return null;
    }

    @Test
    public void deliveredGiftsAreOfferedAndOpened() throws Exception {
        // The signed-in app, the router tasks and the local API are started before any answer is
        // registered or any route is navigated.
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/nft/museum/show", "{\"level\":1,\"targetUserSignature\":\"Oda\",\"totalNum\":1,"
                + "\"bgUrlList\":[\"http://127.0.0.1/bg1.png\"],\"exhibitList\":[{\"propertyName\":\"g1\",\"seriesName\":\"Sun\",\"showOrder\":1}]}");
        // newDeliverNum 2 is the count that the claim label shows in full-width parentheses.
        LocalApi.answer("/nft/deliver/queryNew", "{\"showFlag\":true,\"newDeliverNum\":2}");
        // The unpack reply's jumpUrl names the H5 route, and the button click is expected to start
        // that page.
        LocalApi.answer("/nft/deliver/unpack", "{\"updateResult\":true,\"jumpUrl\":\"/H5/H5Activity?url=https%3A%2F%2Fgift.example%2F4410\"}");
        // a returning owner: the hall's guide was seen before
        SKV.single().putBoolean("Exhibition_User_Guide_Visible", false);

        // Navigating only records the started intent, so the hall is then built from that intent
        // to receive the route's extras.
        SoulRouter.instance().build("/exhibition/hall").navigate();
        Intent open = shadowOf(app).getNextStartedActivity();
        ActivityController<ExhibitionHallActivity> controller = Robolectric.buildActivity(ExhibitionHallActivity.class, open).setup();
        try {
            ExhibitionHallActivity activity = controller.get();
            NftGiftDialog gift = SignedInApp.await(() -> shownGift(activity));
            assertTrue(SignedInApp.shows(gift.requireView(), "立即领取（2）"));

            gift.requireView().findViewById(R.id.ivBtn).performClick();
            Intent page = SignedInApp.await(() -> shadowOf(app).getNextStartedActivity());
            assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
            // Exactly one unpack request must have been made for the single click.
            assertEquals(1, LocalApi.awaitAsked("/nft/deliver/unpack").size());
            // After the unpack, the label still reads as the claim text but no longer with the
            // count of 2.
            assertTrue(SignedInApp.shows(gift.requireView(), "立即领取"));
            assertFalse(SignedInApp.shows(gift.requireView(), "立即领取（2）"));
        } finally {
            // Removing the guide flag in finally restores the default for later tests in the same
            // JVM, even when an assertion fails.
            SKV.single().remove("Exhibition_User_Guide_Visible");
            controller.pause().stop().destroy();
        }
    }
}
