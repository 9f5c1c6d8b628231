/*
 * Loads hand-card media resources off the main thread and publishes one combined result through
 * handCardLiveData. loadHandCards chains three steps: emitHandCardMo fetches the group "21"
 * resources, toRichVideoBean turns them into card DTOs plus a music map, and buildHandCardViewMo
 * fetches the group "11" resources to add answer backgrounds and the question list. Every resource
 * fetch is a blocking getSync call, so the chain subscribes on the io scheduler and delivers on
 * the main thread. If any step throws or errors, the LiveData receives null, so observers must
 * treat null as a failed load.
 */
package cn.syvefen.lib.sensetime.ui.page.handcard

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import cn.melvono.lib.ring_entity.publish.CardQuestionBean
import cn.melvono.lib.ring_entity.publish.CardQuestionList
import cn.melvono.lib.ring_entity.publish.PublishAnswerRes
import cn.melvono.lib.ring_entity.publish.PublishRichAudio
import cn.melvono.lib.ring_entity.publish.PublishRichTextBean
import cn.melvono.lib.ring_entity.publish.PublishRichVideoBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.lib.common.bean.RxViewModel
import cn.syvefen.lib.sensetime.ui.page.handcard.model.HandCardViewMo
import cn.syvefen.lib.sensetime.ui.page.handcard.model.MRHandCardMo
import cn.syvefen.lib.sensetime.ui.page.handcard.model.MRHandCardMusicExtMo
import cn.syvefen.lib.sensetime.ui.page.handcard.model.MRSubTypeMo

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.subscribers.DisposableSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

class HandCardViewModel(app: Application) : RxViewModel(app) {
    /**
     * Holds null after any failure in the loading chain, and a HandCardViewMo after success.
     */
    val handCardLiveData: MutableLiveData<HandCardViewMo?> = MutableLiveData()

    /**
     * Emits exactly one item and completes, or emits an error when the synchronous fetch returns
     * null. initHandCardData runs through a safe call before the null check, so a null result
     * skips it.
     */
    private fun emitHandCardMo(emitter: FlowableEmitter<MRHandCardMo>) {
        val mrHandCardMo = RingResourcesManager.createStaticOptions(MRHandCardMo::class.java)
                .withGroupId("21")
                .getSync()
        mrHandCardMo?.initHandCardData()
        if (mrHandCardMo != null) {
            emitter.onNext(mrHandCardMo)
            emitter.onComplete()
        }else{
            emitter.onError(IllegalStateException("媒资解析失败"))
        }
    }

    /**
     * The throw here becomes an onError in the map operator, which ends with handCardLiveData set
     * to null.
     */
    private fun toRichVideoBean(handCardMo: MRHandCardMo): PublishRichVideoBean {
        if (handCardMo.mrHandCardMo == null){
            throw IllegalStateException("媒资解析失败")
        }
        val publishRichVideoBean = PublishRichVideoBean()
        publishRichVideoBean.cardDTOList = ArrayList()
        publishRichVideoBean.musicMapping = HashMap()
        handCardMo.mrHandCardMo?.sources?.forEach {
            val richTextBean = PublishRichTextBean()
            richTextBean.id = it.id.toInt()
            //处理视频还是图片背景
            richTextBean.type = if (it.ext.isVideo == 1) 2 else 0
            richTextBean.colorValue = it.ext.colorValue
            richTextBean.coverUrl = it.ext.thumbnailImgUrl
            richTextBean.sourceUrl =  it.ext.horizontalBackgroundImgUrl
            richTextBean.verticalSourceUrl = it.ext.verticalBackgroundImgUrl
            richTextBean.musicSubtype = it.ext.musicSubType
            // Each card gets its own music entry from the source ext, separate from the
            // per-subtype lists in musicMapping.
            richTextBean.musicDTO = PublishRichAudio()
            richTextBean.musicDTO.id = it.ext.musicId
            richTextBean.musicDTO.url = it.ext.musicSourceUrl
            publishRichVideoBean.cardDTOList.add(richTextBean)
        }
        //处理多个音乐
        if (handCardMo.subTypes != null){
            for (i in 0 until handCardMo.subTypes!!.size) {
                val handCardMusicObject = handCardMo.subTypes!!.getJSONObject(i)
                if (TextUtils.equals(handCardMusicObject.getString("nameDesc"), "music")) {
                    val publishRichAudioList: MutableList<PublishRichAudio> = ArrayList()
                    // The raw JSON object is serialized and parsed again with a TypeReference so
                    // that the generic ext type MRHandCardMusicExtMo is kept.
                    val mrHandCardMusicMo = JSON.parseObject<MRSubTypeMo<MRHandCardMusicExtMo>>(handCardMusicObject.toString(), object: TypeReference<MRSubTypeMo<MRHandCardMusicExtMo>?>() {})
                    mrHandCardMusicMo.sources?.forEach {
                        val richAudio = PublishRichAudio()
                        richAudio.id = it.id.toInt()
                        richAudio.url = it.ext.musicSourceUrl
                        publishRichAudioList.add(richAudio)
                    }
                    // The subtype id is the map key, so two music subtypes with the same id leave
                    // only the later list.
                    publishRichVideoBean.musicMapping[mrHandCardMusicMo.id.toInt()] = publishRichAudioList
                }
            }
        }
        return  publishRichVideoBean
    }

    /**
     * Mutates the incoming videoBean as well as wrapping it. questionCardDTOList is set only when
     * both mrQuestions and mrAnswerResMo exist; otherwise it stays unset and the returned question
     * list is null.
     */
    private fun buildHandCardViewMo(videoBean: PublishRichVideoBean): HandCardViewMo {
        val mrHandCardMo = RingResourcesManager.createStaticOptions(MRHandCardMo::class.java)
                .withGroupId("11")
                .getSync()
        if (mrHandCardMo == null){
            throw IllegalStateException("媒资解析失败")
        }
        // This must run before the null checks below, because those checks read fields it fills
        // in.
        mrHandCardMo.initHandCardQuestionData()
        var cardQuestionList: CardQuestionList? = null
        if (mrHandCardMo.mrQuestions != null && mrHandCardMo.mrAnswerResMo != null){
            videoBean.questionCardDTOList = ArrayList()
            mrHandCardMo.mrAnswerResMo?.sources?.forEach {
                val publishAnswerRes = PublishAnswerRes()
                publishAnswerRes.id = it.id.toInt()
                publishAnswerRes.colorValue = it.ext.colorValue
                publishAnswerRes.coverUrl = it.ext.iconUrl
                publishAnswerRes.sourceUrl =  it.ext.horizontalBackgroundImgUrl
                publishAnswerRes.verticalSourceUrl = it.ext.verticalBackgroundImgUrl
                videoBean.questionCardDTOList.add(publishAnswerRes)
            }
            cardQuestionList = CardQuestionList()
            cardQuestionList.questions = ArrayList()
            mrHandCardMo.mrQuestions?.sources?.forEach {
                val  questionBean = CardQuestionBean()
                questionBean.id  = it.id
                questionBean.content = it.name
                // Every question gets this same literal postCount, which AnswerCardAdapter
                // displays unchanged.
                questionBean.postCount = "0人参与"
                cardQuestionList.questions!!.add(questionBean)
            }
        }
        return HandCardViewMo(videoBean, cardQuestionList)
    }

    /**
     * Each call starts an independent load, and the last one to finish decides the LiveData value.
     * The subscription is handed to register instead of being kept here.
     */
    fun loadHandCards() {
        register(Flowable.create<MRHandCardMo>({
            emitHandCardMo(it)
        }, BackpressureStrategy.BUFFER)
                .map {
                    toRichVideoBean(it)
                }
                .map {
                    buildHandCardViewMo(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSubscriber<HandCardViewMo>() {
                    // Nothing is needed here because the single result is already published in
                    // onNext.
                    override fun onComplete() {
                    }

                    override fun onError(t: Throwable?) {
                        handCardLiveData.value = null
                    }

                    override fun onNext(t: HandCardViewMo) {
                        handCardLiveData.value =  t
                    }

                }))
    }
}
