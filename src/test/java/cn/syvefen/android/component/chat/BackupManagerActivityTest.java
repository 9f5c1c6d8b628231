/*
 * Checks closing a chat backup end to end, with a signed-in user and canned answers for the backup
 * list, the password check and the backup setting. The row helper forces a fixed measure and
 * layout on the list before each search, because the recycler creates its children only during
 * layout. After the close button is tapped, the confirm dialog and then the password dialog are
 * each taken as the latest shown dialog, so every read must follow the click that opens that
 * dialog. The final loop waits both for the setting request and for the row to drop out.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A16: chat backups: the backed-up users are listed; closing one asks for the password, then the server drops it and the list follows. */
@RunWith(RobolectricTestRunner.class)
public class BackupManagerActivityTest {

    @Test
    public void backupIsClosedAfterPassword() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chat/history/userList", "[{\"targetUserIdEcpt\":\"u-ann\",\"signature\":\"Ann\"},"
                + "{\"targetUserIdEcpt\":\"u-bo\",\"signature\":\"Bo\"}]");
        LocalApi.answer("/validate/password", "true");
        LocalApi.answer("/chat/history/setting", "true");
        BackupManagerActivity activity = Robolectric.buildActivity(BackupManagerActivity.class).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_menu);
        View bo = row(list, "Bo");
        // Up to 100 rounds of one idle step each; if the row never shows, bo stays null and the
        // click below throws.
        for (int i = 0; i < 100 && bo == null; i++) {
            SignedInApp.idle(1);
            bo = row(list, "Bo");
        }
        assertTrue("Ann is listed", row(list, "Ann") != null);
        bo.findViewById(R.id.fl_close_backup).performClick();
        // getLatestDialog gives the most recently shown dialog, so it has to be read right after
        // the click that opens it; read later, it would be the password dialog.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) confirm.findViewById(R.id.tv_title)).getText().toString().contains("Bo"));
        confirm.findViewById(R.id.fl_confirm).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_pass)).setText("1234");
        // The password dialog's submit view has the same id as the row's close button, so it is
        // looked up in the dialog, not in the list.
        password.findViewById(R.id.fl_close_backup).performClick();

        List<String> cancelled = LocalApi.asked("/chat/history/setting");
        // Stops once a setting request has been recorded and the row is gone, or after 100 idle
        // rounds; the asserts below then show which part failed.
        for (int i = 0; i < 100 && (cancelled.isEmpty() || row(list, "Bo") != null); i++) {
            SignedInApp.idle(1);
            cancelled = LocalApi.asked("/chat/history/setting");
        }
        // Exactly one password validation must have been sent before the backup was cancelled.
        assertEquals(1, LocalApi.awaitAsked("/validate/password").size());
        assertTrue(cancelled.toString(), cancelled.get(0).contains("cancelTargetUserIdEcpt=u-bo"));
        assertFalse("Bo is gone from the list", row(list, "Bo") != null);
        assertTrue("Ann stays", row(list, "Ann") != null);
    }

    /**
     * Measures the list at exactly 1080 by 2000 px and lays it out at that size so the
     * RecyclerView binds children for the rows that fit; a row outside that area is not found.
     * contentEquals lets a styled CharSequence match, and null means no bound row shows the name.
     */
    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        for (int c = 0; c < list.getChildCount(); c++) {
            TextView title = list.getChildAt(c).findViewById(R.id.tv_name);
            if (title != null && name.contentEquals(title.getText())) return list.getChildAt(c);
        }
        return null;
    }
}
