/*
 * Shows the gift-code dialog over a bare FragmentActivity. A one-letter code is submitted first,
 * and after three idle rounds no redeem request has been recorded. A full code is then submitted.
 * The test polls up to 100 rounds until the request is recorded and the dialog is no longer added.
 * It finally checks that the code went out and that the dialog closed.
 */
package cn.syvefen.android.component.home.ixderia.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gift-code dialog: a too short code is refused; a valid one is redeemed at the server and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class UserGiftCodeExchangeDialogTest {

    @Test
    public void validCodeIsRedeemed() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/activity/redeem", "[{\"commodityUrl\":\"\",\"commodityName\":\"Rose\",\"price\":1.0}]");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserGiftCodeExchangeDialog dialog = UserGiftCodeExchangeDialog.newInstance();
        dialog.show(activity.getSupportFragmentManager(), "code");
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) dialog.getView().findViewById(R.id.etInput)).setText("a");
        dialog.getView().findViewById(R.id.tvSubmit).performClick();
        // Three idle rounds give any request time to be recorded, so an empty list means the short
        // code was refused before sending.
        SignedInApp.idle(3);
        assertTrue(LocalApi.asked("/activity/redeem").isEmpty());

        ((EditText) dialog.getView().findViewById(R.id.etInput)).setText("GIFT2027");
        dialog.getView().findViewById(R.id.tvSubmit).performClick();
        List<String> asked = LocalApi.asked("/activity/redeem");
        // Loops while either condition is unmet, no request yet or the dialog still added, for at
        // most 100 rounds.
        for (int i = 0; i < 100 && (asked.isEmpty() || dialog.isAdded()); i++) {
            SignedInApp.idle(1);
            asked = LocalApi.asked("/activity/redeem");
        }
        // The request must carry the typed code, GIFT2027, as code.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("code=GIFT2027"));
        // If the loop ran out with the dialog still added, this check fails.
        assertFalse("the dialog closes", dialog.isAdded());
    }
}
