/*
 * Attaches the bundle infos from a bundle-ID lookup to the current avatar data of one of two
 * editing screens, chosen by the constructor used. It then overwrites the active history entry
 * with a deep clone and moves on based on the remaining purchase count or price. Failures are
 * toasted after the superclass has handled them.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.response.BundleIDResponse
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import cn.quarolor.android.nawa.model.MetaHumanMo
import avatar.LoadingDialogs

/**
 * 通过 bundleId 查询部件信息后的回调。
 */
class BundleIdCallback private constructor(
    private val makeFragment: AbsAvatarMakeFragment?,
    private val bodyFragment: AvatarBodyFragment?
) : SimpleHttpCallback<BundleIDResponse>() {

    /**
     * Each constructor sets exactly one fragment, and onNext branches on which one is non-null.
     */
    constructor(fragment: AbsAvatarMakeFragment) : this(fragment, null)

    constructor(fragment: AvatarBodyFragment) : this(null, fragment)

    override fun onNext(t: BundleIDResponse) {
        if (bodyFragment != null) {
            onBodyNext(bodyFragment, t)
            return
        }
        // Only the make-fragment constructor reaches this line, so makeFragment is set here.
        val fragment = makeFragment!!
        // A null list changes nothing, and infos whose component type has no matching bundle are
        // skipped.
        t.bundleInfos?.forEach { bundleInfo ->
            val bundleDTO: AvatarBundleMo? = fragment.avatarMo?.userOwnAvatarInfo?.getAvatarBundle(bundleInfo.componentType)
            bundleDTO?.bundleInfo = bundleInfo
        }
        // A negative history index leaves the history untouched.
        if (AbsAvatarMakeFragment.getHistoryIndex(fragment) >= 0) {
            val list = AbsAvatarMakeFragment.getHistory(fragment)
            val index = AbsAvatarMakeFragment.getHistoryIndex(fragment)
            list[index] = fragment.avatarMo?.userOwnAvatarInfo!!.deepClone() as RingCustomAvatarData
        }
        // The count is recomputed after the infos are attached. Zero leads to the preparation
        // dialog and any other count to the trade dialog.
        fragment.updatePurchaseCount()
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

    private fun onBodyNext(fragment: AvatarBodyFragment, bundleIDResponse: BundleIDResponse) {
        val bundles = bundleIDResponse.bundleInfos
        if (bundles != null) {
            for (mo in bundles) {
                // Type 18 is stored as the meta human's preHead rather than on a model bundle.
                if (mo.componentType == 18) {
                    fragment.metaHuman?.let {metaHuman ->
                        metaHuman.preHead = mo;
                    }
                } else {
                    // component types below 30 belong to the head model, the rest to the body model
                    val bundle = (if (mo.componentType < 30) fragment.metaHuman?.getHeadAvatarModel() else fragment.metaHuman?.getBodyAvatarModel())?.getAvatarBundle(mo.componentType);
                    bundle?.let {
                        bundle.bundleInfo = mo;
                    }
                }
            }
        }
        // Same rule as the make path: only a non-negative itemIndex overwrites its list entry.
        if (fragment.itemIndex >= 0) {
            fragment.metaHumanList[fragment.itemIndex] = fragment.metaHuman!!.deepClone() as MetaHumanMo?;
        }
        fragment.refreshOperationStatus();
        // A zero price refreshes straight away; otherwise a loading dialog is shown before
        // refreshAfterLoad.
        if (fragment.price == 0) {
            fragment.forwardRefresh()
        } else {
            LoadingDialogs.show(fragment.hostActivity)
            fragment.refreshAfterLoad()
        }
    }
}
