/*
 * Checks that UserEventHub's logout listeners, secondary callbacks and callbacks still reach the
 * next listener when one removes itself while being notified. Listeners run in the order they were
 * added. Because INSTANCE is shared, each test removes the listeners that remain at the end.
 */
package user.events;

import static org.junit.Assert.assertEquals;

import cn.melvono.lib.ring_interface.setting.LogoutListener;
import cn.syvefen.android.client.component.middle.platform.api.Callback;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** Listeners that remove themselves while they are told (pending chat uploads do) leave the others told. */
public class UserEventHubTest {

    @Test
    public void listenersThatLeaveWhileToldLetTheOthersHearIt() {
        List<String> told = new ArrayList<>();
        // An anonymous class rather than a lambda, so that this refers to the listener and it can
        // remove itself.
        LogoutListener leaving = new LogoutListener() {
            @Override
            public void onLogout() {
                told.add("first");
                UserEventHub.INSTANCE.removeLogoutListener(this);
            }
        };
        // Added after the leaving listener, so it runs only if the removal does not cut the
        // notification short.
        LogoutListener staying = () -> told.add("second");
        UserEventHub.INSTANCE.addLogoutListener(leaving);
        UserEventHub.INSTANCE.addLogoutListener(staying);
        // The same self-removal pattern, applied to the secondary callback list.
        Callback leavingSwitch = new Callback() {
            @Override
            public void callback() {
                told.add("switch");
                UserEventHub.INSTANCE.removeSecondaryCallback(this);
            }
        };
        Callback stayingSwitch = () -> told.add("switch second");
        UserEventHub.INSTANCE.addSecondaryCallback(leavingSwitch);
        UserEventHub.INSTANCE.addSecondaryCallback(stayingSwitch);

        UserEventHub.INSTANCE.notifyLogout();
        UserEventHub.INSTANCE.runSecondaryCallbacks();
        // Cleanup: the listeners that stayed are removed so later tests on the shared hub don't
        // call them.
        UserEventHub.INSTANCE.removeLogoutListener(staying);
        UserEventHub.INSTANCE.removeSecondaryCallback(stayingSwitch);

        // Checks both the add order and that the second entry in each list was still called.
        assertEquals(List.of("first", "second", "switch", "switch second"), told);
    }

    @Test
    public void loginCallbacksThatLeaveWhileToldLetTheOthersRun() {
        List<String> told = new ArrayList<>();
        Callback leaving = new Callback() {
            @Override
            public void callback() {
                told.add("chat upload");
                // Removes itself from the callback list while runCallbacks is iterating it.
                UserEventHub.INSTANCE.removeCallback(this);
            }
        };
        Callback staying = () -> told.add("home refresh");
        UserEventHub.INSTANCE.addCallback(leaving);
        UserEventHub.INSTANCE.addCallback(staying);

        UserEventHub.INSTANCE.runCallbacks();
        // Cleanup of the shared hub; leaving has already removed itself.
        UserEventHub.INSTANCE.removeCallback(staying);

        assertEquals(List.of("chat upload", "home refresh"), told);
    }
}
