/*
 * Tests another user's pack detail screen in two cases. In the first, LocalApi serves pack 9201
 * with haveDownload false. The screen shows its title and author and keeps the download button
 * enabled; clicking it must send packId=9201 to the download endpoint and leave the button
 * disabled with its downloaded label. In the second, the info request is refused, and the select
 * mode and select-all controls are tapped before any pack has loaded; the screen must stay open
 * with its select-all label unchanged. Both tests open the screen via start from a bare host
 * activity and build it from the recorded intent.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A12: another user's expression pack: its detail is shown, and downloading it asks the server for that pack and marks it downloaded. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionPackDetailActivityTest {

    @Test
    public void packIsDownloaded() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        LocalApi.answer("/expression/pack/info", "{\"id\":9201,\"packId\":9201,\"packTitle\":\"Rainy days\","
                + "\"authorSignature\":\"Pia\",\"downloadNum\":12,\"haveDownload\":false,\"pics\":[{\"id\":1,\"packUrl\":\"http://127.0.0.1/1.png\"}]}");
        LocalApi.answer("/expression/pack/download", "null");

        // opened from a pack list (shop or my packs), an activity
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The third argument is false in both tests. The screen is built from the intent that
        // start recorded on the host.
        ExpressionPackDetailActivity.start(list, 9201L, false);
        Intent open = shadowOf(app).getNextStartedActivity();
        ExpressionPackDetailActivity screen = Robolectric.buildActivity(ExpressionPackDetailActivity.class, open).setup().get();
        View root = screen.getWindow().getDecorView();
        // Polls up to 50 passes for the title, then checks the author, which arrives in the same
        // answer.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Rainy days"); i++) SignedInApp.idle(1);
        assertTrue(SignedInApp.shows(root, "Pia"));
        // The info request must name the pack id that was passed to start.
        assertTrue(LocalApi.awaitAsked("/expression/pack/info").get(0).contains("packId=9201"));
        TextView download = screen.findViewById(R.id.downloadAll);
        // The button starts enabled because the canned answer has haveDownload false.
        assertTrue(download.isEnabled());

        download.performClick();
        // Waits for the button to become disabled, which marks the end of the download flow; after
        // 50 passes it falls through to the assertions.
        for (int i = 0; i < 50 && download.isEnabled(); i++) SignedInApp.idle(1);
        assertTrue(LocalApi.awaitAsked("/expression/pack/download").get(0).contains("packId=9201"));
        assertFalse("a downloaded pack can't be downloaded again", download.isEnabled());
        assertEquals("已下载", download.getText().toString());
    }

    @Test
    public void selectAllBeforeThePackHasLoadedKeepsTheScreen() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The refusal carries an error code and message instead of a pack, so the screen holds no
        // pack data when the taps below arrive.
        LocalApi.refuse("/expression/pack/info", 10002, "获取失败");

        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ExpressionPackDetailActivity.start(list, 9202L, false);
        Intent open = shadowOf(app).getNextStartedActivity();
        ExpressionPackDetailActivity screen = Robolectric.buildActivity(ExpressionPackDetailActivity.class, open).setup().get();
        LocalApi.awaitAsked("/expression/pack/info");
        // Waiting for the request, then idling twice, lets the failure answer be handled before
        // the taps.
        SignedInApp.idle(2);

        screen.findViewById(R.id.selectAdd).performClick();
        screen.findViewById(R.id.tv_selectAll).performClick();
        assertFalse(screen.isFinishing());
        // The label is still the initial select-all text after the tap.
        assertEquals("全选", ((TextView) screen.findViewById(R.id.tv_selectAll)).getText().toString());
    }
}
