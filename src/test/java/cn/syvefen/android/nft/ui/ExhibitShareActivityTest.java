/*
 * Opens ExhibitShareActivity directly with a share card of one item, whose title, subtitle and
 * total are set by hand and whose target is the current user. It checks that the title and
 * subtitle are shown as given. It waits for the QR image view to be visible and to hold a
 * drawable. Finally it expects a short-link request carrying the SHARE_QR_CODE scene code. The
 * short-link endpoint is answered before the activity is built.
 */
package cn.syvefen.android.nft.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.quarolor.android.nawa.model.NftShareMo;
import cn.syvefen.android.camera.cpnt.R;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.nft.model.ExhibitionItemMo;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A38: sharing an exhibit: the card shows the hall's title and count and a QR code of the hall's short link. */
@RunWith(RobolectricTestRunner.class)
public class ExhibitShareActivityTest {

    @Test
    public void cardShowsHallAndItsQrCode() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // Router setup and the fake server start come before the share activity is built.
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        LocalApi.answer("/shortlink/short", "{\"shortUrl\":\"https://s.example/hall7741\"}");
        ExhibitionItemMo item = new ExhibitionItemMo();
        item.setPropertyName("Moon 7741");
        NftShareMo mo = new NftShareMo();
        mo.setTitle("Mia 7741 的展馆");
        mo.setSubTitle("共3件");
        mo.setTotalNum(3);
        mo.setExhibitList(Collections.singletonList(item));
        // The target is the signed-in user read from UserSession, which is available after
        // SignedInApp.start.
        mo.setTargetUserIdEcpt(UserSession.getCurrentUserIdEcpt());
        Intent open = new Intent(app, ExhibitShareActivity.class).putExtra("shareData", mo).putExtra("shareType", 0);

        ExhibitShareActivity activity = Robolectric.buildActivity(ExhibitShareActivity.class, open).setup().get();
        View root = activity.getWindow().getDecorView();
        assertTrue(SignedInApp.shows(root, "Mia 7741 的展馆"));
        assertTrue(SignedInApp.shows(root, "共3件"));
        // The QR depends on a network answer, so the poll waits until the view exists, is visible
        // and holds a drawable, returning null until then.
        ImageView qr = SignedInApp.await(() -> {
            ImageView shown = activity.findViewById(R.id.ivQR);
            return shown != null && shown.getVisibility() == View.VISIBLE && shown.getDrawable() != null ? shown : null;
        });
        assertNotNull(qr);
        // awaitAsked waits for recorded short-link requests; any one of them may carry the scene
        // code, not only the first.
        assertTrue(LocalApi.awaitAsked("/shortlink/short").stream().anyMatch(q -> q.contains("sceneCode=SHARE_QR_CODE")));
    }
}
