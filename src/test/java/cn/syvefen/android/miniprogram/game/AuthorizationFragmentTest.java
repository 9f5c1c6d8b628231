/*
 * Shows an AuthorizationFragment of the basic type over a plain FragmentActivity. It checks the
 * sheet's permission text and the app name, and that the agree flag starts false. It then clicks
 * agree and checks that the flag turned true and that the dismiss listener ran. The listener is
 * registered before show, so a dismissal triggered by the agree click is heard.
 */
package cn.syvefen.android.miniprogram.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.startup.StartUpTask14Action;
import cn.syvefen.android.miniprogram.R;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A36: a mini program asks for the user's basic information; the sheet names what it gets, and "允许" grants it. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationFragmentTest {

    @Test
    public void basicAuthorisationIsGrantedByAgree() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        // The startup task runs before the sheet is shown; the activity host is built after it.
        new StartUpTask14Action(app).invoke();
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            AuthorizationFragment sheet = new AuthorizationFragment();
            Bundle args = new Bundle();
            args.putString("type", AuthorizationFragment.TYPE_BASIC);
            args.putString("appName", "Tiny Game");
            // An empty icon string is passed; only the name and the permission text are checked.
            args.putString("icon", "");
            sheet.setArguments(args);
            boolean[] dismissed = {false};
            // The listener is a Kotlin function type, so the lambda must return Unit.INSTANCE. A
            // one-element array lets the lambda flip a flag that the test reads afterwards.
            sheet.onFragmentDismissListener(() -> {
                dismissed[0] = true;
                return Unit.INSTANCE;
            });
            sheet.show(host.get().getSupportFragmentManager(), "auth");
            // show commits the fragment transaction asynchronously, so one idle pass runs before
            // requireView is called.
            SignedInApp.idle(1);

            View root = sheet.requireView();
            assertTrue(SignedInApp.shows(root, "获取你的昵称、头像、地区及性别"));
            assertTrue(SignedInApp.shows(root, "Tiny Game"));
            // Checked before the click, so the later true can only have come from pressing agree.
            assertFalse(sheet.getAgreeAuth());

            root.findViewById(R.id.btn_auth_agree).performClick();
            SignedInApp.idle(1);
            assertTrue("agreed", sheet.getAgreeAuth());
            assertTrue("the caller hears the sheet close", dismissed[0]);
        } finally {
            host.pause().stop().destroy();
        }
    }
}
