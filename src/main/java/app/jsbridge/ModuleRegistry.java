package app.jsbridge;

import com.walid.jsbridge.BridgeWebView;
import com.walid.jsbridge.interfaces.IBridgeFunctionListener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Registers the JS bridge modules that web pages may call, the listener told of every bridge
 * call, and the dispatched actions that are counted in the statistics.
 */
public class ModuleRegistry {
    private static final Set<String> TRACKED_ACTIONS = Collections.synchronizedSet(new HashSet<>());

    public static void register(Object module) {
        BridgeWebView.registerModule(module);
    }

    public static void registerModule(Object module) {
        register(module);
    }

    public static void setBridgeListener(IBridgeFunctionListener listener) {
        BridgeWebView.setBridgeListener(listener);
    }

    public static void registerActions(Collection<String> actions) {
        TRACKED_ACTIONS.addAll(actions);
    }
}
