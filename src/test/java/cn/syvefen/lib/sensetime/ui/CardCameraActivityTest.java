/*
 * Opens the card camera through its route for a result from a host activity. It then reports a
 * finished shot by calling the shooting fragment's save callback with a file on disk. That
 * callback must start a crop of the same file at a 9:16 ratio. The test feeds back a crop result
 * with an output uri and checks that the camera finishes with RESULT_OK and hands that output uri
 * on.
 */
package cn.syvefen.lib.sensetime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.lib.sensetime.R;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A10: the card camera (route /camera/cardCameraActivity, as the album opens it): a taken photo is cropped 9:16, and the crop goes back to the album. */
@RunWith(RobolectricTestRunner.class)
public class CardCameraActivityTest {

    @Test
    public void takenPhotoIsCroppedAndHandedBack() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        FragmentActivity album = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // 2021 is the request code that the camera's result answers, and the int extras are passed
        // as the album passes them.
        SoulRouter.instance().build("/camera/cardCameraActivity").withInt("type", 1).withInt("fromFunction", 12).navigateForResult(2021, album);
        ShadowActivity.IntentForResult open = shadowOf(album).getNextStartedActivityForResult();
        assertNotNull("the card camera opens", open);
        assertEquals(CardCameraActivity.class.getName(), open.intent.getComponent().getClassName());
        ActivityController<CardCameraActivity> camera = Robolectric.buildActivity(CardCameraActivity.class, open.intent).setup();
        // The shooting fragment sits in fragment_container, and its save callback is driven
        // directly below.
        CardCameraFragment shooter = (CardCameraFragment) camera.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        File photo = new File(app.getCacheDir(), "card-6610.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});

        shooter.tokenAndSavedSuccess(photo.getPath(), false, null, null, null);
        ShadowActivity.IntentForResult crop = shadowOf(camera.get()).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The ratio is compared as x divided by y, so any pair in 9:16 proportion passes, and
        // 0.001 allows for float rounding. The defaults 0 and 1 make a missing extra fail: no x
        // gives 0, and no y gives x itself.
        assertEquals(9f / 16f, crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0) / crop.intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1), 0.001f);
        Intent cropped = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(new File(app.getCacheDir(), "card-6610-cropped.jpg")));
        // Delivers the crop result to the camera as if the crop screen it started had returned it.
        shadowOf(camera.get()).receiveResult(crop.intent, Activity.RESULT_OK, cropped);

        assertTrue(camera.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
        assertEquals("card-6610-cropped.jpg", UCrop.getOutput(shadowOf(camera.get()).getResultIntent()).getLastPathSegment());
        // not paused here: the camera's onPause stops sticker music through SquareSearchService, which has no
        // implementation in the tree (SoulRouter.service gives null and onPause throws)
    }
}
