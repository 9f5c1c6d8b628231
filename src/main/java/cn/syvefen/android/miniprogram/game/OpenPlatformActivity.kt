package cn.syvefen.android.miniprogram.game

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.constant.SharePlatform
import cn.syvefen.android.miniprogram.utils.helper.FullZipHelper
import cn.syvefen.android.miniprogram.utils.trackClick

/**
 * The open-platform game page (opened by the external-union loader with the program's
 * [AppProperty] as "property"): the program full screen in a [GameWebView] carrying the app's
 * bridge modules, with a capsule of two buttons at the top right: "···" opens the share board
 * (share to a chat friend or to the square), "×" closes the page. A program that runs remotely
 * (degradeType 1 with a remote url) loads its entry under the remote url; others load the entry
 * file of their unpacked full package.
 */
class OpenPlatformActivity : AppCompatActivity() {

    private lateinit var property: AppProperty
    private var webView: GameWebView? = null
    private var shareBoard: OpenPlatformShareBoard? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appProperty = intent.getSerializableExtra("property") as? AppProperty
        if (appProperty == null) {
            finish()
            return
        }
        property = appProperty
        val root = FrameLayout(this)
        root.setBackgroundColor(Color.BLACK)
        val game = GameWebView(this, null)
        SMPManager.jsBridgeInjectCallback?.invoke()?.forEach { module ->
            game.addBridge(module, module.javaClass.simpleName)
        }
        webView = game
        root.addView(game, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        root.addView(capsule(), FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END).apply {
            val margin = (12 * resources.displayMetrics.density).toInt()
            setMargins(margin, margin * 3, margin, margin)
        })
        setContentView(root)
        game.loadUrl(entryUrl())
    }

    /** The page the program opens on. */
    private fun entryUrl(): String {
        val start = property.startUrl.trimStart('/')
        return if (property.degradeType == 1 && property.remoteUrl.isNotEmpty()) {
            if (start.startsWith("http")) start else property.remoteUrl.trimEnd('/') + "/" + start
        } else {
            "file://" + FullZipHelper.gameStartFilePath(property.id, start)
        }
    }

    private fun capsule(): LinearLayout {
        val bar = LinearLayout(this)
        bar.orientation = LinearLayout.HORIZONTAL
        bar.setBackgroundColor(0x66000000)
        val more = capsuleButton("···")
        more.setOnClickListener { openShareBoard() }
        bar.addView(more)
        val close = capsuleButton("×")
        close.setOnClickListener { finish() }
        bar.addView(close)
        return bar
    }

    private fun capsuleButton(text: String): TextView {
        val view = TextView(this)
        view.text = text
        view.setTextColor(Color.WHITE)
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val pad = (8 * resources.displayMetrics.density).toInt()
        view.setPadding(pad * 2, pad, pad * 2, pad)
        return view
    }

    private fun openShareBoard() {
        trackClick("OP_APP_SHARE", mapOf("appid" to property.id))
        val board = OpenPlatformShareBoard(this, property)
        board.setPlatformClickListener { _, platform ->
            when (platform) {
                SharePlatform.SOULER -> OpShareUtils.shareToSoul(property)
                SharePlatform.SQUARE -> OpShareUtils.shareToSquare(property)
            }
        }
        shareBoard = board
        board.show()
    }

    override fun onDestroy() {
        shareBoard?.destroy()
        shareBoard = null
        webView?.destroy()
        webView = null
        super.onDestroy()
    }
}
