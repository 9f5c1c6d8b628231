package task;

import android.os.SystemClock;

import java.util.Map;

import cn.syvefen.lib.executors.run.MateThreadPriority;

/**
 * A named task for LightExecutor: subclasses put their work in execute(). The name, priority and
 * extras travel with the task so the pools can report and track it; createTimeMillis is stamped
 * when the task is queued (uptimeMillis clock).
 */
public abstract class NamedTask implements Runnable {
    private final String name;
    private final MateThreadPriority tPriority;
    private final Map<String, String> extra;
    private long createTimeMillis = SystemClock.uptimeMillis();

    public NamedTask(String name) {
        this(name, MateThreadPriority.MATCH_POOL, null);
    }

    public NamedTask(String name, MateThreadPriority tPriority) {
        this(name, tPriority, null);
    }

    public NamedTask(String name, MateThreadPriority tPriority, Map<String, String> extra) {
        this.name = name;
        this.tPriority = tPriority;
        this.extra = extra;
    }

    public abstract void execute();

    @Override
    public void run() {
        execute();
    }

    public String getName() {
        return name;
    }

    public MateThreadPriority getTPriority() {
        return tPriority;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }

    public void setCreateTimeMillis(long createTimeMillis) {
        this.createTimeMillis = createTimeMillis;
    }

    @Override
    public String toString() {
        return "NamedTask(name=" + name + ", priority=" + tPriority + ")";
    }
}
