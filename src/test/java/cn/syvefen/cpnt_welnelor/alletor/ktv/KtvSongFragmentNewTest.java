/*
 * Checks that the KTV song fragment, given a room's data bus and a tab type, asks the local API
 * for that tab's songs and lists the rows it gets back. The canned answer is registered before the
 * fragment is added, so the first request made for the room finds it.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A22: the KTV song list of a room lists the songs the server answers for its tab. */
@RunWith(RobolectricTestRunner.class)
public class KtvSongFragmentNewTest {

    @Test
    public void recommendedSongsAreListed() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getKtvSong", "{\"pageNum\":1,\"totalPageNo\":1,\"data\":[{\"songId\":\"k1\",\"songName\":\"Skyline\",\"singerName\":\"Ada\",\"state\":1},"
                + "{\"songId\":\"k2\",\"songName\":\"Harbour\",\"singerName\":\"Bo\",\"state\":1}]}");
        DataBus bus = InRoom.enter("r2207");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tab type given here must reach the song query as tabType=REC_MUSIC, which the first
        // assertion checks.
        KtvSongFragmentNew songs = KtvSongFragmentNew.Companion.newInstance(bus, "REC_MUSIC");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, songs).commitNow();
        assertTrue(LocalApi.awaitAsked("/chatroom/getKtvSong").get(0).contains("tabType=REC_MUSIC"));
        // await keeps polling while the lambda returns null, so null here means the row is not
        // drawn yet. Once one song shows, the other is checked without waiting.
        SignedInApp.await(() -> SignedInApp.shows(songs.getView(), "Harbour") ? true : null);
        assertTrue(SignedInApp.shows(songs.getView(), "Skyline"));
    }
}
