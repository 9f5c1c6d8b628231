/*
 * Replaces the static ApiProvider.api with a dynamic proxy that records each called method's name.
 * It then resets LaunchTimeTracker's private interactiveReported flag by reflection and calls
 * markColdStart followed by reportFirstFrame. Exactly one call, markFirstFrameRenderEndTime, must
 * reach the API. The original API is restored in finally even if a call throws.
 */
package cn.syvefen.android.component.startup.utils;

import static org.junit.Assert.assertEquals;

import cn.quarolor.insight.launchpipeline.core.ApiProvider;
import cn.quarolor.insight.launchpipeline.core.api.Api;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The launch pipeline gets the first frame's mark once the cold start was marked. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LaunchTimeTrackerTest {

    @Test
    public void firstFrameIsMarkedAfterColdStart() throws Exception {
        Api recorder = ApiProvider.api;
        List<String> marks = new ArrayList<>();
        // The proxy returns null for every method, which only works while the tracker calls Api
        // methods with void or object results. A proxy returning null for a primitive result
        // throws NullPointerException.
        ApiProvider.api = (Api) Proxy.newProxyInstance(Api.class.getClassLoader(), new Class<?>[] {Api.class},
                (proxy, method, args) -> {
                    marks.add(method.getName());
                    return null;
                });
        // A fresh launch: no earlier screen has marked the launch interactive yet.
        Field interactive = LaunchTimeTracker.class.getDeclaredField("interactiveReported");
        interactive.setAccessible(true);
        ((AtomicBoolean) interactive.get(null)).set(false);
        try {
            LaunchTimeTracker.markColdStart();
            LaunchTimeTracker.reportFirstFrame();
        } finally {
            ApiProvider.api = recorder;
        }
        // Comparing against a one-element list checks both order and count, so markColdStart
        // itself must send nothing to the API.
        assertEquals(List.of("markFirstFrameRenderEndTime"), marks);
    }
}
