/*
 * Drives the dispatcher directly with two handlers from the local factory. Both handlers write
 * each callback into one shared list, so the list's order shows which handler ran and in what
 * sequence.
 */
package app.channel;

import static org.junit.Assert.assertEquals;

import cn.syvefen.android.lib.media.agroa.RtcEngineHandler;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Engine callbacks reach every added handler, and no longer reach one that was removed. */
public class RtcEngineListenerDispatcherTest {

    @Test
    public void callbacksReachAddedHandlersOnly() {
        List<String> events = new ArrayList<>();
        RtcEngineHandler first = handler("first", events);
        RtcEngineHandler second = handler("second", events);
        RtcEngineListenerDispatcher dispatcher = new RtcEngineListenerDispatcher();
        dispatcher.addListener(first);
        dispatcher.addListener(second);
        // Both handlers are registered at this point, so the join is recorded once by each, in the
        // order they were added.
        dispatcher.onUserJoined(7, 0);
        dispatcher.removeListener(first);
        // Only the second handler is still registered, so the expected list holds three entries,
        // not four.
        dispatcher.onUserOffline(7, 0);
        assertEquals(List.of("first joined 7", "second joined 7", "second offline 7"), events);
    }

    /**
     * The join-success and first-video callbacks stay empty because the test never fires them.
     */
    private static RtcEngineHandler handler(String name, List<String> events) {
        return new RtcEngineHandler() {
            @Override
            public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            }

            @Override
            public void onUserJoined(int uid, int elapsed) {
                events.add(name + " joined " + uid);
            }

            @Override
            public void onUserOffline(int uid, int reason) {
                events.add(name + " offline " + uid);
            }

            @Override
            public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            }
        };
    }
}
