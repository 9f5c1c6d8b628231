package cn.syvefen.lib.sensetime.ui.avatar

import cn.syvefen.android.core.GLTextureView
import com.soulface.pta.shape.EditFaceParameter
import com.soulface.utils.BitmapUtils

/**
 * The renderer of the dress-up page ([AvatarBodyActivity]): the full-body avatar of
 * [AvatarRenderer2] plus the face close-ups the face editor switches between (eyes, face, mouth,
 * nose, front or side), the face-shape values the editor changes, the listener of the GL view's
 * surface and the one that receives the captured picture when the avatar is saved.
 * The avatar engine is native and does not run on this host: no scene is set up ([sceneCount]
 * stays 0), nothing is drawn or captured, and saving a bundle fails (see [AvatarRenderer2]).
 */
class AvatarBodyRenderer(view: GLTextureView, isBody: Boolean) : AvatarRenderer2(view, isBody),
    EditFaceParameter.OnFaceShapeChangeListener {

    private var editParameter: EditFaceParameter? = null
    private val faceShape = HashMap<String, Float>()
    private var cameraStatusListener: AvatarRenderer.OnCameraRendererStatusListener? = null
    private var readBitmapListener: BitmapUtils.OnReadBitmapListener? = null

    /** The close-up the camera shows ("face_front", "eye_side", ...), null for the body presets. */
    var focus: String? = null
        private set

    /** Scenes the engine has set up; without the native engine there are none. */
    val sceneCount: Int
        get() = 0

    /** Face-shape edits arrive through [onFaceShapeChanged] once this parameter set is in use. */
    fun setEditParameter(parameter: EditFaceParameter?) {
        editParameter = parameter
        faceShape.clear()
        parameter?.map?.let { faceShape.putAll(it) }
    }

    override fun onFaceShapeChanged(params: Map<String, Float>) {
        faceShape.clear()
        faceShape.putAll(params)
    }

    /** The face-shape values last applied, by key. */
    fun getFaceShape(): Map<String, Float> = HashMap(faceShape)

    fun setCameraStatusListener(listener: AvatarRenderer.OnCameraRendererStatusListener?) {
        cameraStatusListener = listener
    }

    /** Receives the picture of the next frame drawn after a save starts. */
    fun setReadBitmapListener(listener: BitmapUtils.OnReadBitmapListener?) {
        readBitmapListener = listener
    }

    fun focusEyeFront() = focusOn("eye_front")

    fun focusEyeSide() = focusOn("eye_side")

    fun focusFaceFront() = focusOn("face_front")

    fun focusFaceSide() = focusOn("face_side")

    fun focusMouthFront() = focusOn("mouth_front")

    fun focusMouthSide() = focusOn("mouth_side")

    fun focusNoseFront() = focusOn("nose_front")

    fun focusNoseSide() = focusOn("nose_side")

    override fun focusCameraPreset5(animate: Boolean, immediately: Boolean) {
        focus = null
        super.focusCameraPreset5(animate, immediately)
    }

    override fun focusCameraPreset6(animate: Boolean, immediately: Boolean) {
        focus = null
        super.focusCameraPreset6(animate, immediately)
    }

    override fun focusCameraPreset8(animate: Boolean) {
        focus = null
        super.focusCameraPreset8(animate)
    }

    /** A close-up looks at the face straight on, so the model's turn is undone. */
    private fun focusOn(target: String) {
        focus = target
        setRotation(0f)
    }
}
