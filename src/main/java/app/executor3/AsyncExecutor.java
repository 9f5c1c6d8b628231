/*
 * Runs tasks on one shared thread pool sized from the CPU count, printing any submission failure
 * instead of throwing it to the caller.
 */
package app.executor3;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncExecutor {
    private static ExecutorService executor;

    static {
        int cores = Runtime.getRuntime().availableProcessors();
        // A SynchronousQueue buffers nothing, so once cores*2+1 threads are busy, execute is
        // rejected and the exception lands in the catch below.
        executor = new ThreadPoolExecutor(cores, cores * 2 + 1, 20, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());

    }


    public static void execute(Runnable runnable) {
        try {
            executor.execute(runnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
