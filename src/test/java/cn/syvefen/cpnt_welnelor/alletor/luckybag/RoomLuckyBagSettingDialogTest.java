/*
 * Takes the lucky-bag setting dialog through one full pick. It waits for the config request, opens
 * the countdown chooser, taps the second offered duration and confirms. The check at the end ties
 * the label to its value: in the canned config "10 minutes" has duration 600, so the save request
 * must carry countDownTime=600. The chooser is searched for across all window roots rather than
 * only inside the dialog's view.
 */
package cn.syvefen.cpnt_welnelor.alletor.luckybag;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.WindowManagerGlobal;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A24: setting up a room's lucky bag: the server's countdown choices are offered; the picked one is shown and saved on confirming. */
@RunWith(RobolectricTestRunner.class)
public class RoomLuckyBagSettingDialogTest {

    @Test
    public void pickedCountdownIsSaved() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // There are two countdown choices and one user type. Only the second choice is picked
        // below.
        LocalApi.answer("/chatroom/getFortuneBagConfigInfo", "{\"countDownList\":[{\"duration\":300,\"desc\":\"5 minutes\"},"
                + "{\"duration\":600,\"desc\":\"10 minutes\"}],\"userTypeList\":[{\"userType\":1,\"desc\":\"Everyone\"}]}");
        LocalApi.answer("/chatroom/setFortuneBagConfig", "{}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Both arguments are null. The dialog still loads its choices from the local API.
        RoomLuckyBagSettingDialog setting = RoomLuckyBagSettingDialog.Companion.newInstance(null, null);
        setting.show(host.getSupportFragmentManager(), "luckyBag");
        // Waits until the config has been requested, then idles two more rounds so the answer is
        // bound before the countdown row is tapped.
        SignedInApp.await(() -> LocalApi.asked("/chatroom/getFortuneBagConfigInfo").isEmpty() ? null : true);
        SignedInApp.idle(2);

        setting.getView().findViewById(R.id.countDownSetting).performClick();
        // Looks in every window root for a view showing "10 minutes". The click then goes to that
        // label's parent, the row that holds it.
        View choice = SignedInApp.await(() -> {
            for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
                View found = SignedInApp.shownText(WindowManagerGlobal.getInstance().getRootView(name), "10 minutes");
                if (found != null) return found;
            }
            return null;
        });
        ((View) choice.getParent()).performClick();
        // The picked label must then show in the dialog itself before confirming.
        SignedInApp.await(() -> SignedInApp.shows(setting.getView(), "10 minutes") ? true : null);

        setting.getView().findViewById(R.id.tvConfirm).performClick();
        // Polls until a save request is recorded and returns its first query text. The assertion
        // below also uses that text as its failure message.
        String saved = SignedInApp.await(() -> LocalApi.asked("/chatroom/setFortuneBagConfig").isEmpty() ? null : LocalApi.asked("/chatroom/setFortuneBagConfig").get(0));
        assertTrue(saved, saved.contains("countDownTime=600"));
    }
}
