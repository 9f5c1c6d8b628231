/*
 * Exercises the first-recharge offer dialog with offers built in code rather than read from a
 * server reply. Each level has a lower recharge threshold and a list of prizes. The first test
 * shows two levels, switches to the second tab and taps recharge; the second test shows one level
 * with no prizes and taps recharge at once. Both read the url extra from the next started
 * activity. They expect searchPrice to equal the chosen level's threshold and roomId to equal the
 * room entered on the bus.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeGearModel;
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargeModel;
import cn.syvefen.cpnt_welnelor.bean.GiftPurchaseRechargePrizeModel;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A24: the first-recharge offer in a room: picking a recharge level shows its prizes, and recharging opens the pay page for that level and room. */
@RunWith(RobolectricTestRunner.class)
public class LimitTimeGiftDialogTest {

    @Test
    public void pickedLevelIsRecharged() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        DataBus bus = InRoom.enter("r791");
        GiftPurchaseRechargeModel offer = new GiftPurchaseRechargeModel();
        // There are two levels: 6 with the prize Star pin, and 30 with the prize Moon lamp.
        // Picking the second tab should later give searchPrice=30.
        offer.setFirstRechargeGearList(Arrays.asList(gear(6, "Star pin"), gear(30, "Moon lamp")));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Clears any activities started during setup, so the activity read after the recharge tap
        // is the one that tap started.
        shadowOf(app).clearNextStartedActivities();

        LimitTimeGiftDialog dialog = LimitTimeGiftDialog.newInstance(bus, offer);
        dialog.show(screen.getSupportFragmentManager(), "firstRecharge");
        SignedInApp.idle(1);
        View root = dialog.getView();
        // Star pin belongs to the first level, so seeing it means the first tab is the one
        // selected when the dialog opens.
        for (int i = 0; i < 20 && !SignedInApp.shows(root, "Star pin"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Star pin"));
        ((ViewGroup) root.findViewById(R.id.linTab)).getChildAt(1).performClick();
        for (int i = 0; i < 20 && !SignedInApp.shows(root, "Moon lamp"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Moon lamp"));

        root.findViewById(R.id.tvRecharge).performClick();
        SignedInApp.idle(1);
        Intent pay = shadowOf(app).getNextStartedActivity();
        String url = pay.getStringExtra("url");
        // searchPrice must come from the picked level, 30, not from the first level, 6.
        assertTrue(url, url.contains("searchPrice=30") && url.contains("roomId=r791"));
    }

    @Test
    public void levelWithoutPrizesCanBeRecharged() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        DataBus bus = InRoom.enter("r792");
        GiftPurchaseRechargeGearModel empty = new GiftPurchaseRechargeGearModel();
        // A single level with threshold 12 and an empty prize list.
        empty.setRechargeThresholdLower(12);
        empty.setPrizeList(new ArrayList<>());
        GiftPurchaseRechargeModel offer = new GiftPurchaseRechargeModel();
        offer.setFirstRechargeGearList(Arrays.asList(empty));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();

        LimitTimeGiftDialog dialog = LimitTimeGiftDialog.newInstance(bus, offer);
        dialog.show(screen.getSupportFragmentManager(), "firstRecharge");
        SignedInApp.idle(1);
        // No tab is clicked, so the only level is the one recharged. Its url must still carry
        // searchPrice=12, which shows an empty prize list does not stop the recharge.
        dialog.getView().findViewById(R.id.tvRecharge).performClick();
        SignedInApp.idle(1);
        String url = shadowOf(app).getNextStartedActivity().getStringExtra("url");
        assertTrue(url, url.contains("searchPrice=12") && url.contains("roomId=r792"));
    }

    /**
     * Builds a level whose threshold is yuan and whose prize list holds one prize named prize. The
     * list is a new ArrayList, so it can be changed later.
     */
    private static GiftPurchaseRechargeGearModel gear(int yuan, String prize) {
        GiftPurchaseRechargePrizeModel item = new GiftPurchaseRechargePrizeModel();
        item.setName(prize);
        GiftPurchaseRechargeGearModel gear = new GiftPurchaseRechargeGearModel();
        gear.setRechargeThresholdLower(yuan);
        gear.setPrizeList(new ArrayList<>(Arrays.asList(item)));
        return gear;
    }
}
