/*
 * Builds the background preview directly from an explicit intent carrying a photo path and a User.
 * It checks that the user's signature shows, then taps crop and answers the crop request with an
 * output file. After confirm, it checks that the activity finishes with RESULT_OK and returns a
 * one-item list holding the cropped path in place of the original.
 */
package cn.syvefen.android.square.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.square.R;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A09: a photo picked as my profile background is previewed under my name; cropped, the crop is what goes back as the background. */
@RunWith(RobolectricTestRunner.class)
public class PreviewUserBgActivityTest {

    @Test
    public void croppedPhotoGoesBackAsBackground() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The photo file gets three bytes so that it exists at its path; the checks look only at
        // paths and never read its content.
        File photo = new File(app.getCacheDir(), "bg-5901.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        User me = new User();
        me.signature = "Me 5901";
        // the extras the background picker (/userBg/picker) gives its preview
        Intent open = new Intent(app, PreviewUserBgActivity.class).putExtra("KEY_PHOTO", photo.getPath()).putExtra("KEY_USER", me);
        // No router here: the activity is built straight from the intent, and two idle steps let
        // it show the user.
        ActivityController<PreviewUserBgActivity> preview = Robolectric.buildActivity(PreviewUserBgActivity.class, open).setup();
        SignedInApp.idle(2);
        assertTrue(SignedInApp.shows(preview.get().getWindow().getDecorView(), "Me 5901"));

        // The crop tap starts UCrop for a result, with the original photo's file Uri as its input.
        preview.get().findViewById(R.id.tvCrop).performClick();
        ShadowActivity.IntentForResult crop = shadowOf(preview.get()).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        // The crop result is delivered by hand with an output Uri for the cropped file; the file
        // itself is never written.
        File cropped = new File(app.getCacheDir(), "bg-5901-cropped.jpg");
        shadowOf(preview.get()).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        SignedInApp.idle(1);
        preview.get().findViewById(R.id.tvConfirm).performClick();

        // The result intent's KEY_PHOTO list must hold exactly the cropped path, not the original
        // photo's path.
        assertTrue(preview.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview.get()).getResultCode());
        List<String> back = (ArrayList<String>) shadowOf(preview.get()).getResultIntent().getSerializableExtra("KEY_PHOTO");
        assertEquals(List.of(cropped.getPath()), back);
        // The teardown is not in a finally block, so it runs only when every assertion above
        // passes.
        preview.pause().stop().destroy();
    }
}
