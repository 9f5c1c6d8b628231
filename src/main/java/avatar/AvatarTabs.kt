package avatar

import cn.quarolor.android.nawa.model.MakeBundleMo

/** The dressing panel's tabs: the part type at each place of the tab order ([AvatarBundleHelper.fillBodyTypes]). */
object AvatarTabs {

    @JvmStatic
    fun tabAt(index: Int): Int {
        val types = mutableListOf<MakeBundleMo>()
        AvatarBundleHelper.fillBodyTypes(types)
        return types.getOrNull(index)?.componentType ?: -1
    }
}
