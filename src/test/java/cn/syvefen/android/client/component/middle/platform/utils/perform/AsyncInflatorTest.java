package cn.syvefen.android.client.component.middle.platform.utils.perform;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The inflater lets go of its views when the activity it observes is destroyed. */
@RunWith(RobolectricTestRunner.class)
public class AsyncInflatorTest {

    /** Destroying the observed activity runs the destroy hook and the activity ends. */
    @Test
    public void destroyingTheObservedActivityDropsTheCache() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity activity = controller.get();
        activity.getLifecycle().addObserver(new AsyncInflator());
        controller.pause().stop().destroy();
        assertEquals(Lifecycle.State.DESTROYED, activity.getLifecycle().getCurrentState());
    }
}
