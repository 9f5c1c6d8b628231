/*
 * Serves as the default IUIHandler, showing non-blank messages as short toasts posted through
 * StorageManager2.executor. Log calls are dropped.
 */
package app.storage

import android.content.Context
import android.widget.Toast
import cn.syvefen.lib.storage.IUIHandler

class ToastUiHandler : IUIHandler {

    override fun showToast(context: Context, msg: String?) {
        if (msg.isNullOrBlank()) return
        StorageManager2.executor.execute {
            showToastOnMainThread(context, msg)
        }
    }

    override fun logE(tag: String, msg: String?) {

    }

    private fun showToastOnMainThread(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
