/*
 * Builds WelcomeLoginActivity on the plain platform Application and checks that its container
 * hosts a LoginFragment with the phone field, login button and back button. It then types 10
 * digits and 11 digits to check that the login button is enabled only for the full number. It also
 * checks that the clear icon shows once text is present.
 */
package cn.syvefen.android.component.login.phone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import app.context.AppHolder;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.view.PhoneEditText;

/** The login screen (/ixderia/login hosting /ixderia/welcomeLoginFragment) shows, and the phone-number rule holds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoginFragmentTest {

    @Test
    public void loginScreenShowsAndTheButtonWaitsForAFullPhoneNumber() {
        // AppHolder is given the test application before the activity is built, because no app
        // class sets it here.
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        WelcomeLoginActivity activity = Robolectric.buildActivity(WelcomeLoginActivity.class).setup().get();
        // Idling the main looper commits the fragment transaction, so findFragmentById finds it.
        ShadowLooper.idleMainLooper();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The message shows what the container actually held if it is not a LoginFragment.
        assertTrue(String.valueOf(fragment), fragment instanceof LoginFragment);
        View root = fragment.getView();
        PhoneEditText phone = root.findViewById(R.id.et_phone_number);
        TextView login = root.findViewById(R.id.tv_phone_login);
        assertNotNull(phone);
        assertNotNull(login);
        assertNotNull(root.findViewById(R.id.iv_back));

        phone.setText("1381234567");
        // setText updates the button's state at once, without idling.
        assertFalse("10 digits are not a phone number", login.isEnabled());
        phone.setText("13812345678");
        // "13812345678" has the 11 digits the rule requires.
        assertTrue("11 digits enable the login button", login.isEnabled());
        assertTrue(root.findViewById(R.id.iv_phone_clean).getVisibility() == View.VISIBLE);
    }
}
