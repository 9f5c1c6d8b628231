package cn.syvefen.lib.sensetime.ui.avatar

import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.AspectParamMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.syvefen.android.avatar.attribute.CameraConfig
import cn.syvefen.android.core.GLTextureView
import com.soulface.pta.entity.AvatarAnimation
import com.soulface.pta.entity.AvatarPTA

/**
 * The renderer of the full-body avatar editor (head, body parts, colours, face shape, animation)
 * on a [GLTextureView]. The avatar engine is native and does not run on this host, so nothing is
 * drawn: the renderer keeps what it was asked to show (worn bundles per component type, colours,
 * face shape, person, animation, rotation), and saving a bundle reports a failure.
 *
 * [isBody] tells the full-body scene from the head-only one; [transparent] keeps the view's
 * background see-through.
 */
open class AvatarRenderer2 @JvmOverloads constructor(
    private val view: GLTextureView,
    private val isBody: Boolean,
    private val transparent: Boolean = false
) {
    private val bundles = HashMap<Int, AspectMo?>()
    private val colors = HashMap<Int, AspectColorMo?>()
    private var facepup: AspectParamMo? = null
    private var resourcePath: String? = null
    private var person: AvatarPTA? = null
    private var animation: AvatarAnimation? = null
    private var rotation = 0f
    private var cameraPreset = 0
    private var cameraConfig: CameraConfig? = null
    private var running = true

    fun setResourcePath(path: String?) {
        resourcePath = path
    }

    /** Puts on (or with null takes off) the bundle of a component type. */
    fun setComponentBundle(componentType: Int, bundle: AspectMo?) {
        if (bundle == null) bundles.remove(componentType) else bundles[componentType] = bundle
    }

    fun getComponentBundle(componentType: Int): AspectMo? = bundles[componentType]

    fun setComponentColor(componentType: Int, color: AspectColorMo?) {
        colors[componentType] = color
    }

    fun setFacepupParam(param: AspectParamMo?) {
        facepup = param
    }

    /** Applies a face shape picked in the editor; other parts are worn as bundles. */
    fun applyFacepup(item: AspectMo?) {
        if (item is AspectParamMo) facepup = item else if (item != null) setComponentBundle(item.componentType, item)
    }

    /** Swaps the bundle of a component type for another one. */
    fun replaceProp(componentType: Int, prop: AspectMo?) {
        setComponentBundle(componentType, prop)
    }

    fun setCurrentPerson(pta: AvatarPTA?) {
        person = pta
    }

    fun playAnimation(animation: AvatarAnimation?) {
        this.animation = animation
    }

    fun setRotation(degrees: Float) {
        rotation = degrees
    }

    open fun focusCameraPreset5(animate: Boolean, immediately: Boolean) {
        cameraPreset = 5
    }

    open fun focusCameraPreset6(animate: Boolean, immediately: Boolean) {
        cameraPreset = 6
    }

    open fun focusCameraPreset8(animate: Boolean) {
        cameraPreset = 8
    }

    /** Writes the avatar's bundle to [path]; without the avatar engine it cannot be built. */
    fun saveBundle(metaHuman: MetaHumanMo, path: String, callback: OnSaveBundleCallback?) {
        callback?.onFailed()
    }

    /** Moves the camera to [config] (with a camera move when [animate]). */
    fun setCameraConfig(config: CameraConfig?, animate: Boolean) {
        cameraConfig = config
    }

    /** Keeps [config] as the camera the scene starts with. */
    fun storeCameraConfig(config: CameraConfig?) {
        cameraConfig = config
    }

    fun startScene() {
        running = true
    }

    fun exitScene() {
        running = false
    }
}
