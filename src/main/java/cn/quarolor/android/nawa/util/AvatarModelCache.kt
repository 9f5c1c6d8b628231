package cn.quarolor.android.nawa.util

import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import com.soulface.pta.entity.AvatarPTA
import java.util.concurrent.ConcurrentHashMap

/**
 * The avatar models the plaza has seen: each user's head model, kept by avatar id when its
 * resources are collected (so the renderer builds from the same data later), and the current
 * user's own meta human (saved when it is picked, default avatar until then).
 */
object AvatarModelCache {

    private val headModels = ConcurrentHashMap<Long, RingCustomAvatarData>()

    @Volatile
    private var currentModel: MetaHumanMo? = null

    /** Keeps a user's head model by its avatar id; a later model for the same id replaces it. */
    fun saveAvatarModel(model: RingCustomAvatarData) {
        headModels[model.avatarId] = model
    }

    /**
     * The renderer's description of a user's avatar: the head model (the cached one for its avatar
     * id when there is one) with its parts' bundle files. Null without a head model or parts.
     */
    fun createAvatarPTA(meta: MetaHumanMo?): AvatarPTA? {
        val head = meta?.headAvatarModel ?: return null
        val model = headModels[head.avatarId] ?: head
        return AvatarBundleUtils.buildAvatarPta(model, true)
    }

    /** Remembers the current user's meta human. */
    fun save(mo: MetaHumanMo) {
        currentModel = mo
    }

    /** The current user's meta human; the default one until one is saved. */
    fun avatarModel(): MetaHumanMo = currentModel ?: getDefaultMetaHuman()

    /** A meta human wearing the default avatar of the user's gender (assets' default model). */
    fun getDefaultMetaHuman(): MetaHumanMo {
        val mo = MetaHumanMo()
        mo.headAvatarModel = AvatarBundleUtils.getDefaultAvatarData()
        return mo
    }
}
