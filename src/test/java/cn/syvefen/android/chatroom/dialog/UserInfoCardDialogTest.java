/*
 * Shows a user card dialog in a Robolectric activity, re-creates the activity, and reads the views
 * of the dialog that the fragment manager restores under the same tag. The restored dialog must
 * rebuild its signature, follow label and manage button from saved state, not from the instance
 * the test created.
 */
package cn.syvefen.android.chatroom.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.chatroom.bean.RoomerCardModel;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import com.syvefen.android.client.component.middle.platform.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A room user's card still shows that user, and the room actions of the viewer's role, after the screen is re-created. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoCardDialogTest {

    @Test
    public void recreatedCardKeepsUserAndRole() {
        RoomUser user = new RoomUser();
        user.setSignature("Evening walks by the weir");
        RoomerCardModel card = new RoomerCardModel();
        card.setRoomerModel(user);
        card.setFollowed(true);
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The role value 1 is the one the manage-button visibility check below depends on. The
        // third argument is passed as null.
        UserInfoCardDialog.Companion.create(card, 1, null)
                .show(screen.get().getSupportFragmentManager(), "UserInfoCardDialog");
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the dialog instance shown above, so the lookup below finds the one the
        // fragment manager rebuilt.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        View shown = ((UserInfoCardDialog) screen.get().getSupportFragmentManager()
                .findFragmentByTag("UserInfoCardDialog")).requireView();
        assertEquals("Evening walks by the weir", ((TextView) shown.findViewById(R.id.tvSignature)).getText().toString());
        // This label reflects setFollowed(true) on the card.
        assertEquals("已关注", ((TextView) shown.findViewById(R.id.tvFollow)).getText().toString());
        assertEquals(View.VISIBLE, shown.findViewById(R.id.tvManage).getVisibility());
    }
}
