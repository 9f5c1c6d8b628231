/*
 * Passes an image URL from a response map to the block as the notice gift background, preferring
 * the entry under key, then the "img" entry, then an empty string; null or empty maps are ignored.
 */
package cn.syvefen.cpnt_welnelor.alletor.anim

import app.http.HttpCallback

class GiftImageCallback(
    private val key: String,
    private val block: FullScreenAnimBlock
) : HttpCallback<Map<String, String>?>() {

    override fun onNext(data: Map<String, String>?) {
        if (data.isNullOrEmpty()) return
        val imgUrl = data[key] ?: data["img"] ?: ""
        block.showNoticeGiftBackground(imgUrl)
    }
}
