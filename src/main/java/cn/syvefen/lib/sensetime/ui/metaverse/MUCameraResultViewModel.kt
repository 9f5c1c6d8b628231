/*
 * Loads the data for the camera result page. readIntent stores the avatar and avatarData from
 * intent extras. loadResult then builds, on the io thread, a pair of that avatar and a randomly
 * picked bs animation path. The pair is posted to resultLiveData on the main thread.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.app.Application
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.avatar.camera.AvatarLoader
import com.soulface.pta.entity.AvatarPTA
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.random.Random

class MUCameraResultViewModel(app: Application) : RxViewModel(app) {
    /**
     * Set only by readIntent and used only as the first half of the emitted pair.
     */
    private var avatar: AvatarPTA? = null
    /**
     * Readable by the activity for the use action but written only by readIntent.
     */
    var avatarData: RingCustomAvatarData? =null
        private set
    val resultLiveData = MutableLiveData<Pair<AvatarPTA?, String?>>()
    /**
     * Picks one bsAnimation at random and resolves its local path. No prop model, or a null or
     * empty list, gives a null path, which makes the activity close.
     */
    private fun emitResultText(emitter: FlowableEmitter<Pair<AvatarPTA?, String?>>) {
        val propMo = AvatarLoader.loadPropMo();
        val rootDict = NawaCacheManager.avatarBundleDir;
        // The index is uniform over the list; with three names, Random.nextInt(3) gives 0, 1 or 2,
        // and the chosen name is resolved under avatarBundleDir.
        val bsAnimation = propMo?.bsAnimation?.takeIf { it.isNotEmpty() }?.let {
            NawaCacheManager.getLocalPath(rootDict,
                it[Random.nextInt(it.size)]
            )
        }
        emitter.onNext(Pair(avatar, bsAnimation))
        emitter.onComplete()
    }

    fun readIntent(intent: Intent) {
        // A missing extra casts to null; an extra of another type throws ClassCastException.
        avatar = intent.getSerializableExtra("key_avatar_pta") as AvatarPTA?
        avatarData =
            intent.getSerializableExtra("key_avatar_data") as RingCustomAvatarData?
    }

    fun loadResult() {
        register(Flowable.create(
            { emitter: FlowableEmitter<Pair<AvatarPTA?, String?>> ->
                emitResultText(
                    emitter
                )
            }
            , BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<Pair<AvatarPTA?, String?>>() {
                override fun onNext(t: kotlin.Pair<com.soulface.pta.entity.AvatarPTA?, kotlin.String?>) {
                    // setValue is legal here only because of observeOn(mainThread).
                    resultLiveData.setValue(t)
                }

                override fun onComplete() {}
                // Errors are dropped, so resultLiveData then gets no value and the activity
                // neither renders nor closes.
                override fun onError(e: Throwable?) {}
            }))
    }
}
