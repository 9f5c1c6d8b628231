/*
 * Handles the bundle-ID response for the brand avatar screen. Each returned prop is attached to
 * the matching bundle of the current meta human's head or body model, and the current history
 * entry is replaced by a deep copy. The activity then either captures or opens the buy dialog.
 * Errors go through the base handling and are then shown as a toast.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class BrandBundleIdCallback(private val activity: AvatarBrandActivity) : SimpleHttpCallback<BundleIDResponse>() {
    override fun onNext(bundleIDResponse: BundleIDResponse) {
        val bundles = bundleIDResponse.bundleInfos;
        if (bundles != null) {
            var iterator: Iterator<AspectPropMo> = bundles.iterator();
            while (iterator.hasNext()) {
                val mo = iterator.next();
                // component types below 30 belong to the head model, the rest to the body model
                val bundle = (if (mo.componentType < 30) activity.currentMetaHuman?.getHeadAvatarModel() else activity.currentMetaHuman?.getBodyAvatarModel())?.getAvatarBundle(mo.componentType);
                bundle?.let {
                    bundle.bundleInfo = mo;
                }
            }
        }
        // A negative history position skips the snapshot. Otherwise the entry at that index is
        // overwritten, which requires currentMetaHuman to be non-null.
        if (activity.historyPosition >= 0) {
            activity.metaHumanHistory[activity.historyPosition] = activity.currentMetaHuman!!.deepClone() as MetaHumanMo;
        }
        activity.onUpdateBuyButton();
        // Only a pending count of exactly zero goes to capture. Any other count opens the buy
        // dialog.
        if (activity.pendingBuyCount == 0) {
            activity.onCaptureRequested();
        } else {
            activity.onBuyDialogRequested();
        }
    }

    override fun onError(code: Int, msg: String) {
        super.onError(code, msg);
        ToastPresenter.showString(msg)
    }
}
