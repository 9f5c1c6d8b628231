/*
 * Queues a room message on a MainThreadRoomEventHandler, clears its delegate, then drains the main
 * looper and expects the message never to reach the delegate that was set when it arrived.
 */
package app.rtc.events;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ss.bytertc.engine.handler.IRTCRoomEventHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MainThreadRoomEventHandlerTest {

    @Test
    public void messageQueuedBeforeTheDelegateIsClearedIsDropped() {
        List<String> received = new ArrayList<>();
        MainThreadRoomEventHandler handler = new MainThreadRoomEventHandler() {};
        handler.setDelegate(new IRTCRoomEventHandler() {
            @Override
            public void onRoomMessageReceived(String uid, String message) {
                received.add(message);
            }
        });
        handler.onRoomMessageReceived("u1", "hello");
        // The delegate is cleared before the looper is drained, so the queued message finds no
        // delegate when it runs; without the idle below the list would be empty even if delivery
        // still went to the old delegate.
        handler.setDelegate(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received.isEmpty());
    }
}
