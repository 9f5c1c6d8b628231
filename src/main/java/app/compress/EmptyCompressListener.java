/*
 * Luban compression listener whose start, success and error callbacks all do nothing, so callers
 * can ignore results or override only what they need.
 */
package app.compress;

import java.io.File;

import top.zibin.luban.OnCompressListener;

public class EmptyCompressListener implements OnCompressListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {

    }

    @Override
    public void onError(Throwable e) {

    }
}
