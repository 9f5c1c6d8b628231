/*
 * Checks the contacts invite screen and whitelist handling, using local API answers and shared
 * preferences. The first test opens the screen by route and waits for it to ask for the SMS
 * templates. It then has a web page's event bridge send an encrypted phone, and expects the screen
 * to open in whitelist mode with the plain phone. The second test stores two phones, uploads one
 * of them and expects only the other to stay stored. The third opens the add-contact dialog,
 * recreates the screen and confirms a number in the restored dialog.
 */
package cn.syvefen.android.component.setting.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import app.http.LocalApi;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import app.profile.UserSession;
import cn.syvefen.android.h5.activity.H5Activity;
import com.walid.jsbridge.BridgeWebView;
import app.prefs.MessagePrefs;
import contactfilter.WhiteListManager;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A30: the contacts invite screen (route /setting/contact) opens and fetches the SMS invitation templates;
 *  a web page's event.unblockedList opens it on the whitelist with the page's phones. */
@RunWith(RobolectricTestRunner.class)
public class ContactActivityTest {

    @Test
    public void contactScreenLoadsInviteTemplates() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The templates endpoint answers with a one-item JSON array.
        LocalApi.answer("/invitation/querySmsContentList", "[{\"content\":\"Join me\"}]");

        SoulRouter.instance().build("/setting/contact").navigate();
        Intent open = null;
        // Idling between reads lets the route start the screen even if the start comes from a
        // posted task; up to 100 rounds.
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the route opens its screen", open);
        assertEquals(ContactActivity.class.getName(), open.getComponent().getClassName());
        ContactActivity activity = Robolectric.buildActivity(ContactActivity.class, open).setup().get();
        // Up to 50 idle rounds for the screen to send its templates request.
        for (int i = 0; i < 50 && LocalApi.asked("/invitation/querySmsContentList").isEmpty(); i++) SignedInApp.idle(1);

        assertFalse("the invitation templates are asked for", LocalApi.asked("/invitation/querySmsContentList").isEmpty());
        assertFalse(activity.isFinishing());

        Intent page = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/whitelist.html").putExtra("isShare", false);
        BridgeWebView web = Robolectric.buildActivity(H5Activity.class, page).setup().get().findViewById(cn.syvefen.android.h5.R.id.webview_soul);
        // The page sends {"phoneEcpts": [...]} with the phone encrypted by
        // UserSession.encryptUserIdStarring, just as a web page's data would arrive.
        String phones = new JSONObject().put("phoneEcpts", new JSONArray().put(UserSession.encryptUserIdStarring("13800000000"))).toString();
        // The bridge call uses handler "event" with action "unblockedList", and "cb-whitelist" as
        // its callback id.
        web.call("event", "unblockedList", phones, "cb-whitelist");
        Intent whitelist = SignedInApp.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            // Each started activity that is not the contacts screen is taken off the shadow's
            // queue and dropped, and waiting goes on.
            return next != null && ContactActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        // Type 2 opens the screen on the whitelist, and the encrypted phone comes back as the
        // plain number list.
        assertEquals(2, whitelist.getIntExtra("type", 0));
        assertEquals(Arrays.asList("13800000000"), whitelist.getSerializableExtra("originWhiteListPhone"));
    }

    /** A30: phones kept for a later whitelist sync stay stored when another whitelist upload goes through; only the uploaded phones leave. */
    @Test
    public void phonesWaitingForSyncStayAfterAnotherUploadGoesThrough() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/v2/whitelist/add", "{}");
        // Two phones are waiting for a sync before the upload starts.
        MessagePrefs.setContactWhite("13800000001,13800000002");

        WhiteListManager.getInstance().uploadWhiteList(new ArrayList<>(Arrays.asList("13800000002")));
        // Waiting for the request ensures the upload really went to the server.
        LocalApi.awaitAsked("/v2/whitelist/add");
        String stored = SignedInApp.await(() -> {
            String now = MessagePrefs.getContactWhite();
            // null keeps await polling while the stored value is unchanged; any other value is
            // returned at once.
            return "13800000001,13800000002".equals(now) ? null : now;
        });
        // Only the uploaded phone 13800000002 leaves, so 13800000001 stays stored.
        assertEquals("13800000001", stored);
    }

    /** A number confirmed in the add-contact dialog after the screen was recreated still joins the invite list. */
    @Test
    public void numberConfirmedAfterRecreateIsAdded() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The screen is opened directly with type 4, not through a route.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class).putExtra("type", 4);
        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class, open).setup();
        controller.get().findViewById(R.id.ll_secret_add_contact).performClick();
        SignedInApp.idle(1);
        // recreate replaces the activity, so the count, fragment and dialog are all read from the
        // new instance.
        ContactActivity activity = controller.recreate().get();
        SignedInApp.idle(1);
        int before = activity.inviteFragment.adapter.getCount();
        // The fragment manager restores the add-contact dialog by its "addContact" tag after the
        // recreate.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("addContact");
        ((EditText) dialog.requireView().findViewById(R.id.et_add_contact_name)).setText("13800000000");
        dialog.requireView().findViewById(R.id.tv_confirm_add_contact).performClick();
        // The confirmed number must raise the recreated invite list's count above the count taken
        // before the confirm.
        assertTrue(activity.inviteFragment.adapter.getCount() > before);
    }
}
