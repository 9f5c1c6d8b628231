/*
 * Runs the screenshot flow under Robolectric. A PNG written to the cache is opened in the preview
 * screen, the edit button starts the editor for a result, and the editor's confirm returns a path
 * that the preview then uses for its next edit. Robolectric does not launch started activities, so
 * each hop is replayed by hand: the editor is built from the recorded intent, and its result is
 * delivered back to the preview with receiveResult.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import cn.syvefen.android.component.chat.ScreenshotPreviewActivity;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A11: a previewed screenshot's "edit" opens the screenshot editor on that picture, whose paint tool can be picked and whose "完成" hands the edited picture back. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotEditActivityTest {

    @Test
    public void previewEditOpensEditorOnTheScreenshot() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        File shot = new File(app.getCacheDir(), "screenshot-4402.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // A blank 108 by 192 bitmap compressed as PNG gives a decodable image file at this
            // path. Its pixels are never checked.
            Bitmap.createBitmap(108, 192, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent preview = new Intent(app, ScreenshotPreviewActivity.class).putExtra("extra_picture_file_path", shot.getPath());
        ActivityController<ScreenshotPreviewActivity> previewScreen = Robolectric.buildActivity(ScreenshotPreviewActivity.class, preview).setup();

        previewScreen.get().findViewById(cn.syvefen.android.component.chat.R.id.tv_edit).performClick();
        // The preview starts the editor for a result. The recorded IntentForResult is kept because
        // receiveResult below needs that same intent to route the answer back.
        ShadowActivity.IntentForResult open = shadowOf(previewScreen.get()).getNextStartedActivityForResult();
        assertNotNull("the editor opens", open);
        assertEquals(ScreenShotEditActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(shot.getPath(), open.intent.getStringExtra("path"));
        ActivityController<ScreenShotEditActivity> editor = Robolectric.buildActivity(ScreenShotEditActivity.class, open.intent).setup();
        // This lets the editor's posted setup run before its paint tool is looked up.
        SignedInApp.idle(2);

        View paint = editor.get().findViewById(R.id.tvProcessPoint);
        // isShown is true only when the view and every one of its ancestors are visible. It
        // therefore checks that the tool is on screen, not merely inflated.
        assertTrue(paint.isShown());
        paint.performClick();
        assertTrue("the paint tool is picked", paint.isSelected());

        // "完成" saves the edited picture and hands it back: the preview now shows (and edits) that file
        editor.get().findViewById(R.id.confirm).performClick();
        assertTrue(editor.get().isFinishing());
        Intent result = shadowOf(editor.get()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(editor.get()).getResultCode());
        // The returned path must name an existing file, so the edited picture was written before
        // the editor finished.
        assertTrue(new File(result.getStringExtra("path")).isFile());
        // This delivers the editor's result to the preview's onActivityResult, as the system would
        // after the editor finishes.
        shadowOf(previewScreen.get()).receiveResult(open.intent, Activity.RESULT_OK, result);
        previewScreen.get().findViewById(cn.syvefen.android.component.chat.R.id.tv_edit).performClick();
        // A second edit must start with the returned path, which shows the preview replaced its
        // picture with the edited one.
        assertEquals(result.getStringExtra("path"), shadowOf(previewScreen.get()).getNextStartedActivityForResult().intent.getStringExtra("path"));
        editor.pause().stop().destroy();
        previewScreen.pause().stop().destroy();
    }
}
