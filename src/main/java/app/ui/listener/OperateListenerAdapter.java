/*
 * Supplies an empty afterPaintInit, so subclasses override only the OperateListener callbacks they
 * need.
 */
package app.ui.listener;

import cn.syvefen.android.mediaedit.callback.OperateListener;

public abstract class OperateListenerAdapter implements OperateListener {

    @Override
    public void afterPaintInit(int width, int height) {

    }
}
