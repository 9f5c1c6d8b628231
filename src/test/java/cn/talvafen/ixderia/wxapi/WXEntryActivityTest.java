/*
 * Tests that the WeChat entry page turns a ShowMessageFromWX request into an ACTION_VIEW intent
 * and then finishes. The link to open comes from the url field of the JSON in messageExt. An app
 * link is opened as it stands. A web url is replaced by the homepage link. In both cases the
 * "WXOpen" extra keeps the url as it was sent. The router must be set up before any page is built.
 */
package cn.talvafen.ixderia.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.context.AppHolder;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A01.5: a WeChat message that opens the app goes on to the app link it carries, else to the homepage link; the page closes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WXEntryActivityTest {

    /**
     * Sets only messageExt; every other field of the message keeps its default.
     */
    private static ShowMessageFromWX.Req message(String ext) {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        req.message.messageExt = ext;
        return req;
    }

    @Test
    public void wechatMessageOpensItsAppLink() {
        Application app = RuntimeEnvironment.getApplication();
        // The holder and router are set up once, and the second page below relies on the same
        // setup.
        AppHolder.setApplication(app);
        new RouterTaskAction(app).invoke();

        WXEntryActivity page = Robolectric.buildActivity(WXEntryActivity.class).create().start().resume().get();
        String link = "appgame://ul.game.example/post/postDetail?postId=7";
        page.onReq(message("{\"url\":\"" + link + "\"}"));
        // The intent is read from the page's shadow because the page itself starts it.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
        assertEquals(link, opened.getStringExtra("WXOpen"));
        assertTrue(page.isFinishing());

        // This page is only created, not started or resumed, and onReq still produces a started
        // intent.
        WXEntryActivity other = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // An https url is not an app link, so the data falls back to the homepage link while
        // WXOpen still carries the url as sent.
        other.onReq(message("{\"url\":\"https://web.example/a\"}"));
        Intent home = shadowOf(other).getNextStartedActivity();
        assertEquals("appgame://ul.game.example/common/homepage", home.getDataString());
        assertEquals("https://web.example/a", home.getStringExtra("WXOpen"));
    }
}
