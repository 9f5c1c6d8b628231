/*
 * Drives the home frame to its me tab in two tests. openMePage resets the member state, attaches
 * and destroys the start screen, and builds the launcher activity. It then taps the me tab and
 * searches the fragment tree until a MeFragment with a shown view exists. The built controller is
 * kept in activeHome so each test can tear it down. The first test checks that the meeting banner
 * text from the scene config answer reaches MeViewModel. The second opens the avatar detail dialog
 * and checks its square, guard and edit entries and its close button, with the edit entry dimmed
 * while the avatar is in review.
 */
package cn.syvefen.android.component.home.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.http.LocalApi;
import app.profile.UserSession;
import cn.cynevel.android.component.SoulRouter;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.user.service.IUserService;
import com.quarolor.component.componentlib.service.user.cons.Gender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The me tab of the home frame: signed in, the user opens home and taps "me"; the me page (from the user service) shows, with the meeting banner of its scenes. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void meTabShowsTheMePage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The banner entry is keyed by positionDetailCode meet_banner, and its bizData text is
        // what the view model must expose.
        LocalApi.answer("/scene/module/config", "[{\"positionDetailCode\":\"meet_banner\",\"bizData\":{\"text\":\"2 met you\",\"count\":2}}]");
        // The current session user gets a signature, birthday and gender before the page is
        // opened.
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        assertNotNull("user service", SoulRouter.instance().service(IUserService.class));

        MeFragment page = openMePage(app);
        // The provider is keyed on the fragment, so it returns the view model instance already
        // held in that fragment's store rather than a new one.
        MeViewModel model = new androidx.lifecycle.ViewModelProvider(page).get(MeViewModel.class);
        assertEquals("2 met you", SignedInApp.await(() -> model.meetingBannerLiveData.getValue()).getBizData().getText());
        // Tears down the home built by openMePage, then idles so that its remaining main-thread
        // work runs before the next test.
        activeHome.pause().stop().destroy();
        SignedInApp.idle(5);
    }

    /** A29: tapping my avatar on the me page shows its detail: my avatar in its square, the guard entry, the edit entry with its word and the close button; while the avatar is in review the edit entry is dimmed. */
    @Test
    public void myAvatarDetailShowsItsEntries() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // avatarAuditing true is the review state under which the edit entry must read as dimmed
        // below.
        LocalApi.answer("/v2/user/info", "{\"userIdEcpt\":\"u7\",\"signature\":\"me\",\"avatarName\":\"avatar-7\","
                + "\"avatarAuditing\":true,\"avatarNamePrivate\":\"avatar-7-new\",\"avatarBgColorPrivate\":\"#FFFFFF\"}");
        LocalApi.answer("/user/homepage/metrics", "{}");
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;

        MeFragment page = openMePage(app);
        MeViewModel model = new androidx.lifecycle.ViewModelProvider(page).get(MeViewModel.class);
        // Waits for the user info to load before tapping the avatar.
        SignedInApp.await(() -> model.userInfoLiveData.getValue());
        page.getView().findViewById(R.id.me_logo).performClick();
        // The detail dialog is a child fragment of the me page, and it counts only once its view
        // is shown.
        HeadDetailDialog detail = SignedInApp.await(() -> {
            for (Fragment f : page.getChildFragmentManager().getFragments()) {
                if (f instanceof HeadDetailDialog && f.getView() != null && f.getView().isShown()) return (HeadDetailDialog) f;
            }
            return null;
        });
        View shown = detail.getView();
        SignedInApp.idle(2);
        View square = shown.findViewById(R.id.rl_imageview);
        View avatar = shown.findViewById(R.id.img_head);
        // The avatar must be shown with a non-zero width equal to its square's width.
        assertTrue("the avatar fills its square", avatar.isShown() && avatar.getWidth() > 0 && avatar.getWidth() == square.getWidth());
        assertTrue(SignedInApp.shows(shown, "设置头像守护"));
        TextView edit = SignedInApp.shownText(shown, "编辑");
        assertNotNull("the edit entry reads its word", edit);
        assertEquals(R.id.rl_nielian, edit.getId());
        // An alpha of 51 out of 255 is 20 percent opacity.
        assertEquals("dimmed while in review", 51, edit.getBackground().getAlpha());
        View close = shown.findViewById(R.id.iv_close);
        assertTrue(close.isShown() && close.getWidth() > 0);

        activeHome.pause().stop().destroy();
        SignedInApp.idle(5);
    }

    /**
     * Set by openMePage and torn down at the end of each test. It is static so the static helper
     * can hand it back alongside the fragment it returns.
     */
    private static ActivityController<? extends Activity> activeHome;

    /** Opens the home frame from the launcher (the start screen's window put back first) and taps its "me" tab: the shown me page. */
    private static MeFragment openMePage(Application app) throws Exception {
        // user 7 is no super member: an earlier test in this JVM may have left the process's member state set
        UserSession.setCachedTimestamp(0L);
        // Both resets run before the home is built, so the home's first read sees the cleared
        // state.
        UserSession.setSuperVip(false);
        Activity start = SignedInApp.startScreen.get();
        start.getWindowManager().addView(start.getWindow().getDecorView(), start.getWindow().getAttributes());
        SignedInApp.startScreen.destroy();
        // The launcher intent names the home class, so the class is loaded by name and built as an
        // Activity subclass without this test importing it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        activeHome = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity home = activeHome.get();
        // Ten idle rounds let the home finish its startup work before the me tab is tapped.
        SignedInApp.idle(10);
        home.findViewById(cn.syvefen.android.component.startup.R.id.main_tab_me).performClick();
        MeFragment page = null;
        // Up to 30 rounds; each idles once and searches again, stopping once a MeFragment with a
        // shown view is found.
        for (int i = 0; i < 30 && (page == null || page.getView() == null || !page.getView().isShown()); i++) {
            SignedInApp.idle(1);
            page = find(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        }
        assertNotNull("me page added", page);
        assertTrue("me page shown", page.getView() != null && page.getView().isShown());
        return page;
    }

    /**
     * Searches depth first through child fragment managers. A fragment is checked before its
     * children, and the first MeFragment in list order is returned, or null if there is none.
     */
    private static MeFragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MeFragment) return (MeFragment) f;
            MeFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
