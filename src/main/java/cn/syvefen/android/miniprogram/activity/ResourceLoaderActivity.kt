package cn.syvefen.android.miniprogram.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util2.ToastUtils
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.utils.Executor
import cn.syvefen.android.miniprogram.utils.helper.AbstractHelper
import cn.syvefen.android.miniprogram.utils.log
import cn.syvefen.android.miniprogram.utils.runOnMain
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * The loading page a mini program opens through (its [AppProperty] as the "property" extra): it
 * fetches the program's package from [downloadUrl] unless the same package is already unpacked,
 * checks it ([checkValidity]), unpacks it with the page's [getH5Helper] and then opens the program
 * ([jumpToH5]). No package url: the program opens at once. A package that can't be fetched, checked
 * or unpacked shows a toast and closes the page.
 */
abstract class ResourceLoaderActivity : AppCompatActivity() {

    lateinit var appProperty: AppProperty

    private lateinit var statusView: TextView

    /** Checks the page's own parameters (before anything loads). */
    abstract fun checkParams()

    /** Whether the downloaded package file of appProperty may be used. */
    abstract fun checkValidity(file: File, appProperty: AppProperty): Boolean

    /** Where the package of appProperty is fetched from ("" = nothing to fetch). */
    abstract fun downloadUrl(appProperty: AppProperty): String

    /** The kind of package this page keeps (where it is unpacked, how it is opened). */
    abstract fun getH5Helper(): AbstractHelper

    /** Opens the loaded program. */
    abstract fun jumpToH5(appProperty: AppProperty)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val property = intent.getSerializableExtra("property") as? AppProperty
        if (property == null) {
            finish()
            return
        }
        appProperty = property
        checkParams()
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        statusView = TextView(this)
        statusView.setTextColor(Color.WHITE)
        statusView.text = "${property.name ?: ""} 加载中…"
        root.addView(statusView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setContentView(root)
        load()
    }

    private fun load() {
        val url = downloadUrl(appProperty)
        if (url.isEmpty()) {
            jumpToH5(appProperty)
            return
        }
        val helper = getH5Helper()
        val appId = appProperty.id
        val marker = File(helper.packageDir(appId), SOURCE_MARKER)
        if (marker.isFile && marker.readText() == url) {
            log("小程序包已缓存 appId=$appId")
            jumpToH5(appProperty)
            return
        }
        Executor.execute {
            val archive = helper.archiveFile(appId)
            val loaded = try {
                download(url, archive) && checkValidity(archive, appProperty) && helper.unpack(archive, appId)
            } catch (e: Exception) {
                log("小程序包加载失败 appId=$appId ${e.message}")
                false
            }
            if (loaded) {
                marker.writeText(url)
            }
            archive.delete()
            runOnMain {
                if (isFinishing || isDestroyed) return@runOnMain
                if (loaded) {
                    jumpToH5(appProperty)
                } else {
                    ToastUtils.showText("小程序加载失败，请稍后再试")
                    finish()
                }
            }
        }
    }

    companion object {
        /** The file beside an unpacked package naming the url it came from. */
        internal const val SOURCE_MARKER = ".source"
        private val client by lazy { OkHttpClient() }

        internal fun download(url: String, target: File): Boolean {
            target.parentFile?.mkdirs()
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body ?: return false
                if (!response.isSuccessful) return false
                FileOutputStream(target).use { out -> body.byteStream().copyTo(out) }
            }
            return true
        }
    }
}
