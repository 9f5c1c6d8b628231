/*
 * Walks two registration screens in a row. SexChoiceActivity with female picked must start
 * BirthdayActivity with sex 0 and record 0 in RegisterInfoStore. That same intent then builds
 * BirthdayActivity, whose next button follows the date reported to onGetCurrent.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import app.profile.RegisterInfoStore;
import cn.syvefen.android.component.login.R;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A02: the new-user profile steps: the chosen gender goes on to the birthday step, which lets only adults go on. */
@RunWith(RobolectricTestRunner.class)
public class RegisterProfileStepsTest {

    @Test
    public void genderGoesToBirthdayWhichLetsOnlyAdultsOn() {
        SexChoiceActivity sexChoice = Robolectric.buildActivity(SexChoiceActivity.class).setup().get();
        sexChoice.findViewById(R.id.v_female).performClick();
        sexChoice.findViewById(R.id.tv_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(sexChoice).getNextStartedActivity();
        assertEquals(BirthdayActivity.class.getName(), next.getComponent().getClassName());
        // The default -1 separates a missing extra from female's 0.
        assertEquals(0, next.getIntExtra("sex", -1));
        assertEquals(Integer.valueOf(0), RegisterInfoStore.getRegisterInfo().sex);

        BirthdayActivity birthday = Robolectric.buildActivity(BirthdayActivity.class, next).setup().get();
        // Birth years are taken from the current year, so the ages stay 10 and 30 whenever the
        // test runs. The age limit lies somewhere between those two and is not pinned down
        // further.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        birthday.onGetCurrent(year - 10, 3, 7, 0, 0);
        assertFalse(birthday.findViewById(R.id.tv_next).isEnabled());
        birthday.onGetCurrent(year - 30, 3, 7, 0, 0);
        assertTrue(birthday.findViewById(R.id.tv_next).isEnabled());
    }
}
