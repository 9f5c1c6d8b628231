/*
 * Opens the chat room search screen and types "jazz" into the CommonSearchView's field. It then
 * taps the field's right-hand text and checks that the searchChatRoom request carries the keyword
 * and tab. It also checks that the one returned room's topic appears on screen.
 */
package cn.syvefen.cpnt_welnelor.ui.search;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.http.LocalApi;
import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A20: searching party rooms (/chat/chatRoomSearch): a typed name is searched on the server and the rooms found are shown. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultChatRoomActivityTest {

    @Test
    public void typedNameFindsRooms() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalApi.start(app);
        // The other paths get answers too; the hot-term list is empty, so the only room text on
        // screen comes from the search result.
        LocalApi.answer("/chatroom/checkPartyNumber", "true");
        LocalApi.answer("/chatroom/hotSearchTermsList", "{\"words\":[]}");
        LocalApi.answer("/chatroom/searchChatRoom", "{\"hasMore\":false,\"searchId\":\"s2\",\"searchChatRoomModels\":["
                + "{\"roomModel\":{\"id\":\"r731\",\"topic\":\"Jazz night owls\"}}]}");

        SearchResultChatRoomActivity screen = Robolectric.buildActivity(SearchResultChatRoomActivity.class,
                new Intent(app, SearchResultChatRoomActivity.class)).setup().get();
        View root = screen.getWindow().getDecorView();
        CommonSearchView box = root.findViewById(R.id.etSearchLayout);
        // The field and the right-hand text are taken from the search view itself, since the test
        // reaches them through its getters, not by id.
        EditText input = box.getEtSearch();
        input.setText("jazz");
        box.getTvRight().performClick();
        // Polls up to 50 idle steps and stops early once the room's topic shows.
        for (int i = 0; i < 50 && !SignedInApp.shows(root, "Jazz night owls"); i++) SignedInApp.idle(1);

        String asked = LocalApi.awaitAsked("/chatroom/searchChatRoom").get(0);
        // The request text is used as the failure message, so a mismatch shows what was actually
        // sent.
        assertTrue(asked, asked.contains("keyword=jazz") && asked.contains("tab=chatroom"));
        assertTrue(SignedInApp.shows(root, "Jazz night owls"));
    }
}
