/*
 * Opens the gift panel dialog on the main thread. A call made on any other thread is reposted to
 * the main handler as a task that builds and shows the same dialog.
 */
package app.gift2

import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentManager
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.annotation.Router
import com.syvefen.ringgift.bean.GiftDialogConfig
import com.syvefen.ringgift.callback.GiftCallBack
import com.syvefen.ringgift.fragment.GiftPanelDialog
import com.syvefen.ringgift.service.IGiftManagerService

@Router(path = "/service/giftService")
class GiftManagerServiceImpl : IGiftManagerService {

    /**
     * Needs no setup, so the context is ignored.
     */
    override fun init(context: Context?) {}

    override fun showGiftDialog(
        config: GiftDialogConfig?,
        manager: FragmentManager,
        back: GiftCallBack?
    ) {
        // A null config means no dialog is shown at all.
        config ?: return
        // Off-main callers are deferred to the main handler instead of showing the dialog in
        // place.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post(ShowGiftDialogTask(config, back, manager))
            return
        }
        GiftPanelDialog.newInstance(config, back).show(manager, "GiftPanelDialog")
    }

    /**
     * Captures the arguments so the dialog can be built later on the main thread with the same
     * tag.
     */
    private class ShowGiftDialogTask(
        private val config: GiftDialogConfig,
        private val back: GiftCallBack?,
        private val manager: FragmentManager
    ) : Runnable {
        override fun run() {
            GiftPanelDialog.newInstance(config, back).show(manager, "GiftPanelDialog")
        }
    }
}
