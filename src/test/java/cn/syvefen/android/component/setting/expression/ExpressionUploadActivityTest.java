/*
 * Drives the expression upload screen under Robolectric with a local fake server answering the
 * upload token, file upload and add-expression calls. A 120 by 90 PNG is written to the cache
 * directory, and its path is handed to the screen the way the album pick does. The test waits for
 * the 1/1 counter and confirms. It then checks that exactly one file upload happened, and that the
 * add request carried the token's fileUrl and the bitmap's size, before the screen finishes.
 */
package cn.syvefen.android.component.setting.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.TextView;
import app.http.LocalApi;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A12: a photo picked in my expressions is uploaded as an expression: the file goes up under the upload token, and its url is added as mine. */
@RunWith(RobolectricTestRunner.class)
public class ExpressionUploadActivityTest {

    @Test
    public void pickedPhotoIsAddedAsMyExpression() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        LocalApi.start(app);
        // The fileUrl in this token answer is the value the add request is later expected to carry
        // as packUrl.
        LocalApi.answer("/upload/token", "{\"aliOss\":true,\"data\":{\"key\":\"exp-key\",\"fileUrl\":\"http://127.0.0.1/exp.png\"}}");
        LocalApi.answer("/upload/file", "true");
        LocalApi.answer("/user/custom/expression/new", "{\"id\":1677,\"packUrl\":\"http://127.0.0.1/exp.png\"}");
        File photo = new File(app.getCacheDir(), "expression.png");
        // The assertions below expect exactly these numbers as imageW=120 and imageH=90 in the add
        // request.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(40, 160, 200));
        // Try-with-resources closes the stream, so the PNG is fully written before the screen
        // reads the file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // as my expressions page hands on the photos picked in the album
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Robolectric records the start instead of creating the screen, so the next lines take the
        // recorded intent and build the screen from it.
        ExpressionUploadActivity.launch(mine, paths, false);
        Intent open = shadowOf(mine).getNextStartedActivity();
        ActivityController<ExpressionUploadActivity> controller = Robolectric.buildActivity(ExpressionUploadActivity.class, open).setup();
        try {
            ExpressionUploadActivity activity = controller.get();
            // One photo was handed over, so the counter reads 1/1 once the screen has taken the
            // picked path; confirming earlier could find nothing to upload.
            SignedInApp.await(() -> SignedInApp.shownText(activity.getWindow().getDecorView(), "1/1"));
            ((TextView) activity.findViewById(R.id.tv_confirm)).performClick();

            // An empty list becomes null, the same not-done value the other await calls here
            // return, so the wait ends only once an add request has been recorded.
            List<String> added = SignedInApp.await(() -> {
                List<String> asked = LocalApi.asked("/user/custom/expression/new");
                return asked.isEmpty() ? null : asked;
            });
            assertEquals(1, LocalApi.awaitAsked("/upload/file").size());
            // The request text is the assertion message, so a failure prints what was actually
            // sent.
            assertTrue(added.get(0), added.get(0).contains("packUrl=http://127.0.0.1/exp.png"));
            assertTrue(added.get(0), added.get(0).contains("imageW=120") && added.get(0).contains("imageH=90"));
            SignedInApp.await(() -> activity.isFinishing() ? true : null);
        } finally {
            // Tearing down in finally ends the activity's lifecycle even when an assertion fails.
            controller.pause().stop().destroy();
        }
    }
}
