/*
 * Opens the gift panel from a page through the bridge's event.openGiftPanel and checks what the
 * panel sends. Fake API answers supply a one-gift quick list and an empty send result. The test
 * then waits for the GiftPanelDialog fragment to show both the recipient and the gift, clicks the
 * gift and then the send button. Finally it reads the request recorded for /gift/send.
 */
package cn.syvefen.android.h5.module;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import com.syvefen.ringgift.fragment.GiftPanelDialog;
import com.walid.jsbridge.BridgeWebView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A32: a web page opens the gift panel for its users (event.openGiftPanel); the user picks a gift from the panel's list and sends it to them. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelTest {

    @Test
    public void pickedGiftIsSentToThePagesUser() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The quick list holds a single gift, g-31 named Rose, so the send request can be checked
        // for that exact id.
        LocalApi.answer("/v1/gift/quick/list", "{\"giftList\":[{\"itemIdentity\":\"g-31\",\"commodityName\":\"Rose\"}]}");
        LocalApi.answer("/gift/send", "{}");
        Intent page = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/gift.html").putExtra("isShare", false);
        H5Activity activity = Robolectric.buildActivity(H5Activity.class, page).setup().get();
        SignedInApp.idle(3);
        BridgeWebView web = activity.findViewById(R.id.webview_soul);

        // The user list carries the encrypted id u88 that the send request must target, and the
        // nickname that the panel shows.
        web.call("event", "openGiftPanel", "{\"userList\":[{\"userIdEcpt\":\"u88\",\"nickName\":\"Bea\"}]}", "cb-gift-88");
        View panel = SignedInApp.await(() -> {
            GiftPanelDialog dialog = (GiftPanelDialog) activity.getSupportFragmentManager().findFragmentByTag("GiftPanelDialog");
            View view = dialog == null ? null : dialog.getView();
            // Waiting for both the recipient line and the Rose item makes sure the gift list
            // answer has arrived before anything is clicked.
            return view != null && SignedInApp.shows(view, "送给：Bea") && SignedInApp.shows(view, "Rose") ? view : null;
        });
        SignedInApp.shownText(panel, "Rose").performClick();
        panel.findViewById(com.syvefen.ringgift.R.id.tv_gift_send).performClick();
        List<String> sent = LocalApi.awaitAsked("/gift/send");
        // The first recorded send must carry both the target from the page and the gift id from
        // the list; the message prints the request if it does not.
        assertTrue(sent.get(0), sent.get(0).contains("targetUserIdEcpt=u88") && sent.get(0).contains("itemIdentity=g-31"));
    }
}
