/*
 * Opens the skin picker the way a caller screen would, for a result, with the user's skins
 * answered by LocalApi, then taps one skin and reads the result set when the picker finishes. Rows
 * are found by polling: each round idles, lays the list out and scans the bound children for the
 * Moon title.
 */
package cn.syvefen.android.component.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.bubble.api.bean.SkinBean;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.SignedInApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** A26: changing the bubble skin: my skins come from the server, the picked one goes back to the bubble screen. */
@RunWith(RobolectricTestRunner.class)
public class BubbleSkinActivityTest {

    @Test
    public void pickedSkinIsReturned() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/bubbling/queryUserBubblingSkins",
                "[{\"skinId\":\"sk-sea\",\"skinName\":\"Sea\",\"skinCnt\":1},{\"skinId\":\"sk-moon\",\"skinName\":\"Moon\",\"skinCnt\":3}]");
        // A bare Activity launches the picker so the started-for-result intent can be read from
        // its shadow.
        Activity bubble = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleSkinActivity.start(bubble, "sk-sea", 12);
        ShadowActivity.IntentForResult open = shadowOf(bubble).getNextStartedActivityForResult();
        assertEquals(BubbleSkinActivity.class.getName(), open.intent.getComponent().getClassName());
        // Building from the captured intent hands the picker the extras that start put there.
        BubbleSkinActivity activity = Robolectric.buildActivity(BubbleSkinActivity.class, open.intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.skipRecyclerView);
        View moon = null;
        for (int i = 0; i < 100 && moon == null; i++) {
            SignedInApp.idle(1);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            // Layout binds the rows; the 3000 px height fits all three.
            list.layout(0, 0, 1080, 3000);
            for (int c = 0; c < list.getChildCount(); c++) {
                TextView title = list.getChildAt(c).findViewById(R.id.titleTv);
                // contentEquals compares the CharSequence from getText without making a String
                // first.
                if (title != null && "Moon".contentEquals(title.getText())) moon = list.getChildAt(c);
            }
        }
        assertNotNull("the server's skin is listed", moon);
        // the "no skin" cell comes first, then my two skins
        assertEquals(3, list.getAdapter().getItemCount());

        moon.performClick();
        // The tap finishes the picker at once, with no idling in between.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The picked skin comes back as a Serializable SkinBean under KEY_SKIN_SELECTED.
        SkinBean picked = (SkinBean) shadowOf(activity).getResultIntent().getSerializableExtra("KEY_SKIN_SELECTED");
        assertEquals("sk-moon", picked.getSkinId());
    }
}
