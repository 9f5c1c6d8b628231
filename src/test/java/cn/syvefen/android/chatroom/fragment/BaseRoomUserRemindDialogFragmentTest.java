/*
 * Subclasses the generic remind dialog with an empty initContent, shows it in a Robolectric
 * activity and clicks its follow and remind views. Each click must reach the listener set before
 * show, and the recorded list checks both arrival and order.
 */
package cn.syvefen.android.chatroom.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.chatroom.R;
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The room's follow reminder card hands the follow and remind taps to the handler its screen sets. */
@RunWith(RobolectricTestRunner.class)
public class BaseRoomUserRemindDialogFragmentTest {

    /**
     * A concrete subclass is needed to instantiate the generic base dialog. It is public and
     * static so the fragment manager can create it by name.
     */
    public static class RemindCard extends BaseRoomUserRemindDialogFragment<BaseViewModel> {
        @Override
        public void initContent() {
        }
    }

    @Test
    public void followAndRemindTapsReachTheHandler() {
        List<String> taps = new ArrayList<>();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RemindCard card = new RemindCard();
        card.setUserRemindClickListener(new BaseRoomUserRemindDialogFragment.OnUserRemindClickListener() {
            @Override
            public void onFollowClick() {
                taps.add("follow");
            }

            @Override
            public void onRemindClick() {
                taps.add("remind");
            }
        });
        // The listener is set before show, so the shown dialog must keep it on this same instance.
        card.show(screen.getSupportFragmentManager(), "remind");
        shadowOf(Looper.getMainLooper()).idle();

        View shown = card.requireView();
        // performClick runs click listeners synchronously, so no idle is needed between the taps
        // and the assertion.
        shown.findViewById(R.id.follow).performClick();
        shown.findViewById(R.id.remind).performClick();
        assertEquals(List.of("follow", "remind"), taps);
    }
}
