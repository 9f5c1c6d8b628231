package cn.dorvivan.android;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.StartupPrefs;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.startup.main.HeavenFragment;
import cn.syvefen.android.component.login.phone.LoginFragment;
import cn.syvefen.android.component.startup.R;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the app boots from its manifest and a first start shows the privacy dialog, with the
 * consent flag not yet set; agreeing records the consent, runs the startup tasks and shows the login screen.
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

    @Test
    public void agreeingOpensLoginScreen() throws Exception {
        Activity activity = StartCommand.launch();
        View agree = null;
        for (View root : StartCommand.windows()) {
            if (root.findViewById(R.id.tv_agree) != null) agree = root.findViewById(R.id.tv_agree);
        }
        agree.performClick();
        StartCommand.idle();
        assertTrue(StartupPrefs.getStartupFlag("sp_key_agree_soul"));
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertTrue("login screen in flContent: " + shown, shown instanceof LoginFragment);
    }

    @Test
    public void signedInStartOpensHome() throws Exception {
        StartupPrefs.setStartupFlag("sp_key_agree_soul", true);
        Mine me = new Mine();
        me.userIdEcpt = "u7";
        me.signature = "hi";
        me.birthday = 1L;
        me.gender = com.quarolor.component.componentlib.service.user.cons.Gender.FEMALE;
        me.avatarName = "a";
        UserSession.loginUser(me, "token-u7");
        Activity activity = StartCommand.launch();
        StartCommand.idle();
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertTrue("home in flContent: " + shown, shown instanceof HeavenFragment);
    }
}
