package cn.syvefen.lib.sensetime.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.widget.TextView;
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
 * are fetched in the download dialog, which tells of a failed fetch, and the camera stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareCameraRouteTest {

    @Test
    public void missingLibrariesShowTheDownloadDialog() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();

        SoulRouter.instance().build("/square/camera").navigate();
        Dialog dialog = SignedInApp.await(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.pb_download) != null ? shown : null;
        });
        TextView title = dialog.findViewById(R.id.tv_title);
        SignedInApp.await(() -> title.getText().length() > 0 ? true : null);
        assertEquals("资源下载失败,请重试", title.getText().toString());
        assertNull("the camera stays closed", shadowOf(app).getNextStartedActivity());
    }
}
