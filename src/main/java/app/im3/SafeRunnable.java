/*
 * Wraps a task so that any Exception it throws goes to IMCrashHelper.onDbError instead of
 * propagating; Errors still propagate.
 */
package app.im3;

import cn.syvefen.imlib.utils.IMCrashHelper;

public class SafeRunnable implements Runnable {
    private Runnable task;

    public SafeRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            IMCrashHelper.onDbError(e);
        }
    }
}
