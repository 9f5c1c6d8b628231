/*
 * Gets the party game list fragment from the router, hosts it in a bare FragmentActivity and
 * answers its requests from a local API. The answers cover user usage, the fast-join rooms that
 * feed the banner, room types and the game cards. The tests tap a game card, tap an ad card in the
 * banner, and check that a card needing a newer app is left out; the latter two share the setup in
 * openGames. Each tap is checked through the next start intent that Robolectric recorded.
 */
package cn.syvefen.cpnt_welnelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import app.profile.UserSession;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import com.quarolor.component.componentlib.service.user.cons.Gender;
import cn.cynevel.android.component.SoulRouter;
import cn.quarolor.android.lib.dynamic.resources.executor.RouterTaskAction;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.ui.search.SearchResultChatRoomActivity;
import com.zhpan.bannerview.BannerViewPager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A23: the party game list (fragment route /party/partyGameListFragment) shows the server's game cards; a signed-in user's tap on a card opens the page its jump address names. */
@RunWith(RobolectricTestRunner.class)
public class PartyGameListFragmentTest {

    @Test
    public void gameCardOpensItsPage() throws Exception {
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        // The signed-in user is given a signature, a birthday and a gender before the fragment
        // loads.
        Mine me = UserSession.getCurrentUser();
        me.signature = "player 7";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        LocalApi.start(app);
        LocalApi.answer("/live/getUserUsage", "{\"stillInRoom\":false}");
        LocalApi.answer("/room/getFastJoinTypeRecRoomId", "[]");
        LocalApi.answer("/config/roomType", "[]");
        // The one game card comes from indexRoom, and its jump address is a router route.
        LocalApi.answer("/config/indexRoom", "[{\"name\":\"Find a party\",\"roomType\":23,\"jumpAddress\":\"/chat/chatRoomSearch\"}]");

        Fragment games = (Fragment) SoulRouter.instance().build("/party/partyGameListFragment").getFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so getView() is non-null on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
        RecyclerView cards = games.getView().findViewById(R.id.rvGameType);
        SignedInApp.await(() -> cards.getAdapter().getItemCount() == 1 ? true : null);
        // A fixed 1080 by 600 layout makes the RecyclerView attach its first child so it can be
        // tapped.
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 600);
        cards.getChildAt(0).performClick();

        Intent open = shadowOf(app).getNextStartedActivity();
        assertNotNull("the card opens its page", open);
        // The card's jump address /chat/chatRoomSearch resolves to the search result page.
        assertEquals(SearchResultChatRoomActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void adCardOpensItsPageOnlyOnTap() throws Exception {
        // One fast-join entry with an empty roomId, playType 6 and an advertise jump URL, and no
        // game cards.
        Fragment games = openGames("[{\"roomId\":\"\",\"playType\":6,\"advertise\":{\"jumpUrl\":\"/chat/chatRoomSearch\"}}]", "[]");
        // The wait lasts until the banner id finds a BannerViewPager holding the one entry; any
        // other view under that id is not enough.
        View banner = SignedInApp.await(() -> {
            View view = games.getView().findViewById(R.id.viewStubBanner);
            return view instanceof BannerViewPager && ((BannerViewPager<?>) view).getData().size() == 1 ? view : null;
        });
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 540);
        View ad = banner.findViewById(R.id.ivAdPic);
        assertNotNull("the ad card is shown", ad);
        // Checked before the tap, so the intent read afterwards can only come from the tap.
        assertNull("showing the ad card opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ad.performClick();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a tap on the ad card opens its page", open);
        assertEquals(SearchResultChatRoomActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void gameCardForANewerAppIsHidden() throws Exception {
        // Two cards of the same room type that differ only in the app version they need.
        Fragment games = openGames("[]", "[{\"name\":\"New game\",\"roomType\":23,\"androidVersion\":\"1.10.0\"},"
                + "{\"name\":\"Find a party\",\"roomType\":23,\"androidVersion\":\"1.5.0\"}]");
        RecyclerView cards = games.getView().findViewById(R.id.rvGameType);
        SignedInApp.await(() -> cards.getAdapter().getItemCount() > 0 ? true : null);

        // As text, 1.10.0 sorts before 1.5.0, though its middle part, 10, is larger than 5. The
        // count alone does not say which card is kept.
        assertEquals("only the card this app version can play is shown", 1, cards.getAdapter().getItemCount());
    }

    /** Signs in, answers the banner and game card requests, and shows the party game list. */
    private static Fragment openGames(String fastRooms, String gameCards) throws Exception {
        // Same setup as the first test, with the fast-join rooms and the game cards passed in.
        SignedInApp.start();
        Application app = RuntimeEnvironment.getApplication();
        new RouterTaskAction(app).invoke();
        Mine me = UserSession.getCurrentUser();
        me.signature = "player 7";
        me.birthday = 1L;
        me.gender = Gender.FEMALE;
        LocalApi.start(app);
        LocalApi.answer("/live/getUserUsage", "{\"stillInRoom\":false}");
        LocalApi.answer("/room/getFastJoinTypeRecRoomId", fastRooms);
        LocalApi.answer("/config/roomType", "[]");
        LocalApi.answer("/config/indexRoom", gameCards);
        Fragment games = (Fragment) SoulRouter.instance().build("/party/partyGameListFragment").getFragment();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, games).commitNow();
        return games;
    }
}
