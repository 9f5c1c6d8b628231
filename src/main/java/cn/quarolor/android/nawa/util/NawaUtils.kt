/*
 * Helpers for the NAWA entry point. A background check confirms that native libraries and avatar
 * models are ready, then opens either a prefab route or a Flutter loading page. Other helpers
 * truncate names and signatures by Unicode code point, format elapsed time, and inspect the
 * running audio service's holder type to block entry during video sessions. The object holds one
 * mutable flag written by setEnabled. Everything else reads global loaders, config and services on
 * each call.
 */
package cn.quarolor.android.nawa.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.widget.TextView
import app.abtest.ABTestManager
import app.config.ConfigCenter
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.service.AvatarModelLoader
import cn.quarolor.android.nawa.service.AvatarModelLoader3
import cn.quarolor.android.service.audio_service.HolderType
import cn.quarolor.sa.common.kit.subkit.flutter.SAFlutterKit
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import io.reactivex.BackpressureStrategy
import app.abtest.config.ConfigDefaultProvider
import io.reactivex.schedulers.Schedulers
import project.android.fastimage.filter.soul.RingRender
import audio.AudioServiceHolder
import java.io.File
import java.util.HashMap

object NawaUtils {

    // NAWA入口开关状态缓存
    private var enabled: Boolean=false;

    /**
     * 设置NAWA入口开关状态
     */
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
    /**
     * The Disposable returned by subscribe is discarded, which this suppression allows, so the
     * chain cannot be cancelled once started.
     */
    @SuppressLint("CheckResult")
    fun loadSoInBackground() {
        // ensureSoLoaded runs on the io scheduler. With no observeOn, both the navigation and the
        // Flutter page call below also run on that io thread.
        io.reactivex.Flowable.create<Boolean>({ emitter ->
            // 调用ensureSoLoaded，结果通过emitter传给后续线程
            val soLoaded = ensureSoLoaded()
            emitter.onNext(soLoaded) // 向下游传递boolean结果
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io()) // 子线程执行耗时操作
            .subscribe(
                { soLoadSuccess -> // onNext：接收ensureSoLoaded的结果
                    if (ABTestManager.getValue("211039", String::class, ConfigDefaultProvider.getDefault(String::class), false) == "a" && soLoadSuccess) {
                        SoulRouter.instance().build("/meta/prefab").navigate()
                    }else{
                        // The preset video path is passed to Flutter only if a file exists there.
                        // Otherwise params stays null and the page opens without it.
                        val resPath = NawaCacheManager.getActivePresetVideoPath()
                        val file = File(resPath)
                        val params:HashMap<String,String>? = if (file.exists()){
                            HashMap<String,String>().apply {
                                put("resPath", resPath)

                            }
                        }else{
                            null
                        }

                        SAFlutterKit.openFlutterPage("page_soul_meta_startprocess_loading",params)
                    }

                },
                { error -> // onError：捕获异常
                    error.printStackTrace()
                }
            )
    }
    private fun ensureSoLoaded(): Boolean {
        // Both branches need the solibs verified and AvatarModelLoader loaded. They differ only in
        // whether AvatarModelLoader3 reports isLoaded or a checkState of 3. On success, both set
        // the RingRender flags and call finishLoad and load.
        if (StableSolibUtils.verifySolibs() && AvatarModelLoader3.isLoaded() && AvatarModelLoader.isLoaded) {
            RingRender.hasSoLoaded = true
            RingRender.hasSoulResourceLoaded = true
            AvatarModelLoader3.finishLoad()
            AvatarModelLoader.load()
            return true
        } else if (StableSolibUtils.verifySolibs() && AvatarModelLoader3.checkState() == 3 && AvatarModelLoader.isLoaded) {
            RingRender.hasSoLoaded = true
            RingRender.hasSoulResourceLoaded = true
            AvatarModelLoader3.finishLoad()
            AvatarModelLoader.load()
            return true
        }
        // If neither condition holds, no flags are set and no loader is touched.
        return false
    }

    /**
     * @return codePoint length
     */
    private fun codePointCount(str: String): Int {
        // Any surrogate half counts as one code point and also skips the next char, so a pair
        // counts once. For example, "a😀b" has length 4 but returns 3.
        var count = 0
        var i = 0
        while (i < str.length) {
            val c = str[i]
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                i++ // skip low surrogate
            }
            count++
            i++
        }
        return count
    }

    /**
     * @param str source str
     * @param length codePoint array length
     * @param type   1 last 0 first
     * @return new String
     */
    private fun substringByCodePoints(str: String, length: Int, type: Int): String {
        // A negative length returns the input unchanged.
        if (length < 0) {
            return str;
        }
        var current = 0
        var i = 0
        while (i < str.length) {
            // The cut is made once `length` code points have been passed. Type 0 keeps the prefix
            // and any other type keeps the rest. For example, "a😀bc" with length 2 and type 0
            // reaches i=3 and returns "a😀".
            if (current == length) {
                return if (type == 0) {
                    str.substring(0, i)
                } else {
                    str.substring(i)
                }
            }
            val c = str.get(i)
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c)) {
                i++ // skip low surrogate
            }
            current++
            i++
        }
        // If the string has no more than `length` code points, it is returned whole.
        return str
    }
    fun truncateCityName(cityName: String?): String? {
        if (cityName == null) {
            return null
        }
        var truncatedName = cityName
        // This counts UTF-16 chars, not code points. A 6-char name becomes its first 4 chars plus
        // "...". Null input returns null.
        if (cityName.length > 4) {
            truncatedName = cityName.substring(0, 4)
            truncatedName += "..."
        }
        return truncatedName
    }
    fun abbreviateSignature(signature: String?): String {
        if (signature == null || signature.isEmpty()) return ""
        val codePointLength = codePointCount(signature)
        // The limit is 10 code points. A signature of exactly 10 is kept, while 11 becomes 10 plus
        // "...".
        return if (codePointLength > 10) substringByCodePoints(signature, 10, 0) + "..." else signature
    }

    /**
     * 显示头像名字
     * @param plazaUserMo
     * @return
     */
    fun getPlazaUserDisplayName(plazaUserMo: MetaPlazaUserMo): String {
        // A non-empty alias takes priority over the signature. The display limit is 5 code points,
        // so 6 or more become 5 plus "...".
        val signature = if (plazaUserMo.alias.isNullOrEmpty()) plazaUserMo.getSignature() else plazaUserMo.alias
        if (signature == null || signature.isEmpty()) return ""
        val codePointLength = codePointCount(signature)
        return if (codePointLength > 5) substringByCodePoints(signature, 5, 0) + "..." else signature
    }

    fun isMetaInviteEntryVisible(): Boolean {
        // The remote config key falls back to false when it is absent.
        return ConfigCenter.getBoolean("meta_invite_entry_visible", false)
    }

    /**
     * 格式化时间为“刚刚”、“xx分钟前”等
     */
    fun formatTimeAgo(timestamp: Long): String {
        val now = System.currentTimeMillis()
        // Integer division gives whole seconds. A timestamp in the future makes diff negative,
        // which lands in "刚刚".
        val diff = (now - timestamp) / 1000 // seconds

        // Each unit truncates: 7200 s gives "2小时前", anything from 6 to 24 hours gives "半天前", and
        // 90000 s gives "1天前".
        return when {
            diff < 10 -> "刚刚"
            diff < 60 -> "${diff}秒前"
            diff < 3600 -> "${diff / 60}分钟前"
            diff < 6 * 3600 -> "${diff / 3600}小时前"
            diff < 24 * 3600 -> "半天前"
            else -> "${diff / (24 * 3600)}天前"
        }
    }

    fun getStopIconRes():Int{
        // The result stays 0 when there is no service, it is not running, or it has another holder
        // type. Callers must treat 0 as no icon.
        var resId = 0
        val audioService = AudioServiceHolder.getAudioService()
        //视频匹配中&& 视频派对中&& 视频私聊中
        if (audioService != null && audioService.isRunning()){
            val holderType = audioService.getHolderType()
            if (holderType==HolderType.VideoMatch) {
                resId =    R.drawable.l_cm_img_meta_stop_3_shipinpipei ;
            }else if (holderType==HolderType.VideoParty){
                resId = R.drawable.l_cm_img_meta_stop_4_shipinpaidui
            }else if (holderType==HolderType.ChatVideo){
                resId = R.drawable.l_cm_img_meta_stop_2_shipinsiliao
            }else{
                resId = 0
            }
        }
        return resId
    }

    fun isInAudioCall():Boolean{
        var isCalling=false
        val audioService = AudioServiceHolder.getAudioService()
        if (audioService != null && audioService.isRunning()) {
            val holderType = audioService.getHolderType()
            // These are the same three holder types that getStopIconRes and showAudioBusyToast
            // check.
            when (holderType) {
                HolderType.VideoMatch ,//视频匹配中
                HolderType.VideoParty,//视频派对中
                HolderType.ChatVideo//视频私聊中
                -> isCalling=true;
                else -> {}
            }
        }
        return isCalling
    }
    /**
     * 视频通话中时显示不能进入NAWA世界的toast
     * @return
     */
    fun showAudioBusyToast(): Boolean {
        val audioService = AudioServiceHolder.getAudioService()
        //视频匹配中&& 视频派对中&& 视频私聊中
        if (audioService != null && audioService.isRunning()) {
            val holderType = audioService.getHolderType()
            when (holderType) {
                HolderType.VideoMatch -> {//视频匹配中
                    ToastPresenter.showString("视频匹配" + "中，当前不能进入NAWA世界哦")
                    return true
                }

                HolderType.VideoParty -> {//视频派对中
                    ToastPresenter.showString("视频派对" + "中，当前不能进入NAWA世界哦")
                    return true
                }

                HolderType.ChatVideo -> {//视频私聊中
                    ToastPresenter.showString("视频私聊" + "中，当前不能进入NAWA世界哦")
                    return true
                }

                else -> {
                    return false
                }
            }
        } else {
            return false
        }
    }

    /**
     * 1显示POP，2显示瞬间，其他隐藏
     * @param state 1 POP，2 瞬间
     * @param textView
     */
    fun updateTextViewState(state: Int,textView: TextView?) {
        // A null view is ignored.
        if (textView == null) return
        // Both visible states share the same gray color. Any state other than 1 or 2 hides the
        // view.
        when (state) {
            2 -> {// 瞬间
                textView.ensureVisible()
                textView.text = "瞬间"
                textView.setTextColor(Color.parseColor("#a3a3a3"))
            }

            1 -> {// POP
                textView.ensureVisible()
                textView.text = "POP"
                textView.setTextColor(Color.parseColor("#a3a3a3"))
            }
            else -> textView.ensureGone()
        }
    }

}
