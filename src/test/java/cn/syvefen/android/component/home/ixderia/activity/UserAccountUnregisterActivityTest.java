/*
 * Checks deregistration. The cancel and logout paths are answered, the account store is cleared,
 * and user u11 is logged in. The unregister button starts disabled and is enabled once the
 * agreement icon is tapped. Its tap shows a DialogFragment whose confirm button, found by text,
 * starts the cancel. The test then waits for the activity to finish and the session to end, and
 * checks that both requests went out. find walks the view tree depth first and keeps the last
 * match.
 */
package cn.syvefen.android.component.home.ixderia.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.component.home.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A03: deregistering needs the agreement ticked and a confirmation; the account is then cancelled, the user logged out and the screen left. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountUnregisterActivityTest {

    @Test
    public void confirmedUnregisterCancelsAccountAndSignsOut() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/v4/account/accountCancelByWW", "{}");
        LocalApi.answer("/v3/account/logout", "{}");
        // Stored accounts are cleared first, so accounts left by earlier tests in the process do
        // not remain alongside u11.
        AccountDb.clearAllAccounts();
        Mine me = new Mine();
        me.userIdEcpt = "u11";
        UserSession.loginUser(me, "tk11");
        UserAccountUnregisterActivity activity = Robolectric.buildActivity(UserAccountUnregisterActivity.class).setup().get();
        View unregister = activity.findViewById(R.id.tv_unregister);
        // The button stays disabled until the agreement is ticked.
        assertFalse(unregister.isEnabled());

        activity.findViewById(R.id.iv_agree).performClick();
        assertTrue(unregister.isEnabled());
        unregister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = null;
        // The last DialogFragment among the activity's fragments is taken as the confirmation.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) dialog = (DialogFragment) f;
        }
        find(dialog.requireView(), "注销账号").performClick(); // the button, below the title of the same words
        // Waits up to 1000 rounds of 20 ms, about 20 seconds, for the finish. A timeout falls
        // through to the assertions below, which then fail.
        for (int i = 0; i < 1000 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Logout is awaited in its own loop, since finishing and signing out need not complete in
        // the same looper turn.
        for (int i = 0; i < 1000 && UserSession.isLoggedIn(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertFalse(LocalApi.awaitAsked("/v4/account/accountCancelByWW").isEmpty());
        assertFalse(LocalApi.awaitAsked("/v3/account/logout").isEmpty());
        assertTrue(activity.isFinishing());
        assertFalse(UserSession.isLoggedIn());
    }

    /** The last view showing text, in layout order. */
    private static View find(View view, String text) {
        // A match at this node is kept only if no descendant also matches.
        View found = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View inChild = find(((ViewGroup) view).getChildAt(i), text);
                // Later children overwrite earlier matches, so the last match in traversal order
                // wins. When a title and a button show the same words, the one laid out later is
                // returned.
                if (inChild != null) found = inChild;
            }
        }
        return found;
    }
}
