/*
 * Sets one key in the local, dev and mock stores and removes them from the top down. After each
 * delete it checks that ValueResolver.resolve returns the next store's value, and that a key none
 * of the stores holds resolves to an empty string.
 */
package cn.syvefen.lib.abtest.core;

import static org.junit.Assert.assertEquals;

import app.abtest.dev.DevExpRegistry;
import app.abtest.local.LocalExpStore;
import app.abtest.mock.MockExpStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ValueResolverTest {

    @Test
    public void mockBeatsDevBeatsLocal() {
        LocalExpStore.INSTANCE.modify("exp", "local");
        DevExpRegistry.INSTANCE.modify("exp", "dev");
        MockExpStore.INSTANCE.modify("exp", "mock");
        assertEquals("mock", ValueResolver.resolve("exp"));
        MockExpStore.INSTANCE.delete("exp");
        assertEquals("dev", ValueResolver.resolve("exp"));
        DevExpRegistry.INSTANCE.delete("exp");
        assertEquals("local", ValueResolver.resolve("exp"));
        assertEquals("", ValueResolver.resolve("unknown"));
    }
}
