/*
 * Hosts the suggestion board in a bare activity, hands it one reply item, and waits until that
 * reply's text shows inside the fragment's view.
 */
package cn.syvefen.android.component.chat.inputmenu;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.chat.bean.AssociateItemBean;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A15: the chat's suggestion board lists the suggested replies it is given. */
@RunWith(RobolectricTestRunner.class)
public class AssociateFragmentTest {

    @Test
    public void boardListsTheSuggestions() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AssociateFragment board = new AssociateFragment();
        // commitNow attaches the fragment synchronously to the resumed activity, so its view
        // exists before setItems is called.
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, board).commitNow();

        ArrayList<AssociateItemBean> suggestions = new ArrayList<>();
        AssociateItemBean reply = new AssociateItemBean();
        reply.setMsgContent("See you at noon");
        suggestions.add(reply);
        board.setItems(suggestions);

        // The assertion fails if await gives back null because no view with the reply's text was
        // found.
        assertNotNull(SignedInApp.await(() -> SignedInApp.shownText(board.requireView(), "See you at noon")));
    }
}
