/*
 * Checks the account manager's list and the deletion of a sub account. A local server at
 * /v3/account/logout records the tk header of each call, and ApiConstants.ACCOUNT is pointed at
 * it. AccountDb is filled with a sub and a main account, and a token is stored for the sub. The
 * test opens the page through the router and reads the first text of every account row. It clicks
 * right_btn, clicks the delete view on the sub's row and confirms the dialog that follows. It then
 * pumps the main looper until one account remains and checks the logout token, the remaining main
 * account and that no row still shows the sub's name.
 */
package cn.syvefen.android.component.home.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import app.context.AppHolder;
import app.http.ApiClient;
import app.http.ApiClient2;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingUserAccountItemView;
import cn.syvefen.android.lib.common.api.ApiConstants;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A03: the accounts logged in on this device are listed; deleting a sub account logs it out on the server and drops its row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserAccountActivityTest {

    @Test
    public void deletedSubAccountIsLoggedOutAndGone() throws Exception {
        List<String> tokens = new ArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v3/account/logout", ex -> {
            // Only the tk header is kept; the assertion below expects exactly one call, carrying
            // the sub account's token.
            tokens.add(ex.getRequestHeaders().getFirst("tk"));
            byte[] body = "{\"code\":10001,\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            AppHolder.setApplication(RuntimeEnvironment.getApplication());
            MMKV.initialize(RuntimeEnvironment.getApplication());
            new RouterTaskAction(RuntimeEnvironment.getApplication()).invoke();
            ApiClient2.init(RuntimeEnvironment.getApplication(), Collections.emptyMap(), Collections.emptyList(),
                    "biz", "app", "device", "1", "prod", "channel", "salt", "1.0", false, false);
            ApiConstants.ACCOUNT = new ApiClient("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            AccountDb.clearAllAccounts();
            // The sub is saved before the main account; names are checked with contains, so the
            // row order is not relied on.
            AccountDb.saveUser(mine("sub-ecpt", "Second self", false));
            AccountDb.saveUser(mine("main-ecpt", "Main self", true));
            // The token the logout must send; none is stored for the main account, so a wrong
            // account's logout would not match.
            UserSession.saveTokenForUser("sub-ecpt", "sub-token");

            SoulRouter.instance().build("/account/accountManager").navigate();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(UserAccountActivity.class.getName(), intent.getComponent().getClassName());
            UserAccountActivity activity = Robolectric.buildActivity(UserAccountActivity.class, intent).setup().get();

            LinearLayout container = activity.findViewById(R.id.container);
            List<String> names = new ArrayList<>();
            for (int i = 0; i < container.getChildCount(); i++) {
                if (container.getChildAt(i) instanceof RingUserAccountItemView) {
                    // The first non-empty text in each row, in tree order, is taken as that
                    // account's name.
                    names.add(texts(container.getChildAt(i)).get(0));
                }
            }
            assertEquals(2, names.size());
            assertTrue(names.contains("Second self") && names.contains("Main self"));

            // The row's delete view is only clicked after right_btn has been clicked.
            activity.findViewById(R.id.right_btn).performClick();
            RingUserAccountItemView sub = null;
            for (int i = 0; i < container.getChildCount(); i++) {
                View row = container.getChildAt(i);
                if (row instanceof RingUserAccountItemView && texts(row).contains("Second self")) {
                    sub = (RingUserAccountItemView) row;
                }
            }
            assertNotNull(sub);
            sub.findViewById(R.id.tv_delete).performClick();
            // One idle lets the work posted by the click run so the confirmation dialog fragment
            // gets added.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = null;
            // If more than one DialogFragment were present, the last in the list would be kept.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) {
                    dialog = (DialogFragment) f;
                }
            }
            assertNotNull(dialog);
            // The result of click is not checked; if no 确定 text is found nothing is clicked and
            // the wait below runs out.
            click(dialog.getDialog().getWindow().getDecorView(), "确定");

            // Waits until AccountDb drops to a single account, at most 300 rounds of 20 ms.
            for (int i = 0; i < 300 && AccountDb.getAllAccounts().size() > 1; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // Exactly one logout, and it was sent with the sub account's token.
            assertEquals(Collections.singletonList("sub-token"), tokens);
            assertEquals(1, AccountDb.getAllAccounts().size());
            assertEquals("main-ecpt", AccountDb.getAllAccounts().get(0).userIdEcpt);
            // Every remaining child is checked, row or not, so no view in the container still
            // shows the sub's name.
            for (int i = 0; i < container.getChildCount(); i++) {
                assertTrue(!texts(container.getChildAt(i)).contains("Second self"));
            }
        } finally {
            server.stop(0);
        }
    }

    /**
     * Builds an account with only the id, signature and main flag set.
     */
    private static Mine mine(String idEcpt, String signature, boolean main) {
        Mine mine = new Mine();
        mine.userIdEcpt = idEcpt;
        mine.signature = signature;
        mine.isMainUser = main;
        return mine;
    }

    /**
     * Walks depth first, parent before children, so the list follows the order views sit in the
     * tree; empty texts are skipped, so index 0 is the first non-empty one.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static boolean click(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // still matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Stops at the first match in depth-first order and passes true back up the
                // recursion; false means no TextView in the tree had exactly that text.
                if (click(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
