/*
 * Fetches a room's hot topic and preloads a lottery page for a chat-room driver. getRoomHotTopic
 * sends the request, and HotTopicSubscriber writes the topic title into the chat-room model before
 * asking for a UI refresh. preLoadLotteryUrl takes the url query value from a link, registers it
 * with PreloadManager, and stores the list in preLoadH5UrlBlock, so later calls skip the work.
 */
package cn.syvefen.cpnt_welnelor.alletor.assistant

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.annotation.SuppressLint
import app.http.HttpCallback
import app.party.api.AlleTorRequests
import cn.syvefen.android.chatroom.bean.RoomTopicBean
import cn.syvefen.cpnt_welnelor.ChatRoomModule
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.ui.chatroom.PreLoadH5Url
import com.walid.rxretrofit.HttpSubscriber
import preload.PreloadOptions
import preload.PreloadManager
import java.net.URI
import java.net.URLDecoder

class CommonAssistant : BaseAssistant(){
    /**
     * 获取房间热门话题
     */
    @SuppressLint("CheckResult")
    fun getRoomHotTopic(roomDriver: AlleTorDriver?){
        val driver = AlleTorDriverRegistry.resolveDriver(driver = roomDriver) ?: return
        // An empty room id ends the call before any request is sent.
        val roomId = driver.roomId.takeIf { it.isNotEmpty() } ?: return
        AlleTorRequests.getRoomHotTopic(roomId)
            .subscribeWith(HttpSubscriber.create(HotTopicSubscriber(roomDriver, this)))
    }


    /**
     * Keeps the driver as passed in and resolves it again when the response arrives; if that
     * fails, the response does nothing.
     */
    class HotTopicSubscriber(private val driver: AlleTorDriver?, private val assistant: CommonAssistant) :
        HttpCallback<RoomTopicBean>() {

        override fun onNext(bean: RoomTopicBean?) {
            val driver = AlleTorDriverRegistry.resolveDriver(driver = driver) ?: return
            val chatRoomModel = driver.chatRoomModel ?: return
            // A null bean or a false topicExist clears the title, so no stale topic stays shown.
            if (bean?.topicExist == true) {
                chatRoomModel.hotTopicTitle = bean.topicName
            } else {
                chatRoomModel.hotTopicTitle = null
            }
            // This passes the stored driver, not the resolved one.
            assistant.updateUI(this.driver, BlockMessage.MSG_GET_TOPIC_UPDATE)
        }
    }

    /**
     * 预加载抽奖链接
     */
    fun preLoadLotteryUrl(root: AlleTorDriver?, url: String?) {
        if (url == null) {
            return
        }
        val driver = AlleTorDriverRegistry.resolveDriver(driver = root)
        // 已有预加载链接时不再重复处理
        if (!driver?.getX(RoomBlocks.preLoadH5UrlBlock)?.urls.isNullOrEmpty()) {
            return
        }
        alleTorInfo("PreLoadLottery", "准备预加载")
        try {
            // The link is parsed first and each query value is decoded after splitting. If the URI is
            // invalid or has no query, the error is caught below and nothing is preloaded.
            val uri = URI(url)
            val params = uri.rawQuery.split("&")
            for (param in params) {
                // A pair without "=" makes keyValue[1] throw, dropping the remaining pairs, and
                // each pair named url repeats the whole setup.
                val keyValue = param.split("=")
                if (keyValue[0] == "url") {
                    PreloadManager.getInstance().setConfig(PreloadOptions.PreloadConfig(ChatRoomModule.getApplication()))
                    PreloadManager.getInstance().enableForce(true)
                    // The suffix is appended as is, so a decoded "page?a=1" becomes
                    // "page?a=1&preload=true".
                    val preWhiteList = arrayListOf(URLDecoder.decode(keyValue[1], "UTF-8") + "&preload=true")
                    PreloadManager.getInstance().addPreWhiteList(preWhiteList)
                    AlleTorDriverRegistry.resolveDriver(driver = root)?.provideX(RoomBlocks.preLoadH5UrlBlock, PreLoadH5Url(preWhiteList))
                    alleTorInfo("PreLoadLottery", "预加载成功")
                }
            }
        } catch (e: Throwable) {
            // swallow
        }
    }
}
