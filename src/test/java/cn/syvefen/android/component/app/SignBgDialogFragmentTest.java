/*
 * Shows SignBgDialogFragment instances made by Companion.newInstance in a Robolectric activity,
 * then checks the description view and the two button handlers. The button test shows one dialog
 * per button under the same tag, each with a single listener, and records the taps in order.
 */
package cn.syvefen.android.component.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.syvefen.android.client.component.middle.platform.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign background dialog shows the description it is opened with, and its two buttons run the handlers its screen sets. */
@RunWith(RobolectricTestRunner.class)
public class SignBgDialogFragmentTest {

    @Test
    public void showsItsDescription() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The first argument is the description shown. The second is an image URL, passed as null
        // in the button test.
        SignBgDialogFragment dialog = SignBgDialogFragment.Companion.newInstance(
                "Set a background for your sign", "https://img.example/sign-bg.png");
        dialog.show(screen.getSupportFragmentManager(), "signBg");
        shadowOf(Looper.getMainLooper()).idle();

        TextView description = dialog.requireView().findViewById(R.id.video_task_card_description);
        assertEquals("Set a background for your sign", description.getText().toString());
    }

    @Test
    public void buttonsRunTheScreensHandlers() {
        List<String> taps = new ArrayList<>();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignBgDialogFragment first = SignBgDialogFragment.Companion.newInstance("Set a background", null);
        // tv_modify is expected to run the confirm listener.
        first.setConfirmListener(v -> taps.add("modify"));
        first.show(screen.getSupportFragmentManager(), "signBg");
        shadowOf(Looper.getMainLooper()).idle();
        first.requireView().findViewById(R.id.tv_modify).performClick();
        // Idling after the tap lets any work the click posted finish before a second dialog is
        // shown under the same tag.
        shadowOf(Looper.getMainLooper()).idle();

        SignBgDialogFragment second = SignBgDialogFragment.Companion.newInstance("Set a background", null);
        // tv_modify_immediately is expected to run the cancel listener, so the order of the list
        // shows which listener each button runs.
        second.setCancelListener(v -> taps.add("modify now"));
        second.show(screen.getSupportFragmentManager(), "signBg");
        shadowOf(Looper.getMainLooper()).idle();
        View shown = second.requireView();
        shown.findViewById(R.id.tv_modify_immediately).performClick();
        assertEquals(List.of("modify", "modify now"), taps);
    }
}
