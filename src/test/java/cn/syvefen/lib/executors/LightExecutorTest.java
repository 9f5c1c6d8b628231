/*
 * Fills the immediate pool with tasks that block until released, then checks that one task beyond
 * the pool's size still starts within five seconds.
 */
package cn.syvefen.lib.executors;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import task.NamedTask;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LightExecutorTest {

    /** The immediate pool holds 30 threads; a 31st task overflows to the io pool instead of being lost. */
    @Test
    public void overflowingImmediateTaskStillRuns() throws Exception {
        CountDownLatch started = new CountDownLatch(31);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 31; i++) {
            LightExecutor.executeImmediate(new NamedTask("block" + i) {
                @Override
                public void execute() {
                    started.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException ignored) {
                    }
                }
            });
        }
        // If the 31st task were only queued behind 30 blocked threads, it would never count down,
        // and this wait would end false after 5 seconds.
        boolean allStarted = started.await(5, TimeUnit.SECONDS);
        // The release comes before the assertion so the blocked threads end even when the
        // assertion fails.
        release.countDown();
        assertTrue(allStarted);
    }
}
