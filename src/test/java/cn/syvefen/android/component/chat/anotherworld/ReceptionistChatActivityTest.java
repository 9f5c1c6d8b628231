/*
 * Opens the receptionist chat activity directly with an encrypted user id and a signature, and
 * waits until the signature shows. One test then sends a typed text; the other delivers the same
 * intent again. Each test starts the signed-in app and the local server before building the page,
 * and destroys the page through its lifecycle at the end.
 */
package cn.syvefen.android.component.chat.anotherworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.imlib.IMManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A18: chatting with an AI receptionist (/chat/receptionistChatPage): a typed text is sent into the receptionist's chat and shows there. */
@RunWith(RobolectricTestRunner.class)
public class ReceptionistChatActivityTest {

    @Test
    public void textToTheReceptionistShows() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The id extra is the encrypted form of 9418, the same plain id the conversation is looked
        // up by later.
        Intent intent = new Intent(app, ReceptionistChatActivity.class).putExtra("tuidEcpt", UserSession.encryptUserIdValue("9418"))
                .putExtra("signature", "Receptionist Lin");
        ActivityController<ReceptionistChatActivity> page = Robolectric.buildActivity(ReceptionistChatActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        // The ternary turns a false check into null, which is how these lambdas tell await to keep
        // waiting until the name is shown.
        SignedInApp.await(() -> SignedInApp.shows(root, "Receptionist Lin") ? true : null);
        ((EditText) root.findViewById(R.id.et_sendmessage)).setText("hello receptionist");
        root.findViewById(R.id.btn_send).performClick();

        // The sent text must appear on the page itself, not just be stored.
        SignedInApp.await(() -> SignedInApp.shows(root, "hello receptionist") ? true : null);
        // Exactly one message is stored in the conversation with 9418, so the send added only the
        // typed text.
        assertEquals(1, IMManager.getInstance().getChatManager().getConversationByTo("9418").getMessageSize());
        // Pause, stop and destroy run in order so the page does not outlive the test.
        page.pause().stop().destroy();
    }

    @Test
    public void reopeningTheSameReceptionistKeepsThePage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        Intent intent = new Intent(app, ReceptionistChatActivity.class).putExtra("tuidEcpt", UserSession.encryptUserIdValue("9418"))
                .putExtra("signature", "Receptionist Lin");
        ActivityController<ReceptionistChatActivity> page = Robolectric.buildActivity(ReceptionistChatActivity.class, intent).setup();
        View root = page.get().getWindow().getDecorView();
        SignedInApp.await(() -> SignedInApp.shows(root, "Receptionist Lin") ? true : null);

        // A copy of the same intent arrives through newIntent, as when the same receptionist is
        // opened again.
        page.newIntent(new Intent(intent));

        // After the repeated intent the page must still be running, not finishing.
        assertFalse(page.get().isFinishing());
        page.pause().stop().destroy();
    }
}
