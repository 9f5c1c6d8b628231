package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import avatar.LoadingDialogs

class BundleIdCallback(private val fragment: AvatarBodyFragment) : SimpleHttpCallback<BundleIDResponse>() {
    override fun onNext(bundleIDResponse: BundleIDResponse) {
        val bundles = bundleIDResponse.bundleInfos
        if (bundles != null) {
            for (mo in bundles) {
                // Type 18 becomes preHead and is never routed into the head or body bundles.
                if (mo.componentType == 18) {
                    fragment.metaHuman?.let {metaHuman ->
                        metaHuman.preHead = mo;
                    }
                } else {
                    // component types below 30 belong to the head model, the rest to the body model
                    val bundle = (if (mo.componentType < 30) fragment.metaHuman?.getHeadAvatarModel() else fragment.metaHuman?.getBodyAvatarModel())?.getAvatarBundle(mo.componentType);
                    // Component types with no matching bundle are skipped.
                    bundle?.let {
                        bundle.bundleInfo = mo;
                    }
                }
            }
        }
        // A negative itemIndex means no history slot is overwritten.
        if (fragment.itemIndex >= 0) {
            // metaHuman must be non-null here, or this throws.
            fragment.metaHumanList[fragment.itemIndex] = fragment.metaHuman!!.deepClone() as MetaHumanMo?;
        }
        fragment.refreshOperationStatus();
        // A price of 0 refreshes at once; otherwise a loading dialog is shown first.
        if (fragment.price == 0) {
            fragment.forwardRefresh()
        } else {
            LoadingDialogs.show(fragment.hostActivity)
            fragment.refreshAfterLoad()
        }
    }

    override fun onError(code: Int, msg: String) {
        // The base handling runs first, then the server message is shown as a toast.
        super.onError(code, msg);
        ToastPresenter.showString(msg)
    }
}
