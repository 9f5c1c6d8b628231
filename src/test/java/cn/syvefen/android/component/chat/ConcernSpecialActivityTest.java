/*
 * Tests the special-concern settings page, which reads the static ConcernAlertUtils.concernList.
 * Each test clears that list, adds one entry for the user id, and clears it again afterwards so
 * later tests in the same JVM start from an empty list. The first test opens the page with that id
 * as TO_USER, checks the concern switch and the alert block, then polls until the end-date label
 * built from the rights answer appears. The second opens it with no user extra and expects the
 * activity to finish itself.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.http.LocalApi;
import cn.syvefen.android.client.component.middle.platform.bean.SpecialConcern;
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A16: the special-concern settings of a user I keep in my concern list show its switches and the rights' end date. */
@RunWith(RobolectricTestRunner.class)
public class ConcernSpecialActivityTest {

    @Test
    public void concernedUserShowsRightsEndTime() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The label asserted below is a fixed prefix followed by this endTime value exactly as
        // given.
        LocalApi.answer("/special/concern/rights", "{\"endTime\":\"2027-01-31\"}");
        SpecialConcern concern = new SpecialConcern();
        concern.setConcernedUserIdEcpt("u4");
        ConcernAlertUtils.concernList.clear();
        // The entry's id must match the TO_USER extra for the page to count the user as concerned.
        ConcernAlertUtils.concernList.add(concern);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcernSpecialActivity.class).putExtra("TO_USER", "u4");
        ConcernSpecialActivity activity = Robolectric.buildActivity(ConcernSpecialActivity.class, intent).setup().get();

        // Selected and visible because the concern list holds an entry with the same id passed as
        // TO_USER.
        assertTrue(activity.findViewById(R.id.img_concern).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_special_alert).getVisibility());
        TextView endTime = activity.findViewById(R.id.end_time);
        // The label is set only after the rights response is handled, so this polls up to 250
        // times, idling the main looper and sleeping 20 ms each time; the assert below shows the
        // text if it never matches.
        for (int i = 0; i < 250 && !"有效期至2027-01-31".contentEquals(endTime.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("有效期至2027-01-31", endTime.getText().toString());
        // The rights request must carry the concerned user's id.
        assertTrue(LocalApi.awaitAsked("/special/concern/rights").get(0).contains("u4"));
        // Resets the shared static list for later tests.
        ConcernAlertUtils.concernList.clear();
    }

    @Test
    public void pageOpenedWithoutUserCloses() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        SpecialConcern concern = new SpecialConcern();
        concern.setConcernedUserIdEcpt("u4");
        ConcernAlertUtils.concernList.clear();
        ConcernAlertUtils.concernList.add(concern);
        // Cleanup sits in finally, so the static list is emptied even if the finish assertion
        // fails.
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConcernSpecialActivity.class);
            ConcernSpecialActivity activity = Robolectric.buildActivity(ConcernSpecialActivity.class, intent).setup().get();
            // Without TO_USER the page is expected to be finishing by the end of setup.
            assertTrue(activity.isFinishing());
        } finally {
            ConcernAlertUtils.concernList.clear();
        }
    }
}
