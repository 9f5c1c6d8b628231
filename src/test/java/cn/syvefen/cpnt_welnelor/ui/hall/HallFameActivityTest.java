/*
 * Opens HallFameActivity against a fixed star-rank answer and waits until the block list holds
 * three items and shows the top user, their charm text and the ranked user below. When either of
 * the first two waits fails, its AssertionError is replaced by one carrying diagnostic text. That
 * text covers the adapter state, the latest toast, the list's child count and size, and every
 * TextView text in the window gathered by texts().
 */
package cn.syvefen.cpnt_welnelor.ui.hall;

import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A24: the hall of fame shows the current rank's top users and the ranking below them. */
@RunWith(RobolectricTestRunner.class)
public class HallFameActivityTest {

    @Test
    public void hallShowsTheRankedUsers() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // One top user and one ranked user are returned under a current rank; the wait below
        // expects the adapter to turn this into three items.
        LocalApi.answer("/commercial/starRank/queryStarRank", "{\"result\":true,\"data\":{\"curRankInfo\":{\"rankName\":\"Weekly\",\"rankMode\":\"Charm\"},"
                + "\"topRankList\":[{\"rank\":1,\"charmValue\":\"1200\",\"userInfo\":{\"nickName\":\"Grace\"}}],"
                + "\"rankList\":[{\"rank\":4,\"charmValue\":\"300\",\"userInfo\":{\"nickName\":\"Linus\"}}]}}");
        HallFameActivity hall = Robolectric.buildActivity(HallFameActivity.class).setup().get();
        SignedInApp.await(() -> LocalApi.asked("/commercial/starRank/queryStarRank").isEmpty() ? null : true);
        RecyclerView blocks = hall.findViewById(R.id.rv_hall_fame);
        try {
            // Catching the failed wait lets the rethrown error report whether an adapter was set,
            // its item count, and the latest toast.
            SignedInApp.await(() -> blocks.getAdapter() != null && blocks.getAdapter().getItemCount() == 3 ? true : null);
        } catch (AssertionError notLoaded) {
            throw new AssertionError("blocks " + (blocks.getAdapter() == null ? "no adapter" : blocks.getAdapter().getItemCount())
                    + ", toast " + ShadowToast.getTextOfLatestToast());
        }
        View root = hall.getWindow().getDecorView();
        try {
            SignedInApp.await(() -> SignedInApp.shows(root, "Grace") ? true : null);
        } catch (AssertionError notShown) {
            // Comparing laid-out children with the item count and printing the list's size shows
            // whether items exist but were never bound or measured.
            throw new AssertionError("shown blocks " + blocks.getChildCount() + " of " + blocks.getAdapter().getItemCount()
                    + ", list " + blocks.getWidth() + "x" + blocks.getHeight() + ", texts " + texts(root));
        }
        // The top user's charmValue of 1200 is expected to appear with a "Charm: " label.
        SignedInApp.await(() -> SignedInApp.shows(root, "Charm: 1200") ? true : null);
        SignedInApp.await(() -> SignedInApp.shows(root, "Linus") ? true : null);
    }

    /**
     * Collects text depth-first: a TextView gives its text in brackets, marked hidden when not
     * shown, and a ViewGroup concatenates its children's results in order. Any other view gives an
     * empty string. For example, a layout holding a visible "Grace" and a hidden "x" yields
     * "[Grace][x hidden]".
     */
    private static String texts(View view) {
        if (view instanceof android.widget.TextView) return "[" + ((android.widget.TextView) view).getText() + (view.isShown() ? "" : " hidden") + "]";
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
