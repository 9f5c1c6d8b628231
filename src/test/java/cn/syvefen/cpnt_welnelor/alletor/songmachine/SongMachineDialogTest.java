/*
 * Shows the room's song machine dialog for a data bus that holds a machine info with two free
 * picks, then picks the second listed song. The row helper walks the dialog's views to find the
 * list item showing "Moon River", and that item's add button is the one tapped. The checks tie the
 * request to room r761 and song s761. They expect the picked count to read one and the free picks
 * left to drop from 2 to 1.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.AlleTorExtKt;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks;
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo;
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A22: requesting a song on the room's song machine: the songs are listed (two of them); a picked song is sent for that room and the picked count and free picks left follow. */
@RunWith(RobolectricTestRunner.class)
public class SongMachineDialogTest {

    @Test
    public void pickedSongIsRequested() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        // Two songs, and the list reports no further pages. The second song, s761, is the one
        // picked.
        LocalApi.answer("/chatroom/getSongMachineList", "{\"hasMore\":false,\"songs\":[{\"songId\":\"s760\",\"songName\":\"Blue Moon\",\"singerName\":\"Billie\"},{\"songId\":\"s761\",\"songName\":\"Moon River\",\"singerName\":\"Audrey\"}]}");
        LocalApi.answer("/chatroom/songMachineChooseSong", "{\"result\":true}");
        DataBus bus = InRoom.enter("r761");
        MusicMachineInfo machine = new MusicMachineInfo();
        machine.setRemainingFreeCount(2);
        // The machine info is provided through the room's driver block, so the dialog reads two
        // remaining free picks. After one pick the text must say one is left.
        AlleTorExtKt.getAlleTorDriver(bus).provideX(RoomBlocks.INSTANCE.getMusicMachineInfoBlock(), machine);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        SongMachinePlayUtil.Companion.showSongMachineDialog(screen.getSupportFragmentManager(), bus);
        SignedInApp.idle(1);
        // The helper shows the dialog under this tag, so that is how it is found.
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("songMachineDialog").getView();
        // Rows are bound only after the list request is answered, so this idles up to 50 rounds
        // until the Moon River row exists.
        for (int i = 0; i < 50 && row(dialog) == null; i++) SignedInApp.idle(1);

        row(dialog).findViewById(R.id.tvAdd).performClick();
        // Waits for the picked counter to read one. The assertions below check it again, so
        // running out of rounds still fails the test.
        for (int i = 0; i < 50 && !SignedInApp.shows(dialog, "已点(1)"); i++) SignedInApp.idle(1);
        String asked = LocalApi.awaitAsked("/chatroom/songMachineChooseSong").get(0);
        assertTrue(asked, asked.contains("roomId=r761") && asked.contains("songId=s761"));
        assertTrue(SignedInApp.shows(dialog, "已点(1)"));
        assertTrue(SignedInApp.shows(dialog, "剩余免费点歌1首"));
    }

    /** The first shown song row reading "Moon River". */
    private static View row(View view) {
        // A RecyclerView's own children are checked as rows and not descended into. Any other
        // ViewGroup is searched child by child, depth first. The helper returns null when no row
        // shows the text, including when the list has not bound yet.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                if (SignedInApp.shows(child, "Moon River")) return child;
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
