package cn.syvefen.android.component.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A26: the bubble pond asks the server for its first page, shows the skin count, and the send button opens the blow screen. */
@RunWith(RobolectricTestRunner.class)
public class BubbleActivityTest {

    @Test
    public void pondLoadsAndSendOpensBlowScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        LocalApi.start(app);
        LocalApi.answer("/bubbling/list", "{\"bubblingList\":[],\"pageEnd\":true,\"skinCnt\":150}");

        BubbleActivity activity = Robolectric.buildActivity(BubbleActivity.class).setup().get();
        TextView skins = activity.findViewById(R.id.skipCountTv);
        for (int i = 0; i < 300 && !"99+个泡泡皮肤".contentEquals(skins.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        List<String> asked = LocalApi.awaitAsked("/bubbling/list");
        assertEquals(asked.toString(), 1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("pageIndex=1") && asked.get(0).contains("listType=2"));
        assertEquals("99+个泡泡皮肤", skins.getText().toString());

        activity.findViewById(R.id.publishLottieView).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(next);
        assertEquals(BubblePublishedActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2000, next.requestCode);
    }
}
