/*
 * Follows a GIF selfie from the expression camera's static starter to the preview screen under
 * Robolectric. The starter's intent is replayed into a TakeExpressionActivity and its fragment is
 * fetched from the content container. Permissions are granted so startCamera can lay out its
 * controls, and stopRecord is then called with a GIF file path, as when a recording ends. The
 * preview intent is checked for that path, the gif type and the camera flag.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.FragmentActivity;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.pre_image.PreviewActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A12: from my expressions the selfie camera opens; a recorded GIF expression goes on to its preview as a GIF. */
@RunWith(RobolectricTestRunner.class)
public class TakeExpressionActivityTest {

    @Test
    public void recordedGifGoesToItsPreview() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // Available memory is set to 2 GiB before the starter runs, the same figure
        // LaunchActivityTest uses in its case where a camera opens.
        memory.availMem = 2L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        ActivityController<FragmentActivity> expressions = Robolectric.buildActivity(FragmentActivity.class).setup();

        TakeExpressionActivity.startTakeExpressionWithAlbum(expressions.get(), "EMOJI_MANAGER", true);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the selfie camera opens", open);
        assertEquals(TakeExpressionActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<TakeExpressionActivity> camera = Robolectric.buildActivity(TakeExpressionActivity.class, open).setup();
        // The lookup and cast expect a TakeExpressionFragment in fl_content once setup returns. If
        // it is null, startCamera below throws.
        TakeExpressionFragment shooter = (TakeExpressionFragment) camera.get().getSupportFragmentManager().findFragmentById(R.id.fl_content);
        // the camera's controls, as its start (permissions granted, the screen on top) lays them out
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        shooter.startCamera();
        SignedInApp.idle(1);
        File gif = new File(app.getCacheDir(), "selfie-6120.gif");
        // The few bytes written here only make the file exist, because stopRecord is handed its
        // path alone.
        Files.write(gif.toPath(), new byte[] {71, 73, 70});

        // Only the path and the false flag are given to stopRecord. The path is what the preview
        // intent must carry.
        shooter.stopRecord(gif.getPath(), false, null, null, null);
        SignedInApp.idle(1);
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertNotNull("the recording is previewed", preview);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(gif.getPath(), preview.getStringExtra("path"));
        // The type extra must be gif, so the recording is sent to the preview as a GIF, not as a
        // photo or video.
        assertEquals("gif", preview.getStringExtra("type"));
        assertTrue(preview.getBooleanExtra("SoulCamera", false));
        // the camera is not paused here: its onPause stops sticker music through SquareSearchService, which has no
        // implementation in the tree
        expressions.pause().stop().destroy();
    }
}
