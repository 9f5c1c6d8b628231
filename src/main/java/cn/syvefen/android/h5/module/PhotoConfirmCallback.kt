/*
 * A one-shot listener that turns the first confirmed photo into a JSON reply for the web page. The
 * reply holds the original path and a center-square crop URL. It removes itself from the album
 * service before building the reply, so a later confirmation does not answer the same callback.
 */
package cn.syvefen.android.h5.module

import cn.syvefen.android.lib.common.bean.Photo
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import org.json.JSONObject
import kotlin.math.min

class PhotoConfirmCallback(
    private val service: IRingAlbumService,
    private val back: IDispatchCallBack
) : OnPhotoConfirmListener {

    override fun onPhotoConfirm(photoList: List<Photo>) {
        service.setOnPhotoConfirmListener(null)
        // An empty list sends no reply.
        photoList.getOrNull(0)?.let {
            val width = it.width
            val height = it.height
            // The square's side is the shorter edge. For example, a 1200×800 photo gives
            // w_800,h_800, cropped around the center.
            val min = min(width, height)
            val path = it.path ?: ""
            // Square center crop done by the image server's process parameter
            val cropUrl = "$path?x-oss-process=image/crop,w_$min,h_$min,g_center"

            val json = JSONObject()
            json.put("originUrl", path)
            json.put("cropUrl", cropUrl)
            SLogHolder.instance.d("AnotherEventModule", "pickImage: $json")
            back.onCallBack(JSCallData(0, "", json.toString()))
        }
    }
}
