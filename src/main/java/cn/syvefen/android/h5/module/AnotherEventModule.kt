/*
 * Lets a web page pick one image or crop an image at a given URL, with the result sent back
 * through the JS bridge callback. pickerImage registers PhotoConfirmCallback on the album service,
 * then opens the H5 picker page with a single-selection config. cropImage registers a crop
 * listener, puts the same config into the activity's album view model and the picker manager, then
 * has Glide download the URL and passes the file to CropImageTarget, which opens the crop screen.
 * Both methods register their listener before starting the screen, because the result arrives
 * later through that listener.
 */
package cn.syvefen.android.h5.module

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.photopicker.interfaces.IRingAlbumService
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager
import cn.syvefen.android.lib.photopicker.viewmodel.MateAlbumViewModel
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.ClassExposed
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.jsbridge.BridgeWebView
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import com.walid.jsbridge.factory.JSMethod
import com.walid.jsbridge.factory.JSMoudle
import com.yalantis.ucrop.UCrop
import app.jsbridge.BaseH5Module
import com.bumptech.glide.Glide

@JSMoudle(name = "event")
@ClassExposed
class AnotherEventModule : BaseH5Module() {
    @JSMethod(alias = "pickerImage")
    fun pickerImage(webView: BridgeWebView?, data: Map<String, Any>?, back: IDispatchCallBack) {
        val service = SoulRouter.instance().service(IRingAlbumService::class.java)
        // The listener is set before navigating so that the picker's confirmation reaches
        // PhotoConfirmCallback, which replies to the page.
        service?.setOnPhotoConfirmListener(PhotoConfirmCallback(service, back))

        // Single selection with cropping and upload turned on; cropImage builds the same settings
        // again.
        val config = AlbumConfig().apply {
            albumMode = 3
            showTopCancelButton = true
            isOccupyStatusBar = true
            cropStyle = 1
            upload = true
            maxSelectNum = 1
            selectionMode = 1
            photoCropRatio = 2
        }

        // The config is passed to the picker page as a Serializable extra, and the page is started
        // from the currently alive activity.
        SoulRouter.instance()
            .build("/album/mediaH5Picker")
            .withInt("key_photo_source", 17)
            .withSerializable("album_config", config)
            .navigate(2021, AppListenerHelper.getAliveActivity())
    }

    @JSMethod(alias = "cropImage")
    fun cropImage(webView: BridgeWebView?, data: Map<String, Any>?, back: IDispatchCallBack) {
        // A missing or non-string imageUrl becomes null, and the method then returns without
        // replying, as it does for an empty URL or a non-FragmentActivity.
        val url = data?.get("imageUrl") as? String
        val activity = AppListenerHelper.getAliveActivity() as? FragmentActivity

        if (url.isNullOrEmpty() || activity == null) {
            return
        }

        SoulRouter.instance().service(IRingAlbumService::class.java)?.let {

            // On its first call the listener replaces itself with an empty one, so later crop
            // results do not answer this page's callback again.
            it.setOnPhotoCropListener { data ->
                it.setOnPhotoCropListener { }
                data?.let {
                    val cropUrl = UCrop.getOutputUrl(it)
                    // The page gets a reply only when the crop output URL is non-empty.
                    if (!cropUrl.isNullOrEmpty()) {
                        SLogHolder.instance.d("AnotherEventModule", "cropImage: $cropUrl")
                        back.onCallBack(JSCallData(0, "", cropUrl))
                    }
                }
            }
        }

        // This is the activity-scoped view model, and the same instance is handed to
        // CropImageTarget, so jumpToCrop sees the config set here.
        val album = ViewModelProvider(activity).get(MateAlbumViewModel::class.java)
        val config = AlbumConfig().apply {
            albumMode = 3
            showTopCancelButton = true
            isOccupyStatusBar = true
            cropStyle = 1
            upload = true
            maxSelectNum = 1
            selectionMode = 1
            photoCropRatio = 2
        }
        album.albumConfig = config
        PhotoPickerManager.instance()
            .setPhotoPickerConfig(config)

        // Glide downloads the image to a local file, tied to the activity's lifecycle. Cropping
        // starts only once that file is ready.
        Glide.with(activity)
            .asFile()
            .load(url)
            .into(CropImageTarget(album, activity))
    }
}
