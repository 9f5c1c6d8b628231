/*
 * Loads the avatar prop data and turns each selected head into an avatar entity plus an animation
 * file path, publishing both through LiveData for the select page. The heavy work in selectAvatar
 * runs on the IO scheduler, and results are delivered on the main thread. readIntent and
 * fromPreset must be set before selectAvatar, since fromPreset steers how the avatar is built.
 * lastAnimationIndex carries over between selections so that back-to-back picks use different
 * animations.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.profile.UserSession
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.AvatarBundleUtils
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarLoader
import com.quarolor.component.componentlib.service.user.cons.Gender
import com.soulface.pta.entity.AvatarPTA
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random

class MUSelectViewModel(app: Application) : RxViewModel(app) {

    /**
     * Starts at 0, so the first selection also avoids animation 0 whenever more than one animation
     * exists.
     */
    private var lastAnimationIndex = 0

    val avatarProp = MutableLiveData<MUAvatarPropMo>()

    val avatarAndAnimation = MutableLiveData<Pair<AvatarPTA, String>>()

    var sourceFrom: String? = null
        private set

    var fromPreset = false

    var selectedAvatar: RingCustomAvatarData? = null
        private set

    fun readIntent(intent: Intent) {
        sourceFrom = intent.getStringExtra("from")
    }

    /**
     * Posts null when the prop data is missing or the user's gender list has no heads. Otherwise
     * it posts the whole object, and the activity picks the gender list again.
     */
    fun loadAvatarProp() {
        val mo = AvatarLoader.loadPropMo()
        if (mo == null) {
            avatarProp.value = null
        } else {
            val headMo = if (UserSession.getCurrentUser().gender == Gender.MALE) mo.male else mo.female
            val heads = headMo?.head
            if (heads.isNullOrEmpty()) {
                avatarProp.value = null
            } else {
                avatarProp.value = mo
            }
        }
    }

    fun selectAvatar(avatarData: RingCustomAvatarData) {
        selectedAvatar = avatarData
        // Each call registers a new subscription with the base class. Because delivery happens on
        // the main thread, setting avatarAndAnimation.value there is allowed.
        register(Flowable.create<Pair<AvatarPTA, String>>({
            // The throw goes to onError, which does nothing, so avatarAndAnimation keeps its
            // previous pair.
            val pta = AvatarBundleUtils.buildAvatarPta(avatarData, fromPreset) ?: throw IllegalStateException("no avatar to show")

            val avatarPropMo = AvatarLoader.loadPropMo()
            val fileDir = NawaCacheManager.avatarBundleDir
            // Stays empty when there are no animations, and the renderer then receives an empty
            // path.
            var animation = ""
            val bsAnimations = avatarPropMo?.bsAnimation
            if (!bsAnimations.isNullOrEmpty()) {
                // Pick a random animation other than the previous one
                var index: Int
                // Example: with 3 animations and last index 1, it redraws until it gets 0 or 2.
                // With a single animation the loop exits after one draw with index 0.
                do {
                    index = Random.nextInt(bsAnimations.size)
                } while (bsAnimations.size > 1 && index == lastAnimationIndex)

                animation = NawaCacheManager.getLocalPath(fileDir, bsAnimations[index])
                lastAnimationIndex = index
            }

            // Emits exactly one pair, then completes.
            it.onNext(Pair(pta, animation))
            it.onComplete()
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableSubscriber<Pair<AvatarPTA, String>>() {
            override fun onComplete() {

            }

            override fun onNext(t: Pair<AvatarPTA, String>) {
                avatarAndAnimation.value = t
            }

            override fun onError(t: Throwable?) {

            }
        }))
    }
}
