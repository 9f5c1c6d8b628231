// Stand-in for CoreProgress (io.github.lizhangqu:coreprogress), which no registry serves: progress of
// an OkHttp body as it is read. Callbacks on the main thread.
package io.github.lizhangqu.coreprogress;

import android.os.Handler;
import android.os.Looper;

public abstract class ProgressUIListener extends ProgressListener {

    private final Handler main = new Handler(Looper.getMainLooper());

    public void onUIProgressStart(long totalBytes) {
    }

    public abstract void onUIProgressChanged(long numBytes, long totalBytes, float percent, float speed);

    public void onUIProgressFinish() {
    }

    @Override
    public final void onProgressStart(long totalBytes) {
        main.post(() -> onUIProgressStart(totalBytes));
    }

    @Override
    public final void onProgressChanged(long numBytes, long totalBytes, float percent, float speed) {
        main.post(() -> onUIProgressChanged(numBytes, totalBytes, percent, speed));
    }

    @Override
    public final void onProgressFinish() {
        main.post(this::onUIProgressFinish);
    }
}
