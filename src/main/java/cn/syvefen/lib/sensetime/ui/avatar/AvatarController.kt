package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo

/**
 * What the avatar maker's fragment changes on the avatar scene: worn props, face-part shapes,
 * colours, and where an edit point's vertex shows on screen.
 */
class AvatarController(private val engine: AvatarEngine) {

    fun applyProp(componentType: Int, prop: AspectPropMo?) {
        engine.setComponentBundle(componentType, prop)
    }

    fun applyParam(param: AspectParamMo?) {
        engine.setFacepupInfo(param)
    }

    fun applyColor(componentType: Int, color: AspectColorMo) {
        engine.setComponentColor(componentType, color)
    }

    /**
     * The screen position of mesh vertex index as x, y in -1..1 (y up), or null when the engine
     * tracks no head; the native engine that projects the mesh does not run here.
     */
    fun getPoint(index: Int): FloatArray? {
        return null
    }
}
