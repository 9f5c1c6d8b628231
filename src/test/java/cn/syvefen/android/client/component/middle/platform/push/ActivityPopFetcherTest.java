/*
 * Calls the suspending fetchActivityPop from Java by passing a hand-made Continuation. The local
 * API either refuses the request with an error code or returns pop-up JSON. The fetch helper
 * collects the result whether it comes back at once or later through resumeWith, and the tests
 * poll that list until it is non-empty. A refusal must end the fetch with null, and an answer must
 * end it with the pop-up JSON as a string.
 */
package cn.syvefen.android.client.component.middle.platform.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The activity pop-up asked for at launch: the launch goes on whether or not the server has one. */
@RunWith(RobolectricTestRunner.class)
public class ActivityPopFetcherTest {

    @Test
    public void noPopUpEndsTheFetchEmpty() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.refuse("/increase/push/activityPop", 10002, "none");
        List<Object> results = fetch();
        // singletonList(null) expects exactly one result, and expects it to be null, so the
        // refusal must end the fetch with a null value rather than a failure result.
        assertEquals(Collections.singletonList(null), SignedInApp.await(() -> results.isEmpty() ? null : results));
    }

    @Test
    public void popUpComesBack() throws Exception {
        LocalApi.start(RuntimeEnvironment.getApplication());
        LocalApi.answer("/increase/push/activityPop", "{\"title\":\"Spring fair\",\"pushStyle\":9}");
        List<Object> results = fetch();
        String pop = (String) SignedInApp.await(() -> results.isEmpty() ? null : results).get(0);
        assertTrue(pop, pop.contains("Spring fair") && pop.contains("\"pushStyle\":9"));
    }

    /** Starts the fetch; what it ends with is added to the list returned. */
    private static List<Object> fetch() {
        // The list is synchronized because resumeWith can run on another thread while the test
        // polls it.
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        // Seen from Java, a suspend function takes the Continuation as its last parameter. It
        // returns either its value or the COROUTINE_SUSPENDED marker.
        Object now = ActivityPopFetcher.fetchActivityPop(new Continuation<String>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        });
        // If the function finished without suspending, resumeWith is not called, so the direct
        // return value is recorded instead.
        if (now != IntrinsicsKt.getCOROUTINE_SUSPENDED()) results.add(now);
        return results;
    }
}
