/*
 * A lazily created, process-wide registry that looks up InitTask objects by name in a map. Callers
 * reach it only through getInstance.
 */
package app.component.init;

import cn.cynevel.android.component.combine.InitTask;

import java.util.HashMap;
import java.util.Map;

public class InitTaskRegistry {

    private static InitTaskRegistry instance = null;

    private Map<String, InitTask> tasks = new HashMap<>();

    private InitTaskRegistry() {
    }

    public static InitTaskRegistry getInstance() {
        if (instance == null) {
            synchronized (InitTaskRegistry.class) {
                if (instance == null) {
                    instance = new InitTaskRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when no task is stored under the given name, as HashMap.get does.
     */
    public InitTask getTask(String name) {
        return tasks.get(name);
    }
}
