/*
 * Drives the app's first screens through StartCommand.launch: a first start, agreeing and the
 * login screen's number check, a signed-in start with a link to a home tab, and NetStateUtils
 * after Wi-Fi is lost while mobile data stays. Dialog views are searched for in every shown
 * window, since a dialog has its own window apart from the activity's. Background work is waited
 * on through StartCommand.idle and SignedInApp.await, and the login server's answers come from
 * LocalApi.
 */
package cn.dorvivan.android;

import android.app.Activity;
import android.net.Network;
import android.net.NetworkCapabilities;
import cn.syvefen.lib.utils.core.NetStateUtils;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import androidx.test.platform.app.InstrumentationRegistry;
import cn.cynevel.android.component.activity.SchemeFilterActivity;

import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;

import app.prefs.StartupPrefs;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.startup.main.HeavenFragment;
import cn.syvefen.android.component.login.phone.LoginFragment;
import cn.syvefen.android.component.startup.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the app boots from its manifest and a first start shows the privacy dialog, with the
 * consent flag not yet set; agreeing records the consent, runs the startup tasks and shows the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsPrivacyDialog() throws Exception {
        Activity activity = StartCommand.launch();
        // The application the manifest names is made, not a plain Application.
        assertTrue(activity.getApplication() instanceof TalvaFen);
        View agree = null;
        // The agree button is in the dialog's window, so each shown root is searched; the last one
        // that holds tv_agree is kept.
        for (View root : StartCommand.windows()) {
            if (root.findViewById(R.id.tv_agree) != null) agree = root.findViewById(R.id.tv_agree);
        }
        assertNotNull("privacy dialog shown", agree);
        assertTrue(agree.isShown());
        // Showing the dialog alone must not set consent.
        assertFalse(StartupPrefs.getStartupFlag("sp_key_agree_soul"));
    }

    @Test
    public void agreeingOpensLoginScreen() throws Exception {
        Activity activity = StartCommand.launch();
        View agree = null;
        for (View root : StartCommand.windows()) {
            if (root.findViewById(R.id.tv_agree) != null) agree = root.findViewById(R.id.tv_agree);
        }
        // After the click, StartCommand.idle runs the main looper for up to 5 s so startup work
        // posted back from other threads runs before the flag and screen are checked.
        agree.performClick();
        StartCommand.idle();
        assertTrue(StartupPrefs.getStartupFlag("sp_key_agree_soul"));
        Fragment shown = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.flContent);
        assertTrue("login screen in flContent: " + shown, shown instanceof LoginFragment);

        // a number of the country picked asks whether it is registered; an unanswered or refused ask reaches the
        // screen's callback with a text (a null one stopped it before it gave the button back)
        LocalApi.start(activity.getApplication());
        // Fed to onActivityResult the way a picked country would return, with area 81; the ask
        // checked later must carry area=81.
        shown.onActivityResult(20001, 200, new Intent().putExtra("area", "81"));
        ((TextView) shown.getView().findViewById(cn.syvefen.android.component.login.R.id.et_phone_number)).setText("09012345678");
        TextView getCode = shown.getView().findViewById(cn.syvefen.android.component.login.R.id.tv_phone_login);
        String getCodeText = activity.getString(cn.syvefen.android.component.login.R.string.c_lg_common_get_code);
        // Clicking empties the button's text while the ask runs; await then polls until the
        // get-code text is back, returning the view when it is and null meanwhile.
        getCode.performClick();
        assertEquals("", getCode.getText().toString());
        SignedInApp.await(() -> getCodeText.contentEquals(getCode.getText()) ? getCode : null);
        // The next ask to this path is refused with code 10002 and a message, and the button must
        // come back all the same.
        LocalApi.refuse("/v2/account/phoneRegistered", 10002, "number blocked");
        getCode.performClick();
        assertEquals("", getCode.getText().toString());
        // awaitAsked gives the asks made to the path; the first one carries the picked area.
        assertTrue(LocalApi.awaitAsked("/v2/account/phoneRegistered").get(0).contains("area=81"));
        SignedInApp.await(() -> getCodeText.contentEquals(getCode.getText()) ? getCode : null);
    }

    @Test
    public void signedInStartOpensHome() throws Exception {
        // Consent is set and a user is logged in with a token before launch, so the launcher goes
        // to home rather than the privacy dialog or login.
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

        // a link from outside reaches the app and opens the home tab it names
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://link.demoapp.example/common/homepage?home_idex=2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // The link's BROWSABLE category and scheme match the manifest's filter for
        // SchemeFilterActivity.
        assertEquals(SchemeFilterActivity.class.getName(), activity.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        while (shadowOf(activity.getApplication()).getNextStartedActivity() != null) ;
        Robolectric.buildActivity(SchemeFilterActivity.class, link).create();
        // await polls until the filter's started intent appears and returns it.
        Intent home = SignedInApp.await(() -> shadowOf(activity.getApplication()).getNextStartedActivity());
        // The intent goes to the running home activity as a new intent instead of starting a
        // second one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, home);
        StartCommand.idle();
        // home_idex=2 must leave the me tab selected.
        TextView meTab = shown.getView().findViewById(R.id.meTextView);
        assertTrue(meTab.isSelected());
        // the tab bar wears the skin of the day mode: the selected tab in its colour
        SignedInApp.await(() -> meTab.getCurrentTextColor() == ContextCompat.getColor(activity, R.color.color_s_01) ? meTab : null);
    }

    @Test
    public void losingWifiLeavesMobileDataOnline() throws Exception {
        // NetStateUtils is a shared singleton, registered on the application before observers are
        // added.
        NetStateUtils.INSTANCE.register(RuntimeEnvironment.getApplication());
        List<Integer> seen = new ArrayList<>();
        // Records each new network type; the last entry is the current state.
        Function2<Integer, Integer, Unit> watcher = (oldType, newType) -> {
            seen.add(newType);
            return Unit.INSTANCE;
        };
        NetStateUtils.INSTANCE.addObserver(watcher);
        try {
            // Ids 21 and 22 make two distinct networks, one cellular and one Wi-Fi, both with
            // internet.
            Network mobile = ShadowNetwork.newInstance(21);
            NetworkCapabilities mobileCaps = ShadowNetworkCapabilities.newInstance();
            shadowOf(mobileCaps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
            shadowOf(mobileCaps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            Network wifi = ShadowNetwork.newInstance(22);
            NetworkCapabilities wifiCaps = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifiCaps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifiCaps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

            // Mobile comes up first, then Wi-Fi, then Wi-Fi is lost; the type reported last must
            // be mobile, not offline.
            NetStateUtils.INSTANCE.onCapabilitiesChanged(mobile, mobileCaps);
            NetStateUtils.INSTANCE.onCapabilitiesChanged(wifi, wifiCaps);
            NetStateUtils.INSTANCE.onLost(wifi);

            // the phone still has mobile data, so the app is still online, on mobile data
            assertEquals(NetStateUtils.NetState.NETWORK_TYPE_MOBILE, (int) seen.get(seen.size() - 1));
        } finally {
            // Removed in finally so the watcher does not stay on the singleton when an assertion
            // fails.
            NetStateUtils.INSTANCE.removeObserver(watcher);
        }
    }
}
