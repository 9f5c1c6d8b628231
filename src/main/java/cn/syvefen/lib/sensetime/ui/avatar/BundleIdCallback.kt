package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * 通过 bundleId 查询部件信息后的回调。
 */
class BundleIdCallback(
    private val fragment: AbsAvatarMakeFragment
) : SimpleHttpCallback<BundleIDResponse>() {

    override fun onNext(t: BundleIDResponse) {
        // Each info goes to the bundle with the same componentType; types the avatar lacks are
        // skipped, and a null list changes nothing.
        t.bundleInfos?.forEach { bundleInfo ->
            val bundleDTO: AvatarBundleMo? = fragment.getAvatarMo()?.userOwnAvatarInfo?.getAvatarBundle(bundleInfo.componentType)
            bundleDTO?.bundleInfo = bundleInfo
        }
        if (AbsAvatarMakeFragment.getHistoryIndex(fragment) >= 0) {
            val list = AbsAvatarMakeFragment.getHistory(fragment)
            val index = AbsAvatarMakeFragment.getHistoryIndex(fragment)
            list[index] = fragment.getAvatarMo()?.userOwnAvatarInfo!!.deepClone() as RingCustomAvatarData
        }
        fragment.updatePurchaseCount()
        // With nothing left to buy, the next dialog opens directly; otherwise the trade dialog
        // opens first.
        if (AbsAvatarMakeFragment.getPurchaseCount(fragment) == 0) {
            AbsAvatarMakeFragment.prepareAndShowDialog(fragment)
        } else {
            AbsAvatarMakeFragment.showTradeDialogFor(fragment)
        }
    }

    override fun onError(i: Int, message: String) {
        super.onError(i, message)
        ToastPresenter.showString(message)
    }
}
