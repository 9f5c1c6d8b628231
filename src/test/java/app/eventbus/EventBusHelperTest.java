/*
 * Registers one subscriber twice, posts, unregisters it twice and posts again. The single "hello"
 * in its list shows that the repeated calls and the last post had no effect.
 */
package app.eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

public class EventBusHelperTest {

    public static class Listener {
        final List<String> received = new ArrayList<>();

        @Subscribe
        public void onEvent(String event) {
            received.add(event);
        }
    }

    @Test
    public void postReachesRegisteredSubscribersOnlyOnce() {
        Listener listener = new Listener();
        EventBusHelper.register(listener);
        EventBusHelper.register(listener); // a second registration is a no-op
        EventBusHelper.post("hello");
        EventBusHelper.unregister(listener);
        EventBusHelper.unregister(listener); // unregistering twice is skipped
        EventBusHelper.post("after");
        assertEquals(List.of("hello"), listener.received);
    }
}
