/*
 * Checks that ActiveSubscriber.success, given a fresh ActiveResultMo, calls its second callback
 * exactly once. Only that callback is counted, so calls to the first one are not checked.
 */
package cn.syvefen.android.component.startup.main;

import static org.junit.Assert.assertEquals;

import cn.quarolor.android.nawa.model.ActiveResultMo;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start asks whether the avatar plaza is active before it offers the plaza pop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActiveSubscriberTest {

    @Test
    public void inactivePlazaTellsTheCallerToGoOn() {
        AtomicInteger goOn = new AtomicInteger();
        // Both constructor arguments are Kotlin function types, so each Java lambda has to return
        // Unit.INSTANCE.
        new ActiveSubscriber(() -> Unit.INSTANCE, () -> { goOn.incrementAndGet(); return Unit.INSTANCE; })
                .success(new ActiveResultMo());
        assertEquals(1, goOn.get());
    }
}
