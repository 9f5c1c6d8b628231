package cn.dorvivan.android;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.prefs.StartupPrefs;

import cn.syvefen.android.component.startup.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the app boots from its manifest, a first start shows the privacy dialog, agreeing opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsPrivacyDialogAndAgreeingOpensLogin() throws Exception {
        Activity activity = StartCommand.launch();
        assertTrue(activity.getApplication() instanceof TalvaFen);
        View agree = null;
        for (View root : StartCommand.windows()) {
            if (root.findViewById(R.id.tv_agree) != null) agree = root.findViewById(R.id.tv_agree);
        }
        assertNotNull("privacy dialog shown", agree);
        assertFalse(StartupPrefs.getStartupFlag("sp_key_agree_soul"));

        agree.performClick();
        StartCommand.idle();

        assertTrue(StartupPrefs.getStartupFlag("sp_key_agree_soul"));
        Fragment content = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertTrue(String.valueOf(content), content != null && content.getClass().getName().equals("cn.syvefen.android.component.login.phone.LoginFragment"));
        for (View root : StartCommand.windows()) assertEquals(null, root.findViewById(R.id.tv_agree));
    }
}
