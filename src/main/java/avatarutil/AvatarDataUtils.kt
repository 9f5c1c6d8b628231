package avatarutil

import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import avatar.AvatarBundleHelper

/** Look-ups and edits on the avatar data of the brand dressing page. */
object AvatarDataUtils {

    /**
     * The item of the tab whose bundle id is bundleId: among the props (types below 30) or the
     * outfits (30 and up), or null.
     */
    fun findBundle(item: MakeBundleMo, bundleId: String, type: Int): AspectPropMo? {
        val list: List<AspectPropMo>? = if (type < 30) item.bundleInfos else item.dressUpInfos
        return list?.firstOrNull { it.bundleID == bundleId }
    }

    /** Puts color on the meta human's bundle of the type (head below 30, body from 30), adding it when missing. */
    fun updateColor(metaHuman: MetaHumanMo?, type: Int, color: AspectColorMo) {
        val data = (if (type < 30) metaHuman?.headAvatarModel else metaHuman?.bodyAvatarModel) ?: return
        val bundle = data.getAvatarBundle(type) ?: AvatarBundleHelper.findBundle(data, type).also {
            if (data.data == null) data.data = ArrayList()
            data.data!!.add(it)
        }
        bundle.color = color
    }
}
