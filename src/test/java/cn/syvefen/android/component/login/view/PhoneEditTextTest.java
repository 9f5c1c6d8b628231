package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A02: a phone number typed on the login screen shows as 3-4-4, stops at 11 digits and is sent as digits only. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhoneEditTextTest {

    @Test
    @SuppressWarnings("deprecation")
    public void typedNumberIsGroupedCappedAndReadAsDigits() {
        PhoneEditText field = new PhoneEditText(RuntimeEnvironment.getApplication());
        for (char c : "138001380009".toCharArray()) {
            field.getText().append(String.valueOf(c));
        }
        assertEquals("138 0013 8000", field.getText().toString());
        assertEquals("13800138000", field.getPhone());
    }
}
