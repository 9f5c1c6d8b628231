/*
 * Binds a row far past the end of a two-image LogInLoopAdapter and checks which drawable its face
 * image was made from.
 */
package cn.syvefen.android.component.login.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.FrameLayout;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The looping login backdrop wraps any row onto its images. */
@RunWith(RobolectricTestRunner.class)
public class LogInLoopAdapterTest {

    @Test
    public void farRowShowsTheWrappedImage() {
        Application app = RuntimeEnvironment.getApplication();
        LogInLoopAdapter adapter = new LogInLoopAdapter();
        adapter.setData(Arrays.asList(android.R.drawable.ic_delete, android.R.drawable.ic_input_add));
        LogInAdapter.AvatarLoopHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);

        // With two images, position 5 maps to index 5 % 2 = 1, the ic_input_add drawable.
        adapter.onBindViewHolder(holder, 5);

        // The shadow drawable records the resource id it was created from, which identifies the
        // image without comparing bitmaps.
        assertEquals(android.R.drawable.ic_input_add, shadowOf(holder.getFaceImage().getDrawable()).getCreatedFromResId());
    }
}
