/*
 * Adds an AB test override on the developer screen through its add dialog, with key 9101 and dev
 * value c. It then checks that ValueResolver resolves the key to c and that the screen's list
 * shows the key.
 */
package cn.syvefen.android.component.setting.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.lib.abtest.core.ValueResolver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A31: overriding an AB test on the developer screen (/setting/ABDevActivity): an added dev value is what the app then reads for that key, and the key is listed. */
@RunWith(RobolectricTestRunner.class)
public class ABDevActivityTest {

    @Test
    public void addedDevValueOverridesTheKey() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        ABDevActivity screen = Robolectric.buildActivity(ABDevActivity.class, new Intent(app, ABDevActivity.class)).setup().get();

        // The add button shows a dialog fragment tagged abtest; the idle round lets it be attached
        // and its view created before requireView is used.
        screen.findViewById(R.id.tv_add_ab_dev).performClick();
        SignedInApp.idle(1);
        DialogFragment add = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("abtest");
        ((EditText) add.requireView().findViewById(R.id.et_key_add)).setText("9101");
        ((EditText) add.requireView().findViewById(R.id.et_dev_add)).setText("c");
        // Confirming stores the override; the next idle round lets the screen's list refresh.
        add.requireView().findViewById(R.id.ab_ok).performClick();
        SignedInApp.idle(1);

        // The value resolved for key 9101 must be the dev value c.
        assertEquals("c", ValueResolver.INSTANCE.resolve("9101"));
        // The key must be listed in the screen's dev list.
        assertTrue(SignedInApp.shows(screen.findViewById(R.id.dev_rv), "9101"));
    }
}
