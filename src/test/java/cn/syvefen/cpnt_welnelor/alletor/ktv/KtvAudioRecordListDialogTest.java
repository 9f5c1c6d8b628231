/*
 * Shows the KTV recordings dialog for a room with two records, and checks each row's song-singer
 * label and the count in the header text. Deleting the first record goes through a confirmation
 * fragment added to the dialog's child fragment manager. The test clicks that fragment's 删除 text
 * view, waits for the row to leave, then checks the delete request's id and that the count drops
 * from 2 to 1. rowOf matches direct children of the list, while textView searches the whole tree
 * depth first for an exact text match.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.quarolor.android.base.block_frame.databus.DataBus;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.alletor.InRoom;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A22: my KTV recordings in a room: the room's recordings are listed with their count; a deleted one (after confirming) leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class KtvAudioRecordListDialogTest {

    @Test
    public void recordingsAreListedAndDeleted() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/chatroom/getMyKtvRecords", "{\"records\":[{\"id\":\"k1\",\"songName\":\"Sunny\",\"singerName\":\"Lia\"},"
                + "{\"id\":\"k2\",\"songName\":\"Rain\",\"singerName\":\"Bo\"}]}");
        // After the delete, the test still expects the header count 1, not this remainRecordNum of
        // 3.
        LocalApi.answer("/chatroom/deleteKtvAudioRecord", "{\"result\":true,\"data\":{\"remainRecordNum\":3}}");
        DataBus bus = InRoom.enter("r661");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        KtvAudioRecordListDialog records = KtvAudioRecordListDialog.Companion.newInstance(bus);
        records.show(screen.getSupportFragmentManager(), "records");
        // Each row labels its record as the song name, a hyphen, then the singer name; for
        // example, Rain and Bo give Rain-Bo.
        for (int i = 0; i < 50 && (records.getView() == null || !SignedInApp.shows(records.getView(), "Rain-Bo")); i++) SignedInApp.idle(1);
        assertTrue(LocalApi.awaitAsked("/chatroom/getMyKtvRecords").get(0).contains("roomId=r661"));
        assertTrue(SignedInApp.shows(records.getView(), "Sunny-Lia"));
        // The header shows the record count in parentheses, here 2 for the two records.
        assertTrue(SignedInApp.shows(records.getView(), "我的录制(2)"));

        View sunny = rowOf(records.getView(), "Sunny-Lia");
        sunny.findViewById(R.id.imgDelete).performClick();
        SignedInApp.idle(1);
        // After one idle step, the confirmation is taken to be the first child fragment of the
        // dialog.
        Fragment confirm = records.getChildFragmentManager().getFragments().get(0);
        // Looks for a view whose text is exactly 删除. If none exists the result is null and the
        // assertNotNull below fails.
        View delete = textView(confirm.getView(), "删除");
        assertNotNull("the delete is confirmed first", delete);
        delete.performClick();
        for (int i = 0; i < 50 && SignedInApp.shows(records.getView(), "Sunny-Lia"); i++) SignedInApp.idle(1);

        // k1 is the id of Sunny, the record whose delete button was tapped.
        assertTrue(LocalApi.awaitAsked("/chatroom/deleteKtvAudioRecord").get(0).contains("id=k1"));
        assertFalse(SignedInApp.shows(records.getView(), "Sunny-Lia"));
        assertTrue(SignedInApp.shows(records.getView(), "我的录制(1)"));
    }

    /** The list row (a direct child of the recordings list) showing text. */
    private static View rowOf(View view, String text) {
        // The view under rvKtvSong is cast to ViewGroup without a check, so it must be a
        // ViewGroup.
        View list = view.findViewById(R.id.rvKtvSong);
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
            if (SignedInApp.shows(((ViewGroup) list).getChildAt(i), text)) return ((ViewGroup) list).getChildAt(i);
        }
        return null;
    }

    private static View textView(View view, String text) {
        // contentEquals compares the whole text, so a label that contains the text plus more does
        // not match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
