package cn.syvefen.android.component.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import com.syvefen.android.client.component.middle.platform.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The sign background dialog shows the description it is opened with. */
@RunWith(RobolectricTestRunner.class)
public class SignBgDialogFragmentTest {

    @Test
    public void showsItsDescription() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SignBgDialogFragment dialog = SignBgDialogFragment.Companion.newInstance(
                "Set a background for your sign", "https://img.example/sign-bg.png");
        dialog.show(screen.getSupportFragmentManager(), "signBg");
        shadowOf(Looper.getMainLooper()).idle();

        TextView description = dialog.requireView().findViewById(R.id.video_task_card_description);
        assertEquals("Set a background for your sign", description.getText().toString());
    }
}
