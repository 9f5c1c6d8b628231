/*
 * Exercises SoulRouter's route lookups: a full link navigated from the application, a bare path
 * resolved to its class without navigating, a group loaded through one path that also holds a
 * service, and an unknown path reported through NavigateCallback.onLost. Started activities are
 * read from the application's Robolectric shadow.
 */
package cn.cynevel.android.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import app.camera.CameraServiceImpl;
import cn.syvefen.android.square.service.ICameraService;
import cn.syvefen.lib.sensetime.ui.SquareCameraActivity;
import cn.syvefen.android.component.login.phone.WelcomeLoginActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** I01: a link is looked up in the route table and opens its screen with the link's query as extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SoulRouterTest {

    @Test
    public void linkOpensRoutedScreenWithQuery() {
        Application app = RuntimeEnvironment.getApplication();
        // The link's path, /ixderia/login, is the route the bare path below resolves, and
        // from=push comes through as a string extra.
        SoulRouter.instance().build("app://open/ixderia/login?from=push").navigate(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(WelcomeLoginActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("push", started.getStringExtra("from"));
    }

    /** Notifications build their Intent from the route's class before any navigation (PushJumpHelper). */
    @Test
    public void builtRequestKnowsItsScreenClass() {
        // getDestination gives the class without starting anything, so a caller can build its own
        // Intent.
        assertEquals(WelcomeLoginActivity.class, SoulRouter.instance().build("/ixderia/login").getDestination());
    }

    /** The camera group also holds the camera service under "square/camera": loading it leaves the square camera's page. */
    @Test
    public void serviceOfAPagesPathLeavesThePage() {
        SoulRouter.instance().build("/camera/squareCameraActivity").getDestination(); // loads the camera group
        // After the group is loaded, /square/camera still resolves to the activity, and the
        // service lookup by interface still gives CameraServiceImpl: neither entry replaces the
        // other.
        assertEquals(SquareCameraActivity.class, SoulRouter.instance().build("/square/camera").getDestination());
        assertEquals(CameraServiceImpl.class, SoulRouter.instance().service(ICameraService.class).getClass());
    }

    @Test
    public void unknownPathIsReportedLost() {
        List<String> lost = new ArrayList<>();
        // A null context is passed; for this path nothing is started, navigateWithCallback returns
        // null and onLost gets the exact path asked for, with no found or error call checked.
        Object result = SoulRouter.instance().build("/nowhere/page").navigateWithCallback(null,
                new SoulRouter.NavigateCallback() {
                    @Override
                    public void onFound(RouteRequest routerNode) {
                    }

                    @Override
                    public void onLost(String path) {
                        lost.add(path);
                    }

                    @Override
                    public void onError(RouteRequest routerNode, Exception e) {
                    }
                });
        assertNull(result);
        assertEquals(List.of("/nowhere/page"), lost);
    }
}
