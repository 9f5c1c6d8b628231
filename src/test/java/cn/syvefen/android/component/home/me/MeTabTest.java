package cn.syvefen.android.component.home.me;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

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
        LocalApi.answer("/scene/module/config", "[{\"positionDetailCode\":\"meet_banner\",\"bizData\":{\"text\":\"2 met you\",\"count\":2}}]");
        Mine me = UserSession.getCurrentUser();
        me.signature = "me";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        assertNotNull("user service", SoulRouter.instance().service(IUserService.class));

        Activity start = SignedInApp.startScreen.get();
        start.getWindowManager().addView(start.getWindow().getDecorView(), start.getWindow().getAttributes());
        SignedInApp.startScreen.destroy();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> homeScreen =
                Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity home = homeScreen.get();
        SignedInApp.idle(10);
        home.findViewById(cn.syvefen.android.component.startup.R.id.main_tab_me).performClick();
        MeFragment page = null;
        for (int i = 0; i < 30 && (page == null || page.getView() == null || !page.getView().isShown()); i++) {
            SignedInApp.idle(1);
            page = find(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        }
        assertNotNull("me page added", page);
        assertTrue("me page shown", page.getView() != null && page.getView().isShown());
        MeViewModel model = new androidx.lifecycle.ViewModelProvider(page).get(MeViewModel.class);
        assertEquals("2 met you", SignedInApp.await(() -> model.meetingBannerLiveData.getValue()).getBizData().getText());
        homeScreen.pause().stop().destroy();
        SignedInApp.idle(5);
    }

    private static MeFragment find(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof MeFragment) return (MeFragment) f;
            MeFragment inner = find(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
