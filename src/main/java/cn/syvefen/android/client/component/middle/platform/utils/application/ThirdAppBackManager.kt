/*
 * Shows a floating back button over an activity when the app was opened by a deep link from a
 * third-party app, and opens that app's return URI when the button is tapped. A JSON config maps
 * each deep link's source value to a ThirdAppBack entry. fetchThirdAppJson downloads it into the
 * cache directory, readThirdAppInfos parses it, and it is also reloaded from cache the first time
 * the object is used. handleDeepLink keeps a qualifying URI as pendingUri. Once a config is
 * parsed, matchThirdApp resolves the return URI and its scheme entry, and showBackButton adds or
 * updates the ImageView on the decor view.
 */
package cn.syvefen.android.client.component.middle.platform.utils.application

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.context.AppHolder
import app.download.AbstractDownloadListener
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.quarolor.android.lib.dynamic.resources.initialization.RingResourcesInitialization
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.executors.LightExecutor
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.syvefen.android.client.component.middle.platform.R
import task.NamedTask
import storage.KeyValueStoreProvider
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import kotlin.text.Charsets
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import app.util2.DisplayUtils

object ThirdAppBackManager {

    /**
     * Parsed config keyed by the deep link's source query value. It stays empty until a read
     * succeeds and is replaced whole on each successful parse.
     */
    private var thirdAppInfos: Map<String, ThirdAppBack> = emptyMap()

    /**
     * URI waiting to be matched against the config. Uri.EMPTY means there is none, which
     * hasPendingUri detects because that URI has no scheme.
     */
    private var pendingUri: Uri = Uri.EMPTY
    /**
     * Scheme entry chosen by the last successful match. showBackButton does nothing while it is
     * null.
     */
    private var currentBackInf: AppBackInf? = null
    /**
     * Return URI opened on click; its scheme also keys the cached button image URL. reset leaves
     * it unchanged.
     */
    private var thirdAppUri: Uri = Uri.EMPTY
    /**
     * Checked again when the delayed layout runs, so a reset between posting and running keeps the
     * button from appearing.
     */
    private var backEnabled = false
    /**
     * Set once a downloaded config has been parsed; fetchThirdAppJson then returns early.
     */
    private var jsonReady: Boolean = false

    /**
     * Last URI passed to handleDeepLink, whether or not it qualified as pending.
     */
    @JvmField
    var lastUri: Uri = Uri.EMPTY

    /**
     * Outcome of the latest readThirdAppInfos call, read right after it by the download callback.
     */
    private var lastReadOk: Boolean = false

    // Runs after the property initializers above
    init {
        // Restores the config from the last saved file, so matching can work before any new
        // download.
        loadCachedJson()
    }

    private fun loadCachedJson() {
        // An empty name means no config has been saved yet, so nothing is read.
        val name = KeyValueStoreProvider.get().getString("thirdAppJsonName", "")
        if (!TextUtils.isEmpty(name)) {
            val file = File(AppHolder.getApplication().cacheDir.path + File.separator + name)
            if (file.exists()) {
                readThirdAppInfos(file)
            }
        }
    }

    @JvmStatic
    fun removeBackButton(activity: Activity) {
        // The button is a direct child of the decor view found by R.id.third_app_back. When it is
        // absent nothing is removed, so repeated calls change nothing.
        val decorView = activity.window.decorView as FrameLayout
        val existing = decorView.findViewById<ImageView>(R.id.third_app_back)
        if (existing != null) {
            decorView.removeView(existing)
        }
    }

    @JvmStatic
    fun matchThirdApp(activity: Activity, uri: Uri?) {
        if (uri == null) return

        // Stored before any lookup, so if the config is not parsed yet, readThirdAppInfos can
        // retry the match later.
        pendingUri = uri
        val source = uri.getQueryParameter("source")
        // A source with no config entry ends matching without touching the current state.
        val appBack = thirdAppInfos[source] ?: return

        val backUrl = pendingUri.getQueryParameter(appBack.back_url_key)
        if (backUrl.isNullOrBlank()) return

        val thirdAppUrl = Uri.parse(backUrl)
        val scheme = thirdAppUrl.scheme
        // Only return URLs whose scheme appears in the entry's android scheme_map get a button.
        val backInf = appBack.android.scheme_map?.get(scheme) ?: return

        currentBackInf = backInf
        thirdAppUri = thirdAppUrl
        backEnabled = true

        showBackButton(activity)
    }


    @JvmStatic
    fun showBackButton(activity: Activity) {
        val backInf = currentBackInf ?: return
        val decorView = activity.window.decorView as FrameLayout
        // The layout runs 200 ms later on the view's queue, using the info captured now.
        decorView.postDelayed({
            layoutBackButton(decorView, backInf, activity)
        }, 200)
    }

    private fun layoutBackButton(decorView: FrameLayout, info: AppBackInf, activity: Activity) {
        if (!backEnabled) return

        var imageView = decorView.findViewById<ImageView>(R.id.third_app_back)

        // Sizes are dp values from the config, converted to pixels. The top margin is a fraction
        // of screen height: pos_y_ratio 0.3 on a 2000 px screen gives 600 px.
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            width = DisplayUtils.dpToPx(info.img_width.toFloat()).toInt()
            height = DisplayUtils.dpToPx(info.img_height.toFloat()).toInt()
            topMargin = (DisplayUtils.getScreenHeight() * info.pos_y_ratio.toFloat()).toInt()
        }

        // Created once per decor view; later calls reuse it and only refresh its layout params and
        // image.
        if (imageView == null) {
            imageView = createBackView(activity)
            decorView.addView(imageView, params)
            imageView.bringToFront()
        }

        imageView.layoutParams = params

        // img_id holds three underscore-joined parts passed in reverse order, so "a_b_c" requests
        // getDynamicSources("c", "b", "a").
        val ids = info.img_id.split("_")
        val source = RingResourcesManager.getDynamicSources(ids[2], ids[1], ids[0])
        // Returns before Glide when the resource is unknown or the activity is destroyed, leaving
        // the default logo drawable.
        if (source == null || activity.isDestroyed) return

        if (!source.sourceUrl.isNullOrEmpty()) {
            // A fresh image URL is remembered per return-URI scheme, so a later call without one
            // can fall back to it.
            KeyValueStoreProvider.get().putString(thirdAppUri.scheme, source.sourceUrl)
            Glide.with(activity).load(source.sourceUrl).into(imageView)
        } else {
            val url = KeyValueStoreProvider.get().getString(thirdAppUri.scheme, "")
            if (!TextUtils.isEmpty(url)) {
                Glide.with(activity).load(url).into(imageView)
            }
        }
    }

    private fun createBackView(activity: Activity): ImageView {
        val btn = ImageView(activity)
        btn.id = R.id.third_app_back
        btn.setImageResource(R.drawable.logo)
        btn.setOnClickListener { onBackClicked(activity, it) }
        return btn
    }

    private fun onBackClicked(activity: Activity, view: View) {
        // Implicit intent built only from the return URI; NEW_TASK opens the target in its own
        // task.
        val intent = Intent().apply {
            data = thirdAppUri
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // The launch is skipped when no activity handles the URI, but tracking and cleanup still
        // run.
        if (intent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(intent)
        }
        // 埋点
        pendingUri?.toString()?.let { trackClick(it) }

        // 重置状态 & 移除按钮
        reset()
        removeBackButton(activity)
    }

    /**
     * Clears the match so refreshBackButton removes the button. thirdAppUri and the config map are
     * kept.
     */
    fun reset() {
        pendingUri = Uri.EMPTY
        backEnabled = false
        currentBackInf = null
    }

    fun updateJsonReady(ready: Boolean) {
        jsonReady = ready
    }

    private fun trackClick(param: String) {
        val params = HashMap<String, Any>().apply { put("param", param) }
        // Reports the click with the deep link string under the key param.
        RingAnalyticsV2.getInstance().onEvent("clk", "App_Ad_Deeplink_ButtonClick", params)
    }


    /**
     * 从本地json拿到三方跳转策略信息
     */
    private fun readThirdAppInfos(file: File) {
        // Cleared first so a failure at any step leaves it false for the caller.
        lastReadOk = false
        var fis: FileInputStream? = null
        try {
            fis = FileInputStream(file)
            // The whole file is read into one buffer sized by its length and decoded as UTF-8.
            val bytes = ByteArray(file.length().toInt())
            fis.read(bytes)
            val json = String(bytes, Charsets.UTF_8)

            val type = object : TypeToken<Map<String, ThirdAppBack>>() {}.getType()
            // Gson yields a map from source value to ThirdAppBack. A null result keeps the
            // previous config and leaves lastReadOk false.
            val map: Map<String, ThirdAppBack>? = Gson().fromJson(json, type)
            if (map != null) {
                thirdAppInfos = map
                lastReadOk = true
                // A deep link that arrived before the config was ready is matched now against the
                // top activity.
                val uri: Uri? = pendingUri
                if (uri != null && uri != Uri.EMPTY) {
                    val activity = AppListenerHelper.getTopActivity()
                    matchThirdApp(activity, pendingUri)
                }
            }

        } catch (e: FileNotFoundException) {
            // Each failure is only logged; the previous config stays in place.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun handleDeepLink(uri: Uri) {
        lastUri = uri

        // Only links with bussiness=1 and a non-empty source are kept for matching, while lastUri
        // is set for every link.
        val business = uri.getQueryParameter("bussiness")
        val source = uri.getQueryParameter("source")
        if ("1" == business && !TextUtils.isEmpty(source)) {
            pendingUri = uri
        }
    }

    @JvmStatic
    fun refreshBackButton(activity: Activity) {
        // Brings the given activity in line with the current state: the button is re-added while a
        // match is active and removed otherwise.
        if (backEnabled) {
            showBackButton(activity)
        } else {
            removeBackButton(activity)
        }
    }

    @JvmStatic
    fun hasPendingUri(): Boolean {
        // Uri.EMPTY has no scheme, so this is false after reset and before any qualifying link.
        return !pendingUri.scheme.isNullOrBlank()
    }
    /**
     * 拉取三方访问路径，并加载
     */
    @JvmStatic
    fun fetchThirdAppJson() {
        // Skips the work once a downloaded config has been parsed, and also until dynamic
        // resources are initialized.
        if (jsonReady) return
        if (!RingResourcesInitialization.isInitialized()) return
        LightExecutor.executeIo(object : NamedTask("ThirdAppBack") {
            override fun execute() {
                // Looks up the dynamic resource whose URL points at the config JSON; nothing
                // happens if it has no URL.
                val values = RingResourcesManager.getDynamicSources("257", "48", "22")
                if (values != null && !TextUtils.isEmpty(values.sourceUrl)) {
                    val sourceUrl = SKV.multi().getString("thirdAppJsonUrl", "")
                    // The URL stored after the last successful parse decides between downloading
                    // again and reusing the cached file.
                    if (values.sourceUrl != sourceUrl) {
                        // 1.下载json 存入cache目录
                        val option = DownloadOption()
                        // Callbacks run on the UI thread, so parsing and any resulting button work
                        // happen there.
                        option.callbackOnUIThread = true
                        option.checkLocalSameFile = false
                        val path = AppHolder.getApplication().cacheDir.path
                        option.saveDir(path)
                        val downloadListener: AbstractDownloadListener =
                            object : AbstractDownloadListener() {
                                // A failed download falls back to the file named by the last
                                // success, if there is one.
                                override fun onDownloadFailed(code: Int, msg: String) {
                                    // 下载失败，尝试从缓存加载 JSON
                                    loadCachedJson()
                                }

                                override fun onDownloadSuccess(file: File) {
                                    // 2.存入本地文件名和拉取链接，并更新到当前json的链接
                                    readThirdAppInfos(file)
                                    // The file name and URL are saved only after a successful
                                    // parse, so a download that cannot be parsed is fetched again
                                    // next time.
                                    if (lastReadOk) {
                                        KeyValueStoreProvider.get()
                                            .putString("thirdAppJsonName", file.name)
                                        SKV.multi().putString("thirdAppJsonUrl", values.sourceUrl)
                                        updateJsonReady(true)
                                    }
                                }
                            }
                        DownloadManager2.getDownloader().singleDownload(values.sourceUrl!!)
                            .listener(downloadListener)
                            .config(option)
                            .build()
                            .start()
                    } else {
                        // Same URL as last time: the cached file is reread without setting
                        // jsonReady, so later calls reread it again.
                        loadCachedJson()
                    }
                }
            }
        })
    }
}
