/*
 * Writes a small PNG to the cache directory, routes /main/shareScreen with its absolute path, and
 * builds ScreenShotShareActivity from the recorded intent. The test checks that the save label is
 * shown and that the card view is laid out with a QR drawable. It then clicks the label's parent
 * and expects the activity to be finishing.
 */
package cn.syvefen.android.component.startup.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import cn.syvefen.android.component.startup.R;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A39: a screenshot offered for sharing (/main/shareScreen) shows as a card with the download QR code; saving it draws that card and closes the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotShareActivityTest {

    @Test
    public void screenshotCardIsSaved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        File shot = new File(app.getCacheDir(), "shot-6613.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // The 40×80 ARGB_8888 bitmap is written as a real PNG file, so the screen reads an
            // actual image at the given path. PNG ignores the quality value of 100.
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SoulRouter.instance().build("/main/shareScreen").withString("path", shot.getAbsolutePath()).navigate();
        SignedInApp.idle(1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(ScreenShotShareActivity.class.getName(), open.getComponent().getClassName());
        ScreenShotShareActivity sheet = Robolectric.buildActivity(ScreenShotShareActivity.class, open).setup().get();
        SignedInApp.idle(2);
        View decor = sheet.getWindow().getDecorView();
        assertNotNull("the sheet offers saving", SignedInApp.shownText(decor, "保存图片"));

        // the card saved to the gallery holds the screenshot and the download QR code
        View card = sheet.findViewById(R.id.crop_img_view);
        // A positive width and height show that the card has been measured and laid out, so it has
        // an area to draw when it is saved.
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);
        assertNotNull(((ImageView) card.findViewById(R.id.img_qrcode)).getDrawable());

        ((View) SignedInApp.shownText(decor, "保存图片").getParent()).performClick();
        // No idle runs between the click and this check, so the finish call has to happen inside
        // the click handler itself.
        assertTrue("the sheet closes", sheet.isFinishing());
    }
}
