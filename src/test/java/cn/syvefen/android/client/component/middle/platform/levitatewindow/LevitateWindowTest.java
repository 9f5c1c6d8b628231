/*
 * Drives LevitateWindow.switchToProvider with two provider classes whose onHide waits on a latch
 * for up to five seconds. The test then releases both latches and checks which provider was
 * dismissed and which instance the window returns for the second class.
 */
package cn.syvefen.android.client.component.middle.platform.levitatewindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The floating window swaps the provider it shows: the old one is closed, the new one stays. */
@RunWith(RobolectricTestRunner.class)
public class LevitateWindowTest {

    /** A floating line of text whose closing takes a moment. */
    public static class LineLevitate extends BaseLevitateProvider {
        /**
         * Counted down by the test to let onHide return. Until then, onHide blocks for up to five
         * seconds.
         */
        final CountDownLatch closingMayEnd = new CountDownLatch(1);
        /**
         * Reaches zero when the window dismisses this provider. The test either waits on it or
         * reads its count.
         */
        final CountDownLatch dismissed = new CountDownLatch(1);

        @Override
        protected int getLevitateLayoutId() {
            // A platform list-item layout is enough to give the provider a single text view.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onHide() {
            try {
                closingMayEnd.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        @Override
        public void onDismiss() {
            dismissed.countDown();
        }

        @Override
        public void onCreate(View rootView) {
        }
    }

    /**
     * A separate subclass gives the window a second provider class with the same behaviour.
     */
    public static class OtherLineLevitate extends LineLevitate {
    }

    /** Switching to another provider closes the one shown before and keeps the new one. */
    @Test
    public void switchingProvidersClosesTheOldOneAndKeepsTheNewOne() throws Exception {
        SignedInApp.start();
        LevitateWindow window = new LevitateWindow();
        LineLevitate first = window.switchToProvider(LineLevitate.class);
        OtherLineLevitate second = window.switchToProvider(OtherLineLevitate.class);
        // Both latches are released only after both switches have returned.
        first.closingMayEnd.countDown();
        second.closingMayEnd.countDown();
        assertTrue(first.dismissed.await(5, TimeUnit.SECONDS));
        // A count still at 1 means the second provider had not been dismissed when this check ran.
        assertEquals(1, second.dismissed.getCount());
        // The window must hand back the same instance it created for the second switch.
        assertSame(second, window.getProvider(OtherLineLevitate.class));
    }
}
