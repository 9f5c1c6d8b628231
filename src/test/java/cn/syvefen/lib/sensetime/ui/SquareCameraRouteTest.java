package cn.syvefen.lib.sensetime.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import com.syvefen.android.client.component.middle.platform.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A10: /square/camera first checks the camera's libraries (listed in stableso7/8.json); libraries this device lacks
 * are fetched in the download dialog, and the camera stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareCameraRouteTest {

    @Test
    public void missingLibrariesShowTheDownloadDialog() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.recordsActivities(app); // the dialog shows on the top activity: the start screen
        SignedInApp.start();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/square/camera").navigate();
        SignedInApp.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.pb_download) != null ? shown : null;
        });
        assertNull("the camera stays closed", shadowOf(app).getNextStartedActivity());
    }
}
