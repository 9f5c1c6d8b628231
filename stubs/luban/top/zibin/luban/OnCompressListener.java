// Stand-in for Luban's OnCompressListener (top.zibin:Luban, no registry serves it).
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
