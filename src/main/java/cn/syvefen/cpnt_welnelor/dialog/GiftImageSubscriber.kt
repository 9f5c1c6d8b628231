/*
 * Takes the map from the background request and hands the dialog the image URL stored under the
 * gift's key, falling back to the "img" entry.
 */
package cn.syvefen.cpnt_welnelor.dialog

import app.http.HttpCallback

class GiftImageSubscriber(
    private val key: String?,
    private val dialog: FullScreenGiftDialog
) : HttpCallback<Map<String, String>>() {
    override fun onNext(data: Map<String, String>?) {
        data?.let {
            if (data.isEmpty()) {
                return@let
            }
            // If neither key is present, the empty string makes the dialog hide its banner.
            val img = data[key] ?: data["img"] ?: ""
            FullScreenGiftDialog.showGiftImage(dialog, img)
        }
    }
}
