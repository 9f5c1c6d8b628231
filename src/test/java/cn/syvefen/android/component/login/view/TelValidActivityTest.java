/*
 * Opens TelValidActivity with the Phone and Area extras that its start method takes, and checks
 * that the area shows as +86. It then taps verify with no code typed. The refusal must arrive as
 * an AlertDialog whose message is the c_lg_please_input_vercode string.
 */
package cn.syvefen.android.component.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.context.AppHolder;
import cn.syvefen.android.component.login.R;

/** The phone check screen (TelValidActivity.start: Phone, Area) refuses to verify an empty code. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TelValidActivityTest {

    @Test
    public void anEmptyCodeIsRefusedWithAPrompt() {
        // @Config swaps in a plain Application, so none of the app's own start-up runs, and the
        // holder is filled by hand before the activity is built.
        AppHolder.setApplication(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelValidActivity.class);
        intent.putExtra("Phone", "13812345678");
        intent.putExtra("Area", "86");
        TelValidActivity activity = Robolectric.buildActivity(TelValidActivity.class, intent).setup().get();
        assertEquals("+86", ((TextView) activity.findViewById(R.id.tvCountryCode)).getText().toString());

        activity.findViewById(R.id.ivValid).performClick();
        // Runs what the click posted to the main looper, so the dialog is showing before it is
        // looked up.
        ShadowLooper.idleMainLooper();

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a prompt is shown instead of a request", prompt);
        assertTrue(prompt.isShowing());
        assertEquals(activity.getString(R.string.c_lg_please_input_vercode),
                ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
    }
}
