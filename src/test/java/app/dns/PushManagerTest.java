package app.dns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Build;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

/** The push start listens for the GET_TOKEN broadcast by which the push SDK hands over the token and client id. */
@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    /** Below Android 13 the receiver takes the broadcast only from a sender with the app's own permission, which another app lacks. */
    @Test
    public void tokenReceiverTakesOnlyTheAppsOwnBroadcasts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            PushManager.getInstance().setAbGetter(key -> "");
            PushManager.getInstance().init3(app, (id, type) -> { }, true);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            PushManager.getInstance().clearListener();
        }

        String permission = null;
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("GET_TOKEN")) permission = receiver.broadcastPermission;
        }
        assertNotNull(permission);
        PackageManager packages = app.getPackageManager();
        assertEquals(PackageManager.PERMISSION_GRANTED, packages.checkPermission(permission, app.getPackageName()));
        assertEquals(PackageManager.PERMISSION_DENIED, packages.checkPermission(permission, "com.example.other"));
    }
}
