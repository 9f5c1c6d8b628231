package project.android.fastimage.utils.thread;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves and whose GL renderers cannot run on the host. A unit of work run on the SDK's render thread.
 */
public interface IExec {
    void exec();
}
