/*
 * Checks the avatar cache rules. isBundleReady holds only when the file named by the URL's last
 * path segment sits in the given folder and its md5 matches the expected hash. The action
 * downloader counts an action as present from its bundle file alone. Both the cache manager and
 * the downloader are used through their INSTANCE objects, after the application is registered in
 * AppHolder.
 */
package cn.quarolor.android.nawa.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.context.AppHolder;
import cn.quarolor.android.nawa.model.AvatarActionMo;
import cn.quarolor.android.nawa.service.AvatarActionDownloader;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A14: a downloaded avatar bundle is used only when it is on disk and its md5 matches; else it is fetched again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NawaCacheManagerTest {

    @Test
    public void bundleIsReadyOnlyWhenPresentWithMatchingMd5() throws Exception {
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        // A fresh, empty temp folder, so the check starts with nothing cached.
        String dir = Files.createTempDirectory("nawa").toString() + "/";
        String url = "https://cdn.example/avatar/body_v2.zip";
        // No file exists yet, so even the expected hash reports not ready.
        assertFalse(NawaCacheManager.INSTANCE.isBundleReady(dir, url, "a80e35a19e2b8369eeee4c25caa9190c"));
        // Written under the URL's last path segment, the name the check looks up in the folder.
        Files.write(new File(dir, "body_v2.zip").toPath(), "avatar-bundle".getBytes());
        assertTrue(NawaCacheManager.INSTANCE.isBundleReady(dir, url, "a80e35a19e2b8369eeee4c25caa9190c"));
        // The same file checked against a different expected hash must report not ready.
        assertFalse(NawaCacheManager.INSTANCE.isBundleReady(dir, url, "00000000000000000000000000000000"));
    }

    /** An avatar action whose bundle is already downloaded counts as present; its preview picture plays no part. */
    @Test
    public void downloadedActionIsPresentByItsBundle() throws Exception {
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        String actionUrl = "https://cdn.example/avatar/action/wave_v3.zip";
        // The bundle path comes from the manager itself, so the test writes to the place
        // checkExist looks.
        File bundle = new File(NawaCacheManager.INSTANCE.getLocalPath(NawaCacheManager.INSTANCE.getActionDir(), actionUrl));
        bundle.getParentFile().mkdirs();
        Files.write(bundle.toPath(), "action-bundle".getBytes());
        // The preview picture is never written, so only the bundle can make the check pass.
        AvatarActionMo action = new AvatarActionMo(actionUrl, "https://cdn.example/avatar/action/wave_v3.png", "");
        assertTrue(AvatarActionDownloader.INSTANCE.checkExist(action));
        // The action's own flag also reads true after the check.
        assertTrue(action.isExist());
    }
}
