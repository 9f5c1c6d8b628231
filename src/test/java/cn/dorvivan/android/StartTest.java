package cn.dorvivan.android;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.StartupPrefs;
import cn.syvefen.android.component.startup.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the app boots from its manifest and a first start shows the privacy dialog, with the
 * consent flag not yet set. (Agreeing runs the startup tasks; the LevitateWindow task needs a
 * ChatService, which has no implementation in the build yet, so that step is not tested here.)
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsPrivacyDialog() throws Exception {
        Activity activity = StartCommand.launch();
        assertTrue(activity.getApplication() instanceof TalvaFen);
        View agree = null;
        for (View root : StartCommand.windows()) {
            if (root.findViewById(R.id.tv_agree) != null) agree = root.findViewById(R.id.tv_agree);
        }
        assertNotNull("privacy dialog shown", agree);
        assertTrue(agree.isShown());
        assertFalse(StartupPrefs.getStartupFlag("sp_key_agree_soul"));
    }
}
