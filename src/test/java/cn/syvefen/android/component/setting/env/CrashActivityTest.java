/*
 * Checks how the crash screen renders a report passed in the soul_crash extra. With the phoneInfo
 * marker, the marker word is dropped from the shown text and a bold StyleSpan covers text
 * containing the exception class. Without the marker, the report is shown unchanged. Each test
 * builds the activity directly from an explicit intent.
 */
package cn.syvefen.android.component.setting.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import cn.syvefen.android.component.setting.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A31: the crash report screen shows the report without its "phoneInfo" marker and emphasises the exception line. */
@RunWith(RobolectricTestRunner.class)
public class CrashActivityTest {

    @Test
    public void reportIsShownWithExceptionLineEmphasised() {
        String report = "model X1\nphoneInfo\njava.lang.IllegalStateException: bad state\nat java.lang.Thread.run(Thread.java:1)";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class).putExtra("soul_crash", report);
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();

        TextView log = activity.findViewById(R.id.crash_log_tv);
        String shown = log.getText().toString();
        // Only the marker word is removed and its line breaks stay, so the expected text has two
        // newlines in a row after the model line.
        assertEquals(report.replace("phoneInfo", ""), shown);
        Spanned spans = (Spanned) log.getText();
        StyleSpan[] bold = spans.getSpans(0, shown.length(), StyleSpan.class);
        assertTrue("the exception line is emphasised", bold.length > 0);
        // Only the first StyleSpan is checked. The assertion message is the emphasised text
        // itself, so a failure prints what was made bold.
        int start = spans.getSpanStart(bold[0]);
        int end = spans.getSpanEnd(bold[0]);
        assertTrue(shown.substring(start, end), shown.substring(start, end).contains("IllegalStateException"));
    }

    @Test
    public void reportWithoutMarkerIsShownAsItIs() {
        String report = "java.lang.IllegalStateException: bad state\nat java.lang.Thread.run(Thread.java:1)";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class).putExtra("soul_crash", report);
        CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, intent).setup().get();

        // This report has no marker, so the shown text must equal it character for character.
        assertEquals(report, ((TextView) activity.findViewById(R.id.crash_log_tv)).getText().toString());
    }
}
