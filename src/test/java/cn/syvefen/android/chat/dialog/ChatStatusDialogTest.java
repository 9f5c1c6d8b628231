/*
 * Shows the status dialog over a bare fragment activity, in the mode set by its type argument. It
 * then taps one option view and checks that the listener received the value 1 exactly once.
 */
package cn.syvefen.android.chat.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import cn.syvefen.android.chat.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** In online-status mode, picking the other option hands the choice to the screen that opened the dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChatStatusDialogTest {

    @Test
    public void pickedOnlineStatusReachesTheScreen() {
        List<Integer> picked = new ArrayList<>();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatStatusDialog dialog = new ChatStatusDialog();
        Bundle args = new Bundle();
        // The type argument selects the dialog's mode and is set before show, while the fragment
        // is not yet added.
        args.putInt("type", 1);
        dialog.setArguments(args);
        dialog.setUpdateMatchStatusListener(picked::add);
        dialog.show(screen.getSupportFragmentManager(), "status");
        // Runs the pending fragment transaction so the dialog's view exists before requireView is
        // called.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.requireView().findViewById(R.id.bgAutistic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // List equality proves a single callback carrying 1.
        assertEquals(List.of(1), picked);
    }
}
