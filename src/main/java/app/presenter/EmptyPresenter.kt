/*
 * Implements IPresenter with no behavior: every lifecycle, intent and activity-result hook has an
 * empty body. getHandler always returns null, so callers must cope without a Handler.
 */
package app.presenter

import android.content.Intent
import android.os.Handler
import cn.syvefen.lib.basic.mvp.IPresenter

class EmptyPresenter : IPresenter {
    override fun detachView() {

    }

    override fun getHandler(): Handler? {
        return null
    }

    override fun onCreate() {
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onNewIntent(intent: Intent?) {
    }

}
