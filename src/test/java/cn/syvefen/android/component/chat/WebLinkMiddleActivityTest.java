/*
 * Drives a chat link through the app against a local server. The server's link check is answered
 * first, then the link is opened through the group helper, and the test polls for the started
 * activity. It then builds that activity from the captured intent and taps its visit button. Each
 * getNextStartedActivity call on the application's shadow takes the next started intent in turn.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.group.helper.GroupUtil;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: a link tapped in a chat is checked by the server; a safe one opens the middle page, whose visit button opens it as an external web page. */
@RunWith(RobolectricTestRunner.class)
public class WebLinkMiddleActivityTest {

    @Test
    public void safeLinkIsShownAndVisited() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The canned answer is registered before the link is opened, so the check request that
        // openExternalLink leads to finds it already in place.
        LocalApi.answer("/chat/soul/link/r/content", "{\"functionSwitch\":true,\"linkType\":0,\"linkOpenType\":true}");

        GroupUtil.INSTANCE.openExternalLink("tide.example.org/p/1");
        Intent open = null;
        // Polls up to 100 times with one idle step between tries, because the page starts only
        // after the check is answered; if it never starts, open stays null and the next assertion
        // fails.
        for (int i = 0; i < 100 && open == null; i++) {
            SignedInApp.idle(1);
            open = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("the middle page opens", open);
        List<String> asked = LocalApi.awaitAsked("/chat/soul/link/r/content");
        // The first recorded request must carry the link exactly as it was passed, with no scheme
        // added yet.
        assertTrue(asked.toString(), asked.get(0).contains("externalLink=tide.example.org/p/1"));
        assertEquals(WebLinkMiddleActivity.class.getName(), open.getComponent().getClassName());

        WebLinkMiddleActivity activity = Robolectric.buildActivity(WebLinkMiddleActivity.class, open).setup().get();
        SignedInApp.idle(1);
        TextView link = activity.findViewById(R.id.tvLink);
        assertTrue(link.isShown());
        assertEquals("https://tide.example.org/p/1", link.getText().toString());

        activity.findViewById(R.id.tvVisit).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertNotNull("the web page opens", web);
        assertEquals("https://tide.example.org/p/1", web.getStringExtra("url"));
        // The default here is false, so this passes only if the extra was set to true.
        assertTrue(web.getBooleanExtra("external_link", false));
        // The middle page finishes itself once it has handed the link on.
        assertTrue(activity.isFinishing());
    }
}
