/*
 * Calls the Kotlin suspend function showLetterInfo from Java by passing a hand-made continuation.
 * It keeps either the function's direct return value or the value later passed to resumeWith, and
 * waits for Unit. It then waits for a LetterDialogFragment to appear among the test activity's
 * fragments.
 */
package cn.syvefen.android.component.chat.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.http.LocalApi;
import cn.syvefen.android.component.chat.SignedInApp;
import cn.syvefen.android.component.chat.bean.Payload;
import cn.syvefen.android.component.chat.dialog.LetterDialogFragment;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A04: a ring-coin message's letter is fetched and shown over the screen on top. */
@RunWith(RobolectricTestRunner.class)
public class LetterInfoTest {

    @Test
    public void fetchedLetterIsShown() throws Exception {
        SignedInApp.start();
        LocalApi.start(RuntimeEnvironment.getApplication());
        SignedInApp.recordsActivities(RuntimeEnvironment.getApplication()); // the letter shows on the top activity
        LocalApi.answer("/increase/invite/letter/getInfo",
                "{\"letterInfo\":{\"content\":\"See you at the lake\",\"toSignature\":\"Amy\",\"fromSignature\":\"Bo\"},"
                        + "\"replyStatus\":true}");
        // The activity is built after recording starts, so it is the top activity the letter is
        // shown over.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // A synchronized list, since resumeWith may be called on a thread other than the test's.
        List<Object> results = Collections.synchronizedList(new ArrayList<>());
        Object now = RowRingCoinBindLetterInfoKt.showLetterInfo(new Payload(5), new Continuation<Unit>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                results.add(result);
            }
        });
        // A suspend function returns the COROUTINE_SUSPENDED marker when it will finish later
        // through resumeWith; any other return is the finished result, so adding it covers both
        // paths.
        if (now != IntrinsicsKt.getCOROUTINE_SUSPENDED()) results.add(now);

        // A failed call resumes with a failure object instead of Unit, which fails this assertion.
        assertEquals(Unit.INSTANCE, SignedInApp.await(() -> results.isEmpty() ? null : results).get(0));
        // Returns the first letter dialog found, or null so await keeps polling the fragment list.
        Fragment letter = SignedInApp.await(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LetterDialogFragment) return f;
            }
            return null;
        });
        assertNotNull("the letter shows", letter);
    }
}
