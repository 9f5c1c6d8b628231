/*
 * Loads emoji beans from a bundled JSON asset into an in-memory list, off the main thread.
 * loadEmojis starts an IO coroutine only while the list is empty, and the coroutine checks again
 * under a mutex before it reads the asset.
 */
package cn.syvefen.android.square.publish

import app.context.AppHolder
import cn.syvefen.android.client.component.middle.platform.bean.CommonEmojiBean
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.component.chat.utils.AssetReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object LightInteractEmojiUtils {

    /**
     * Whether this list is empty also serves as the loaded flag for both checks.
     */
    private val emojis = mutableListOf<CommonEmojiBean>()

    // 保证 Json 只被读取一次
    private val loadMutex = Mutex()

    fun loadEmojis() {
        // This quick check is not synchronized, so two early calls can both launch; the locked
        // check below stops the second from parsing again.
        if (emojis.isNotEmpty()) {
            return
        }
        GlobalScope.launch(Dispatchers.IO) {
            readLightInteractEmojisFromJson()
        }
    }

    private suspend fun readLightInteractEmojisFromJson() {
        loadMutex.withLock {
        // A caller that waited on the lock finds the list filled and returns without reading the
        // asset.
        if (emojis.isNotEmpty()) {
            return
        }
        val json = AssetReader().readAsset("light_act_emojis.json")

        // 使用 Gson 解析 JSON
        val list = GsonTool.jsonToArrayEntity(json, CommonEmojiBean::class.java)

        // 将解析得到的数据添加到 emojis 列表
        if (!list.isNullOrEmpty()) {
            // A null or empty parse leaves the list empty, so a later loadEmojis call reads the
            // asset again.
            emojis.addAll(list)
        }
        }
    }
}
