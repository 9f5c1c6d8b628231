/*
 * Backs a greeting result screen: it keeps a VideoResource taken from an Intent, turns a short
 * text into speech audio, and publishes the checked resource to videoLiveData. It also loads
 * greeting text and sends user text for audit, each with its own LiveData.
 * readVideoResourceFromIntent must run before requestTextToSpeech emits, since the speech pipeline
 * writes into and re-checks videoResource. Each failure path publishes null, so observers read
 * null as "failed or unusable".
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.app.Application
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.api2.AvatarRepository
import app.api2.TextToSpeechRepository
import app.profile.UserSession
import cn.quarolor.android.nawa.service.SpeechResourceLoader
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearGreetMo
import cn.syvefen.lib.sensetime.ui.newyear.model.NewYearTextReview
import cn.syvefen.lib.sensetime.ui.newyear.model.VideoResource
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.syvefen.nawapop.bean.TextToSpeechRequest
import com.walid.rxretrofit.HttpSubscriber
import io.reactivex.BackpressureStrategy
import io.reactivex.subscribers.DisposableSubscriber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class NewYearResultViewModel(app: Application): RxViewModel(app) {
    /**
     * Lateinit, so any use before readVideoResourceFromIntent throws
     * UninitializedPropertyAccessException.
     */
    lateinit var videoResource:VideoResource

    val greetLiveData = MutableLiveData<NewYearGreetMo>()
    val videoLiveData = MutableLiveData<VideoResource>()
    /**
     * Holds the server's auditPass flag, or null when the audit request failed.
     */
    val auditPassLiveData = MutableLiveData<Boolean>()

    /**
     * 检查资源完整性
     */
    private fun checkDataLegality(){
        // Resets dataLegally to true on each call, then re-checks both paths. A null or empty path, or a
        // path with no file on disk, marks the resource incomplete.
        videoResource.apply {
            dataLegally = true
            if(bsAudioPath.isNullOrEmpty() || bsAudioPath?.let { !File(it).exists() } == true){
                dataLegally = false
            }
            if(bsBundlePath.isNullOrEmpty() || bsBundlePath?.let { !File(it).exists() } == true){
                dataLegally = false
            }
        }
    }

    fun requestTextToSpeech(text:String){
        //未拿到text先不请求tts
        if(TextUtils.isEmpty(text) || text.length>30) {
            videoLiveData.value = null
            return
        }

        val request = TextToSpeechRequest()
        request.text = text
        // The voice id depends only on the session gender: 3 when isMale, otherwise 4.
        request.voiceId = if (UserSession.isMale()) 3 else  4

        val flowable = TextToSpeechRepository.fetchSpeechAudio(request)
        // A null data field throws in the first map and reaches onError. A response missing either
        // URL is dropped. isExist is filled by ensureExists only when still null. Items with
        // percent from 1 to 99 are dropped, while 0 and 100 pass. If any filter drops the item,
        // onNext never runs and videoLiveData keeps its old value.
        register(flowable.toFlowable(BackpressureStrategy.BUFFER)
            .map { it.data!! }
            .filter{ !TextUtils.isEmpty(it.audioUrl) && !TextUtils.isEmpty(it.bsUrl)}
            .map{ it.apply { if(it.isExist == null) it.isExist = SpeechResourceLoader.ensureExists(it)} }
            .filter{it.percent !in (1..99)}
            .subscribeOn(Schedulers.io())
            .flatMap{ SpeechResourceLoader.loadAsync(it) }
            .map{it.apply {
                // audioUrl becomes a local path under metaResourceDir, while bsUrl is set to the
                // unzipped path of the fixed archive and not the response's bsUrl.
                NawaCacheManager.apply {
                    it.audioUrl =getLocalPath(metaResourceDir,it.audioUrl)
                    it.bsUrl = getUnzippedPath(avatarBundleDir, "https://cdn.example/app-source-prod/app-1/5/default_audio_bs.zip")
                }
            }}.map{
                // Writes into the shared videoResource and re-checks it, so dataLegally reflects
                // the files of this call only.
                videoResource.apply {
                    bsAudioPath = it.audioUrl
                    bsBundlePath = it.bsUrl
                    this@NewYearResultViewModel.checkDataLegality()
                }
                videoResource
            }.observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSubscriber<VideoResource>() {
                override fun onNext(t: VideoResource) {
                    t.apply {
                        // The resource is published only when both the audio file and the bundle
                        // file exist on disk.
                        if(dataLegally){
                            videoLiveData.value = t
                        }else{
                            videoLiveData.value = null
                        }
                    }
                }

                override fun onComplete() {

                }

                override fun onError(t: Throwable) {
                    videoLiveData.value = null
                }
            }))
    }

    fun readVideoResourceFromIntent(intent: Intent) {
        // Throws if the "videoResource" extra is missing or is not a VideoResource.
        videoResource = intent.getSerializableExtra("videoResource") as VideoResource
    }

    /**
     * 加载贺词
     */
    fun loadGreetText() {
        register(
            AvatarRepository.fetchGreetings()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : HttpSubscriber<NewYearGreetMo>() {
                    override fun error(code: Int, message: String?) {
                        greetLiveData.value = null
                    }

                    override fun success(t: NewYearGreetMo?) {
                        greetLiveData.value = t
                    }
                })
        )
    }

    fun reviewText(newYearTextReview: NewYearTextReview) {
        register(AvatarRepository.autoAuditText(newYearTextReview)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object: HttpSubscriber<Any>(){
                // Clears the audit result and shows the server's message as a toast.
                override fun error(code: Int, message: String) {
                    auditPassLiveData.value = null
                    ToastPresenter.showString(message)
                }

                override fun success(result: Any?) {
                    // The result must be a map whose "auditPass" entry is a Boolean; otherwise one
                    // of the casts throws.
                    val data = result as Map<*,*>
                    auditPassLiveData.value = data["auditPass"] as Boolean
                }
            }))
    }

}
