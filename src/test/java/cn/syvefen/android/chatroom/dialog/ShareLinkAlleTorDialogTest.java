/*
 * Checks that two share dialogs survive the system's re-creation path. Each dialog is built with
 * its data through a constructor. A fresh instance is then made by class name and given the
 * original arguments after a Parcel round trip. The getters on the new instance must return the
 * same room or closed-room data, which holds only if that data was kept in the arguments bundle in
 * parcelable form.
 */
package cn.syvefen.android.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;
import cn.syvefen.android.chatroom.bean.PassPhraseBean;
import cn.syvefen.android.chatroom.bean.RoomModel;
import cn.syvefen.android.lib.common.utils.GsonTool;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareLinkAlleTorDialogTest {

    /** The room card dialog, re-created by the system after the process was restored, still shows its room. */
    @Test
    public void recreatedRoomDialogKeepsItsRoom() {
        // The room is parsed from JSON with GsonTool, so its fields are filled the way the app's
        // own parsing fills them. Only id and owner are asserted.
        RoomModel room = GsonTool.jsonToEntity("{\"id\":\"58213\",\"topic\":\"night talk\",\"owner\":\"9921\"}", RoomModel.class);
        ShareLinkAlleTorDialog restored = (ShareLinkAlleTorDialog) recreate(new ShareLinkAlleTorDialog(room));
        assertNotNull(restored.getRoomModel());
        assertEquals("58213", restored.getRoomModel().getId());
        assertEquals("9921", restored.getRoomModel().getOwner());
    }

    /** The closed-room dialog, re-created by the system, still shows the owner it was opened for. */
    @Test
    public void recreatedClosedRoomDialogKeepsItsOwner() {
        PassPhraseBean.RoomClose roomClose = new PassPhraseBean.RoomClose();
        roomClose.setOwner("9921");
        roomClose.setSignature("see you next time");
        roomClose.setHasFollow(true);
        ShareLinkAlleTorCloseDialog restored = (ShareLinkAlleTorCloseDialog) recreate(new ShareLinkAlleTorCloseDialog(roomClose));
        assertNotNull(restored.getRoomClose());
        assertEquals("9921", restored.getRoomClose().getOwner());
        assertEquals("see you next time", restored.getRoomClose().getSignature());
        assertTrue(restored.getRoomClose().getHasFollow());
    }

    /** As the fragment manager does: the saved arguments go through a Parcel into a new no-argument instance. */
    private static Fragment recreate(Fragment shown) {
        // FragmentFactory creates the instance through a public no-argument constructor, so a
        // dialog without one fails here.
        Fragment restored = new FragmentFactory().instantiate(
                ShareLinkAlleTorDialogTest.class.getClassLoader(), shown.getClass().getName());
        Bundle arguments = shown.getArguments();
        // A dialog that stored nothing in its arguments passes null on, and its getters then fail
        // the assertNotNull checks.
        if (arguments != null) {
            Parcel parcel = Parcel.obtain();
            try {
                // Writing to and reading back from a Parcel forces every value to be really
                // parcelable. The reader then holds values read from the Parcel, not the original
                // objects.
                arguments.writeToParcel(parcel, 0);
                // Reading must start at the beginning of the data just written.
                parcel.setDataPosition(0);
                arguments = parcel.readBundle(ShareLinkAlleTorDialogTest.class.getClassLoader());
            } finally {
                // recycle returns the Parcel to the pool whether or not the round trip threw.
                parcel.recycle();
            }
        }
        restored.setArguments(arguments);
        return restored;
    }
}
