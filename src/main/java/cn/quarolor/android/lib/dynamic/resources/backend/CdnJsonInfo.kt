/*
 * Envelope for a CdnInfo payload that also requires groupInfos to be non-null; an empty list still
 * counts as valid.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class CdnJsonInfo : BaseInfo<CdnInfo>() {
    override fun isValid(): Boolean {
        if (!super.isValid()) {
            return false
        }
        if (data?.groupInfos == null) {
            return false
        }
        return true
    }
}
