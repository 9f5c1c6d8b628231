package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.AvatarBundleUtils
import com.soulface.pta.shape.EditFaceParameter

/**
 * The head-only avatar scene of the avatar maker (AvatarDriveBActivity2): the base head, the
 * worn bundle and colour of each component type, the face shape, the camera position and the
 * head's rotation, and whether the drive canvas (the edit backdrop) shows. The avatar engine is
 * native and does not run on this host, so nothing is drawn and no face is tracked: the engine
 * keeps what it was asked to show, and saving a bundle reports a failure.
 *
 * As the [EditFaceParameter]'s listener it takes the edited face-shape values; [setFacepupInfo]
 * loads a face part's values into [faceParameter], translated from the bean's keys to the
 * face-shape input indices.
 */
class AvatarEngine : EditFaceParameter.OnFaceShapeChangeListener {

    private val bundles = HashMap<Int, AspectPropMo?>()
    private val colors = HashMap<Int, AspectColorMo>()
    private val faceShape = HashMap<String, Float>()
    private var baseHeadPath: String? = null
    private var rotation = 0f
    private val position = floatArrayOf(0f, 10f, -800f)
    private var viewWidth = 0
    private var viewHeight = 0
    private var driveCanvasVisible = false
    private var frameCount = 0L

    /** Set by the activity once the head model is ready; face-shape edits go through it. */
    var faceParameter: EditFaceParameter? = null
        set(value) {
            field = value
            value?.loadParams(faceShape)
        }

    /** Faces the engine tracks in the frame; none without the native engine. */
    val faceCount: Int
        get() = 0

    fun setBaseHeadPath(path: String?) {
        baseHeadPath = path
    }

    fun setView(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
    }

    fun setDriveCanvasVisible(visible: Boolean) {
        driveCanvasVisible = visible
    }

    /** Camera position; z is the distance, so -1200 shows a smaller head than -800. */
    fun setPosition(x: Float, y: Float, z: Float) {
        position[0] = x
        position[1] = y
        position[2] = z
    }

    fun setRotation(degrees: Float) {
        rotation = degrees
    }

    fun setRotationDelta(degrees: Float) {
        rotation += degrees
    }

    fun getRotation(): Float = rotation

    /** Wears prop on componentType; a prop without a bundle ID (or "-1", the clear item) takes it off. */
    fun setComponentBundle(componentType: Int, prop: AspectPropMo?) {
        if (prop == null || prop.bundleID.isNullOrEmpty() || prop.bundleID == "-1") {
            bundles.remove(componentType)
        } else {
            bundles[componentType] = prop
        }
    }

    fun getComponentBundle(componentType: Int): AspectPropMo? = bundles[componentType]

    fun setComponentColor(componentType: Int, color: AspectColorMo) {
        colors[componentType] = color
    }

    /** Applies a face part's shape values; keys are mapped to the face-shape input indices. */
    fun setFacepupInfo(param: AspectParamMo?) {
        val data = param?.data ?: return
        if (AvatarBundleUtils.getFaceIndexMap() == null) {
            AvatarBundleUtils.loadFaceIndexMap()
        }
        val indexMap = AvatarBundleUtils.getFaceIndexMap() ?: return
        for ((key, value) in data) {
            val index = indexMap[key] ?: continue
            faceShape[index] = value ?: 0f
        }
        faceParameter?.loadParams(faceShape)
    }

    override fun onFaceShapeChanged(params: MutableMap<String, Float>?) {
        if (params != null) {
            faceShape.putAll(params)
        }
    }

    /** Draws one frame of the scene; without the native engine only frames are counted. */
    fun renderFrame() {
        frameCount++
    }

    /** Takes everything off and turns the head back to the front. */
    fun reset() {
        bundles.clear()
        colors.clear()
        faceShape.clear()
        faceParameter?.loadParams(faceShape)
        rotation = 0f
    }

    /** Writes the avatar's bundle to path; without the avatar engine it cannot be built. */
    fun saveAvatarBundle(data: RingCustomAvatarData?, path: String, callback: OnSaveBundleCallback?) {
        callback?.onFailed()
    }
}
