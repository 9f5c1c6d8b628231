// Stand-in for CoreProgress (io.github.lizhangqu:coreprogress), which no registry serves: progress of
// an OkHttp body as it is read. Callbacks on the reading thread.
package io.github.lizhangqu.coreprogress;

public abstract class ProgressListener {
    public void onProgressStart(long totalBytes) {
    }

    /** numBytes read of totalBytes (-1 when unknown); percent 0..1; speed in bytes per second. */
    public abstract void onProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onProgressFinish() {
    }
}
