/*
 * Switches the server environment through the environment page's quick menu and checks three
 * effects. ApiEnv reports environment 3, the choice is written to MMKV under two keys, and after
 * 300 ms of fake time a KillSelfService start is recorded. These are process-wide settings, so the
 * test saves the environment it found in envBefore. The @After hook then restores that
 * environment, resets the API domain and removes both MMKV keys.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import app.context.AppConfig2;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.api.ApiConstants;
import cn.syvefen.android.lib.common.utils.env.ApiEnv;
import com.tencent.mmkv.MMKV;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A31: the debug page (/debug/envSwitch) switches the server environment from its quick menu, keeps it, and restarts the app. */
@RunWith(RobolectricTestRunner.class)
public class EnvActivityTest {

    /**
     * Stays -1 when the test stopped before reading the current environment, which tells the hook
     * there is nothing to restore.
     */
    private int envBefore = -1;

    @After
    public void backToEnvBefore() {
        AppConfig2.logEnabled = false;
        // Without a saved environment, the restore steps would set an invalid environment of -1,
        // so they are skipped.
        if (envBefore < 0) return;
        ApiEnv.setEnv(envBefore);
        ApiConstants.resetDomain(envBefore, true);
        MMKV.defaultMMKV().remove("BuildConfig_ENV_TYPE");
        MMKV.defaultMMKV().remove("BUILD_CONFIG_IM_ENV");
    }

    @Test
    public void quickMenuSwitchesToTestServers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInApp.start();
        new RouterTaskAction(app).invoke();
        AppConfig2.logEnabled = true;
        // Read before any switch happens, so the hook can put it back.
        envBefore = ApiEnv.getEnv();
        SoulRouter.instance().build("/debug/envSwitch").navigate();
        SignedInApp.idle(1);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(EnvActivity.class.getName(), open.getComponent().getClassName());
        EnvActivity page = Robolectric.buildActivity(EnvActivity.class, open).setup().get();
        // Empties the service queue so the restart check later sees only the service the switch
        // starts.
        while (shadowOf(app).getNextStartedService() != null) { }

        SignedInApp.shownText(page.getWindow().getDecorView(), "快速切换环境").performClick();
        SignedInApp.idle(1);
        Dialog menu = ShadowDialog.getLatestDialog();
        TextView test = SignedInApp.shownText(menu.getWindow().getDecorView(), "测试环境");
        assertNotNull("the menu offers the test servers", test);
        test.performClick();
        // Picking the test servers entry sets environment 3 at once, stores the MMKV int to match,
        // and stores the IM env string TEST.
        assertEquals(3, ApiEnv.getEnv());
        assertEquals(3, MMKV.defaultMMKV().getInt("BuildConfig_ENV_TYPE", -1));
        assertEquals("TEST", MMKV.defaultMMKV().getString("BUILD_CONFIG_IM_ENV", ""));

        // The restart is delayed, so the looper is advanced 300 ms of fake time before the test
        // looks for the started service.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent restart = shadowOf(app).getNextStartedService();
        assertNotNull("the app restarts", restart);
        assertEquals(KillSelfService.class.getName(), restart.getComponent().getClassName());
    }
}
