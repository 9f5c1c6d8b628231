/*
 * Checks the daily recommended people list filled from the match user endpoint. The tests cover
 * three cases: one named person, two people where the first carries a status capsule text, and a
 * person with no signature whose name shows empty. Each test answers the endpoint, builds the
 * screen directly, and waits for rows with a local polling helper before reading their views.
 */
package cn.syvefen.android.component.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A15: the daily recommended people are fetched and listed by name (their home page is not in the build yet). */
@RunWith(RobolectricTestRunner.class)
public class PushPeoPleListActivityTest {

    @Test
    public void recommendedPeopleAreListed() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The signature field is what the row shows as the person's name.
        LocalApi.answer("/increase/push/matchUserList", "[{\"userIdEcpt\":\"u5\",\"signature\":\"Mia\"}]");
        PushPeoPleListActivity activity = Robolectric.buildActivity(PushPeoPleListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pushRecyclerView);
        // Waits for a first row and returns its item group; a row without that id keeps the wait
        // going.
        ViewGroup item = await(() -> list.getChildCount() > 0 ? (ViewGroup) list.getChildAt(0).findViewById(R.id.item) : null);
        assertEquals("Mia", ((TextView) item.findViewById(R.id.user_name)).getText().toString());
    }

    /** A16: people of the day with an online status: both are listed, Mia's row with her status capsule. */
    @Test
    public void statusCapsuleShowsOnItsRow() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // Only Mia has extData with a function text, so only her row should show the capsule.
        LocalApi.answer("/increase/push/matchUserList", "[{\"userIdEcpt\":\"u5\",\"signature\":\"Mia\","
                + "\"extData\":{\"function\":{\"functionText\":\"online now\"}}},{\"userIdEcpt\":\"u6\",\"signature\":\"Noor\"}]");
        PushPeoPleListActivity activity = Robolectric.buildActivity(PushPeoPleListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pushRecyclerView);
        // Waits until both rows are attached; the returned value is only a non-null marker.
        await(() -> list.getChildCount() > 1 ? true : null);
        ViewGroup mia = (ViewGroup) list.getChildAt(0);
        assertTrue(SignedInApp.shows(mia, "Mia"));
        assertTrue(SignedInApp.shows(list.getChildAt(1), "Noor"));
        // isShown requires the capsule and all its ancestors to be visible.
        assertTrue(mia.findViewById(R.id.status_capsule).isShown());
        assertTrue(SignedInApp.shows(mia, "online now"));
    }

    /** A person of the day without a signature is still listed, with an empty name. */
    @Test
    public void personWithoutSignatureIsListed() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        // The entry has only an id, with no signature field at all.
        LocalApi.answer("/increase/push/matchUserList", "[{\"userIdEcpt\":\"u7\"}]");
        PushPeoPleListActivity activity = Robolectric.buildActivity(PushPeoPleListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.pushRecyclerView);
        ViewGroup item = await(() -> list.getChildCount() > 0 ? (ViewGroup) list.getChildAt(0).findViewById(R.id.item) : null);
        // The missing signature shows as an empty name, not as a null text.
        assertEquals("", ((TextView) item.findViewById(R.id.user_name)).getText().toString());
    }

    /**
     * Same polling as in the other list tests: up to 250 rounds of idling the main looper,
     * evaluating the supplier and sleeping 20 ms. It returns the first non-null value or throws
     * AssertionError after about 5 s.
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
