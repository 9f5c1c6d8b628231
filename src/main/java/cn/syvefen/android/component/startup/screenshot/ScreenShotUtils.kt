/*
 * Builds the list of screenshot share targets and defines what each one does when tapped.
 * getShareMethods derives an analytics section from the source in ext and writes it back into ext.
 * It then asks createShareMethod for types 1 to 8 and moves the last remembered type to the second
 * slot. Some targets save the image through the caller's saveImage callback and then show a toast
 * or navigate; the others pull an image from shareModel and hand it to ShareAction. The remembered
 * type is kept in the default MMKV under one key: saveShareType writes it and getShareType reads
 * it.
 */
package cn.syvefen.android.component.startup.screenshot

import android.content.Context
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.lib.share.ShareAction
import cn.syvefen.android.lib.share.bean.SharePlatform
import cn.syvefen.android.lib.share.media.SLImage
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.lib.storage.request.callback.Callback
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.tencent.mmkv.MMKV
import app.media.MediaResult
import vg.MediaSaveCallback

object ScreenShotUtils {
    private val GOUDAN_SCREENSHOT_SOURCE = "AI_GOUDAN_SCREENSHOT"
    private val GOUDAN_SELECT_MSG_SOURCE = "AI_GOUDAN_SELECT_MSG"

    fun getShareMethods(
        shareModel: () -> SLImage?,
        saveImage: (Callback) -> Unit,
        ext:HashMap<String,String>?
        ): ArrayList<ShareMethod> {
        // source is null when ext is null or has no source entry; section then stays empty and no
        // exposure event is sent.
        val source = ext?.get("source")
        var section = ""
        // Section is "1" for the screenshot source and "2" for the select-message source.
        // isGoudanSource accepts exactly these two values, so inside this branch one of them
        // always matches.
        if(isGoudanSource(source)){
            if(isImageSource(source)){
                section = "1"
            }else if(isSelectMsgSource(source)){
                section = "2"
            }
            RingAnalyticsV2.getInstance().onEvent("exp","AidogShareItem_Exp", hashMapOf("AidogShareSource" to section))
        }
        // This must run before the createShareMethod calls below, because each call reads
        // AidogShareSource from ext when the method is built, not when it is clicked. With a null
        // ext nothing is stored, and createShareMethod falls back to "0".
        ext?.put("AidogShareSource",section)
        val methods = ArrayList<ShareMethod>()

        // Type 1 gets no bitmap supplier because it only saves. Each of types 1 to 8 yields a
        // method, so the list holds eight entries in type order.
        createShareMethod(ext,1, null, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,2, shareModel, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,3, shareModel, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,4, shareModel, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,5, shareModel, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,6, shareModel, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,7, shareModel, saveImage)?.let { methods.add(it) }
        createShareMethod(ext,8, shareModel, saveImage)?.let { methods.add(it) }

        // move the last used share method to the second position
        var shareType = getShareType()
        // -1 is the MMKV default when no type has been saved yet.
        if(shareType != -1) {
            when(shareType){
                // Types 1 and 2 already sit at index 0 and 1, so they are left in place.
                1,2->{}
                else->{
                    // Example: a saved type 6 turns 1,2,3,4,5,6,7,8 into 1,6,2,3,4,5,7,8. A saved
                    // type that matches no entry leaves the order unchanged.
                    methods.find { it.type == shareType }?.let {
                        methods.remove(it)
                        methods.add(1,it)
                    }
                }
            } }
        return methods
    }

    /**
     * Returns the type last stored by saveShareType, or -1 if none has been stored.
     */
    private fun getShareType(): Int {
        return MMKV.defaultMMKV().getInt("Screen_Shot_Share_Type", -1)
    }

    fun isSelectMsgSource(source: String?): Boolean {
        if (GOUDAN_SELECT_MSG_SOURCE == source) {
            return true
        }
        return false
    }

    fun isImageSource(source: String?): Boolean {
        if (GOUDAN_SCREENSHOT_SOURCE == source) {
            return true
        }
        return false
    }

    fun isGoudanSource(source: String?): Boolean {
        return GOUDAN_SCREENSHOT_SOURCE == source || GOUDAN_SELECT_MSG_SOURCE == source
    }


    /**
     * Gives callers the select-message source value while the constant itself stays private.
     */
    val goudanSelectMsgSource: String
        get() {
            return GOUDAN_SELECT_MSG_SOURCE
        }

    /**
     * The supplier is called at share time, not when the list is built. If the supplier is null or
     * returns null, nothing is shared. The share is bound to whichever activity AppListenerHelper
     * reports as resumed.
     */
    private fun shareImageInternal(platform: SharePlatform, getBitmap: (() -> SLImage?)?) {
        getBitmap?.invoke()?.let {
            ShareAction(AppListenerHelper.getResumedActivity())
                    .setPlatform(platform)
                    .withMedia(
                        it
                    )
                    .share()
        }
    }

    /**
     * ShareMethodAdapter calls this on every tap before the method's action runs, so the next
     * getShareMethods call moves that type forward.
     */
    fun saveShareType(shareType:Int) {
        MMKV.defaultMMKV().putInt("Screen_Shot_Share_Type", shareType)
    }

    private fun createShareMethod(
        ext:HashMap<String,String>?,
        type:Int,
        getBitmap:(()->SLImage?)?,
        saveImg:((Callback)->Unit)?
    ):ShareMethod?{
        // section and source are read once here and captured by the click lambdas below.
        val section = ext?.get("AidogShareSource")?:"0"
        val source = ext?.get("source")
        return when(type){
            // Type 1 saves through saveImg. The toast and the tracking are only triggered from
            // onSuccess, not from the click itself.
            1->ShareMethod("保存图片",R.drawable.share_save_img, 1,onClick = {
                saveImg?.invoke(object : MediaSaveCallback() {
                    override fun onSuccess(context: Context, result: MediaResult) {
                        super.onSuccess(context, result)
                        if(isGoudanSource(source)) {
                            trackShareClick(section, 1)
                        }
                        ToastPresenter.showString("保存成功")
                    }
                })
            })
            // Types 2 to 6 share the image from getBitmap to the matching SharePlatform. For the
            // two tracked sources they then record the click, whether or not the supplier produced
            // an image.
            2->ShareMethod("微信",R.drawable.share_to_wechat,
                2,onClick = {
                shareImageInternal(SharePlatform.WEIXIN,getBitmap)
                    if(isGoudanSource(source)){
                        trackShareClick(section,2)
                    }
            }
            )
            3->ShareMethod("朋友圈",R.drawable.share_to_wechat_friends,
                3,onClick = {
                    shareImageInternal(SharePlatform.WEIXIN_CIRCLE,getBitmap)
                    if(isGoudanSource(source)){
                        trackShareClick(section,3)
                    }
            }
            )
            4->ShareMethod("QQ",R.drawable.share_to_qq, 4,onClick = {
                shareImageInternal(SharePlatform.QQ,getBitmap)
                if(isGoudanSource(source)){
                    trackShareClick(section,4)
                }
            }
            )
            5->ShareMethod("QQ空间",R.drawable.share_to_qzone,
                5,onClick = {
                    shareImageInternal(SharePlatform.QZONE,getBitmap)
                    if(isGoudanSource(source)){
                        trackShareClick(section,5)
                    }
            }
            )
            6->ShareMethod("新浪微博",R.drawable.share_to_weibo,
                6,onClick = {
                    shareImageInternal(SharePlatform.SINA,getBitmap)
                    if(isGoudanSource(source)){
                        trackShareClick(section,6)
                    }
            }
            )
            // Types 7 and 8 save first and then pass the saved file's relativePath on. Here the
            // click is tracked before super.onSuccess, while types 1 and 8 track after it.
            7->ShareMethod("Souler",R.drawable.share_to_souler,
                7,onClick = {
                    saveImg?.invoke(object : MediaSaveCallback() {
                        override fun onSuccess(context: Context, result: MediaResult) {
                            if(isGoudanSource(source)) {
                                trackShareClick(section, 7)
                            }
                            super.onSuccess(context, result)
                            // The chat share screen receives the saved image as an image
                            // ChatShareInfo with shareType 2 and isFlash false, under the key
                            // chat_share_info.
                            val info = ChatShareInfo()
                            info.type = MediaType.IMAGE
                            info.shareType = 2
                            info.url = result.relativePath
                            info.isFlash = false
                            SoulRouter.instance().build("/message/shareChatActivity")
                                    .withObject("chat_share_info", info)
                                    .withBoolean("is_post", false).navigate()
                        }
                    })
            })
            8->ShareMethod("广场",R.drawable.share_to_post, 8,
                onClick = {
                    saveImg?.invoke(object : MediaSaveCallback() {
                        override fun onSuccess(context: Context, result: MediaResult) {
                            super.onSuccess(context, result)
                            if(isGoudanSource(source)){
                                trackShareClick(section,8)
                            }
                            // The tag is non-empty only for the two tracked sources. source is
                            // read from ext again at callback time, so a change made to ext after
                            // the list was built would be seen here.
                            val tag = if (isGoudanSource(ext?.get("source"))) "AI苟蛋" else ""
                            SoulRouter.instance().build("/post/postMoment")
                                    .withString("path",  result.relativePath)
                                    .withString("tag", tag)
                                    .navigate()
                        }
                    })
                })
            else->null
        }
    }

    /**
     * Sends the click event with the section computed in getShareMethods and the channel set to
     * the method type. For example, the type 4 target from the select-message source sends section
     * "2" and channel 4.
     */
    fun trackShareClick(AidogShareSource:String,channel:Int){
        RingAnalyticsV2.getInstance().onEvent("clk","AidogShareItem_Clk", hashMapOf("AidogShareSource" to AidogShareSource,
            "AidogChannel" to channel))
    }
}
