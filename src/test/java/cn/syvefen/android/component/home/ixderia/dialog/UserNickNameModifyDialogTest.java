/*
 * Shows the nickname sheet over a bare FragmentActivity. A one-character name is submitted first,
 * and three idle rounds later no update request has been recorded. A four-character name is then
 * submitted. The test polls until the request is recorded and the sheet is no longer added. It
 * finally checks that the name went out as the signature and that the sheet closed.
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

/** The nickname sheet: a 2-8 character name is sent to the server as the signature and the sheet closes. */
@RunWith(RobolectricTestRunner.class)
public class UserNickNameModifyDialogTest {

    @Test
    public void confirmedNameIsSentAndSheetCloses() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/v3/update/user/info", "{\"showMessage\":\"ok\"}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserNickNameModifyDialog dialog = new UserNickNameModifyDialog();
        dialog.show(activity.getSupportFragmentManager(), "nick");
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText("a");
        dialog.getView().findViewById(R.id.tv_right_btn).performClick();
        // One character is below the two-character floor; with no request recorded after three
        // idle rounds, the name was refused before sending.
        SignedInApp.idle(3);
        assertTrue(LocalApi.asked("/v3/update/user/info").isEmpty());

        ((EditText) dialog.getView().findViewById(R.id.et_name)).setText("Lumo");
        dialog.getView().findViewById(R.id.tv_right_btn).performClick();
        List<String> asked = LocalApi.asked("/v3/update/user/info");
        // Loops while either condition is unmet, no request yet or the sheet still added, for at
        // most 100 rounds.
        for (int i = 0; i < 100 && (asked.isEmpty() || dialog.isAdded()); i++) {
            SignedInApp.idle(1);
            asked = LocalApi.asked("/v3/update/user/info");
        }
        // The name is sent under the signature key.
        assertTrue(asked.toString(), !asked.isEmpty() && asked.get(0).contains("signature=Lumo"));
        assertFalse(dialog.isAdded());
    }
}
