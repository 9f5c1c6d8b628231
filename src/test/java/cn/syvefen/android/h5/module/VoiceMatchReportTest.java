/*
 * Checks that a page's event.callMatchReport call ends up as a VoiceMatchReportEvent on the event
 * bus. A VoiceMatch listener is registered after the H5Activity is set up. The bridge call is then
 * made, and the test waits until the listener has recorded at least one event. The listener is
 * unregistered and the activity torn down whatever the result.
 */
package cn.syvefen.android.h5.module;

import android.app.Application;
import android.content.Intent;
import app.eventbus.EventBusHelper;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.client.component.middle.platform.event.planet.VoiceMatchReportEvent;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.h5.activity.H5Activity;
import com.walid.jsbridge.BridgeWebView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A25: a voice match's page reporting the other side (event.callMatchReport) reaches the voice match through the planet's service, as its report event. */
@RunWith(RobolectricTestRunner.class)
public class VoiceMatchReportTest {

    /** The voice match page's ear for the event. */
    public static class VoiceMatch {
        /**
         * Each event delivered to onReport while the listener is registered is appended here; the
         * test only checks whether the list is empty.
         */
        final List<VoiceMatchReportEvent> reports = new ArrayList<>();

        @Subscribe
        public void onReport(VoiceMatchReportEvent event) {
            reports.add(event);
        }
    }

    @Test
    public void reportFromThePageIsPostedToTheVoiceMatch() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        Intent page = new Intent(app, H5Activity.class).putExtra("url", "https://web.example/app/voice-match-2503.html").putExtra("isShare", false);
        ActivityController<H5Activity> h5 = Robolectric.buildActivity(H5Activity.class, page).setup();
        VoiceMatch voiceMatch = new VoiceMatch();
        // Registration must happen before the bridge call, or the posted event would have no
        // subscriber here.
        EventBusHelper.register(voiceMatch);
        try {
            SignedInApp.idle(3);
            BridgeWebView web = h5.get().findViewById(R.id.webview_soul);
            web.call("event", "callMatchReport", "{}", "cb-report-2503");
            // Any single report is enough to pass, and the event's fields are not checked.
            SignedInApp.await(() -> voiceMatch.reports.isEmpty() ? null : true);
        } finally {
            // The cleanup sits in finally, so a failed wait still unregisters the listener and
            // destroys the activity.
            EventBusHelper.unregister(voiceMatch);
            h5.pause().stop().destroy();
        }
    }
}
