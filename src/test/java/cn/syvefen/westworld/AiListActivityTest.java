/*
 * Serves one digital human from a local server, opens the AI list activity and waits until a row
 * with that name is laid out. It then checks the row's description and that the list request asked
 * for the default tab. The local await helper forces layout on every poll, because rows exist only
 * after the response is handled and the RecyclerView is measured.
 */
package cn.syvefen.westworld;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** West World: the AI list opens on its "all" tab and shows the digital humans the server lists. */
@RunWith(RobolectricTestRunner.class)
public class AiListActivityTest {

    @Test
    public void allTabListsTheDigitalHumans() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/westWorld/list", "{\"pageCursor\":\"-1\",\"digitalHumanInfoList\":"
                + "[{\"digitalUserIdEcpt\":\"d1\",\"userName\":\"Ada\",\"note\":\"Tells stories\",\"gender\":1}]}");
        AiListActivity activity = Robolectric.buildActivity(AiListActivity.class).setup().get();
        View row = await(() -> {
            RecyclerView list = activity.findViewById(R.id.rvAiList);
            if (list == null) return null;
            // An exact measure and layout at 1080 by 2000 makes the RecyclerView create its rows
            // without a window.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tvName);
                // Rows are matched by their name text, not by position, so the row is found
                // wherever it sits in the list.
                if (name != null && "Ada".contentEquals(name.getText())) return list.getChildAt(i);
            }
            return null;
        });
        TextView desc = row.findViewById(R.id.tvDesc);
        assertTrue("Tells stories".contentEquals(desc.getText()));
        // The recorded requests for this path are checked: the first must carry tabType=DEFAULT.
        List<String> asked = LocalApi.awaitAsked("/westWorld/list");
        assertTrue(asked.toString(), asked.get(0).contains("tabType=DEFAULT"));
    }

    /**
     * Each round drains the main looper, checks the supplier and sleeps 20 ms. After 250 rounds,
     * about 5 seconds of sleep, it throws AssertionError. The sleep gives other threads time to
     * progress between rounds.
     */
    private static <T> T await(java.util.function.Supplier<T> shown) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = shown.get();
            if (value != null) return value;
            Thread.sleep(20);
        }
        throw new AssertionError("not shown in time");
    }
}
