/*
 * Adapter over NewOperateListener that gives afterPaintInit an empty body, so subclasses need not
 * override it.
 */
package app.mediaedit;

import cn.syvefen.android.mediaedit.editfunc.interfaces.NewOperateListener;

public abstract class AbstractOperateListener implements NewOperateListener {


    @Override
    public void afterPaintInit(int paintWidth, int paintHeight) {

    }
}
