package rt;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. (Here under the name the app's files use.) The render pipeline
 * that a filter is created in and draws on.
 */
public class CollectionUtils {
    /** No GL commands are queued on the host, so there is nothing to flush. */
    public void flush() {
    }

    /** There is no GL thread on the host: the task runs at once on the calling thread. */
    public void runOnGLThread(Runnable task, boolean wait) {
        task.run();
    }
}
