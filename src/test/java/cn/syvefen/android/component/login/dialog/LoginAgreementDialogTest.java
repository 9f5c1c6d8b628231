/*
 * Shows LoginAgreementDialog twice on a bare FragmentActivity, each time with a callback that logs
 * "login". Agreeing in the first must run the callback. Closing the second must not. Both dialogs
 * must be gone from the fragment manager afterwards. The test runs on the plain platform
 * Application.
 */
package cn.syvefen.android.component.login.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.component.login.R;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A02: the user agreement shows its text; agreeing goes on with the login, closing it does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginAgreementDialogTest {

    /**
     * Shows a dialog under the same fragment tag each time and idles the main looper so its view
     * exists before the caller calls requireView().
     */
    private static LoginAgreementDialog show(FragmentActivity activity, List<String> log) {
        // The callback returns Unit.INSTANCE because newInstance expects a Kotlin function that
        // returns Unit.
        LoginAgreementDialog dialog = LoginAgreementDialog.newInstance(new SpannableStringBuilder("User agreement"), () -> {
            log.add("login");
            return Unit.INSTANCE;
        });
        dialog.show(activity.getSupportFragmentManager(), "agreement");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void agreeGoesOnCloseDoesNot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> log = new ArrayList<>();
        LoginAgreementDialog agreed = show(activity, log);
        assertEquals("User agreement", ((TextView) agreed.requireView().findViewById(R.id.tv_agreement)).getText().toString());
        // Submitting should add "login" to the log and dismiss this dialog.
        agreed.requireView().findViewById(R.id.tv_submit).performClick();
        // The second dialog shares the same log, so any call from the close button would add a
        // second entry.
        LoginAgreementDialog closed = show(activity, log);
        closed.requireView().findViewById(R.id.imv_close).performClick();
        // Idling lets both dismissals finish before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one "login": from the agree button, none from the close button.
        assertEquals(List.of("login"), log);
        assertFalse(agreed.isAdded());
        assertFalse(closed.isAdded());
    }
}
