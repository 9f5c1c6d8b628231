/*
 * Fetches three chat-room configurations from the network and hands each result to a persistence
 * step. The level config is serialized to JSON and written to a file on an IO thread, and only
 * then does the optional callback run. Icon meta and group medal config go straight to
 * MedalHelper. Icon loading is skipped when the session token is empty.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.annotation.SuppressLint
import android.text.TextUtils

import app.profile.UserSession

import app.party.api.AlleTorRequests

import cn.syvefen.cpnt_welnelor.WelneLorConfig
import cn.syvefen.cpnt_welnelor.bean.FieldLevelConfigs
import cn.syvefen.cpnt_welnelor.bean.GroupMedalConfig
import cn.syvefen.cpnt_welnelor.bean.IconModel
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper

import com.google.common.base.Optional
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

import app.http.HttpCallback

import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream

import app.im3.JsonUtils

import io.reactivex.schedulers.Schedulers

/**
 * 房间配置信息检索
 */
object ChatRoomConfigLoader {

    /**
     * 发起等级配置信息数据检索并持久化
     */
    fun requestLevelConfig(callback: (() -> Unit)? =null) {
        // The callback runs only after a successful write to the file; it is not invoked on
        // request errors or null responses.
        AlleTorRequests.getFieldLevelConfig(1).subscribe(HttpSubscriber.create(LevelConfigCallback(callback)))
    }

    /**
     * 语音房图标配置信息加载
     */
    fun loadIconConfig() {
        // Without a session token no icon request is made at all.
        if (TextUtils.isEmpty(UserSession.getToken())) return
        AlleTorRequests.requestIconMeta2().subscribe(IconModelCallback())
    }

    /**
     * 语音房勋章配置信息加载
     */
    fun loadGroupMedalConfig() {
        AlleTorRequests.requestMedalConfig()
            .subscribe(HttpSubscriber.create(GroupMedalCallback()))
    }

    /**
     * 功能：请求等级配置时返回的回调函数
     */
    private class LevelConfigCallback(private val  callback: (() -> Unit)?) : SimpleHttpCallback<FieldLevelConfigs>() {
        @SuppressLint("CheckResult")
        override fun onNext(configs: FieldLevelConfigs?) {
            // 清除缓存
            DataConvertUtil.clearCaches()
            // Caches were already cleared above, so a null response still leaves them empty, and
            // the callback never runs.
            configs ?: run {
                logError(this, "level", "等级配置接口 fieldLevel/getConfig 返回 null")
                return
            }
            // Serialization and the file write run on Schedulers.io; if toJson2 yields null, the
            // filter drops it, and errors reach the empty error handler.
            Observable.just(configs)
                .subscribeOn(Schedulers.io())
                // 转json字符串
                .map { Optional.fromNullable(JsonUtils.toJson2(configs)) }
                // 过滤空
                .filter { it.isPresent }
                .map { it.get() }
                // 写入文件
                .map { writeConfigToFile(callback,it) }
                .subscribe({}, {})
            // Logged straight away, usually before the asynchronous file write has finished.
            alleTorInfo("level", "等级接口 fieldLevel/getConfig 返回正常, chatroom_animation = ${configs.customizations?.chatroom_animation}")
        }


        /**
         * Deletes any existing file first, so the file holds only the new JSON.
         */
        private fun writeConfigToFile(callback: (() -> Unit)?,content: String): Unit? {
            val file = File(WelneLorConfig.getConfigFilePath())
            if (file.exists()) file.delete()
            FileOutputStream(file).use { out -> out.write(content.toByteArray()) }
            // 文件落盘后执行回调
            return callback?.invoke()
        }

        /**
         * Only logged; the caller's callback is not invoked on failure.
         */
        override fun onError(code: Int, message: String) {
            logError(this, "level", "等级配置接口异常: code=$code,message=$message")
        }
    }

    /**
     * 功能：请求图标Meta配置时返回的回调函数
     *
     */
    private class IconModelCallback() : HttpSubscriber<IconModel>() {
        /**
         * Failures are ignored, so any icon meta saved earlier stays in place.
         */
        override fun error(code: Int, message: String?) {
        }

        override fun success(iconModel: IconModel?) {
            // The response is passed on as is, even when null.
            MedalHelper.saveIconMeta(iconModel)
        }
    }


    /**
     * 群聊勋章配置接口返回回调
     *
     */
    private class GroupMedalCallback() : HttpCallback<GroupMedalConfig>() {
        override fun onError(code: Int, errMsg: String?) {
            // Delegates entirely to the base class handling.
            super.onError(code, errMsg)
        }

        override fun onNext(t: GroupMedalConfig?) {
            MedalHelper.saveMedalConfig(t)
        }

    }
}
